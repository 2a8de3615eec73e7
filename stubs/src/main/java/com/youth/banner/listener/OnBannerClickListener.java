// Stand-in for com.youth.banner.listener.OnBannerClickListener of the banner library 1.4.x (not
// served): told which page of the banner was tapped.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
