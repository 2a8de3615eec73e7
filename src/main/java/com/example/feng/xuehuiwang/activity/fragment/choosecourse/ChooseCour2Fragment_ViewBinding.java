/*
 * Finds the recommendation fragment's views by id in the given root, casts them and stores them in
 * the fragment's fields. The five shortcut text views and the retry image also get a debouncing
 * click listener that calls the fragment's onClick. Every lookup runs in the constructor, and a
 * missing id or wrong view type makes it throw there. unbind clears the fragment's fields, removes
 * the six click listeners and drops the target, after which a second unbind throws.
 */
package com.example.feng.xuehuiwang.activity.fragment.choosecourse;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.example.feng.xuehuiwang.R;
import com.youth.banner.Banner;

public class ChooseCour2Fragment_ViewBinding<T extends ChooseCour2Fragment> implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind nulls it, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the fragment's field
   * is nulled.
   */
  private View fistTv1View;

  private View fistTv2View;

  private View fistTv3View;

  private View fistTv4View;

  private View fistTv5View;

  private View ivNetView;

  public ChooseCour2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The fragment's createContentView uses mrlOneFragment right after binding, so every view
    // looked up here must exist in its layout.
    target.firstBanner = Utils.findRequiredViewAsType(source, R.id.first_banner, "field 'firstBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.fist_tv1, "field 'fistTv1' and method 'onClick'");
    target.fistTv1 = Utils.castView(view, R.id.fist_tv1, "field 'fistTv1'", TextView.class);
    fistTv1View = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fist_tv2, "field 'fistTv2' and method 'onClick'");
    target.fistTv2 = Utils.castView(view, R.id.fist_tv2, "field 'fistTv2'", TextView.class);
    fistTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fist_tv3, "field 'fistTv3' and method 'onClick'");
    target.fistTv3 = Utils.castView(view, R.id.fist_tv3, "field 'fistTv3'", TextView.class);
    fistTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fist_tv4, "field 'fistTv4' and method 'onClick'");
    target.fistTv4 = Utils.castView(view, R.id.fist_tv4, "field 'fistTv4'", TextView.class);
    fistTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fist_tv5, "field 'fistTv5' and method 'onClick'");
    target.fistTv5 = Utils.castView(view, R.id.fist_tv5, "field 'fistTv5'", TextView.class);
    fistTv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.firstViewpager = Utils.findRequiredViewAsType(source, R.id.first_viewpager, "field 'firstViewpager'", ViewPager.class);
    target.mrlOneFragment = Utils.findRequiredViewAsType(source, R.id.mrl_one_fragment, "field 'mrlOneFragment'", MaterialRefreshLayout.class);
    target.rcy_main = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcy_main'", RecyclerView.class);
    // ivNet gets a listener as well, since tapping it makes the fragment retry the load.
    view = Utils.findRequiredView(source, R.id.iv_net, "field 'ivNet' and method 'onClick'");
    target.ivNet = Utils.castView(view, R.id.iv_net, "field 'ivNet'", ImageView.class);
    ivNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.first_scroll = Utils.findRequiredViewAsType(source, R.id.first_scroll, "field 'first_scroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firstBanner = null;
    target.fistTv1 = null;
    target.fistTv2 = null;
    target.fistTv3 = null;
    target.fistTv4 = null;
    target.fistTv5 = null;
    target.firstViewpager = null;
    target.mrlOneFragment = null;
    target.rcy_main = null;
    target.ivNet = null;
    target.first_scroll = null;

    // Removing the listeners stops each view from referencing this binding and, through it, the
    // fragment.
    fistTv1View.setOnClickListener(null);
    fistTv1View = null;
    fistTv2View.setOnClickListener(null);
    fistTv2View = null;
    fistTv3View.setOnClickListener(null);
    fistTv3View = null;
    fistTv4View.setOnClickListener(null);
    fistTv4View = null;
    fistTv5View.setOnClickListener(null);
    fistTv5View = null;
    ivNetView.setOnClickListener(null);
    ivNetView = null;

    // Nulling target last marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
