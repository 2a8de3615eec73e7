/*
 * Adds lazy visibility tracking to BaseFragmentNoTrace. The lifecycle callbacks and the
 * user-visible hint are forwarded to a LazyLoader. The loader reports back through
 * LazyLoader.Callback, and onPageTracked turns visibility changes into MobclickAgent page start
 * and end events named after the class.
 */
package com.example.feng.xuehuiwang.base;

import android.os.Bundle;

import com.example.feng.xuehuiwang.utils.LazyLoader;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends BaseFragmentNoTrace implements LazyLoader.Callback {

    /**
     * Created with this fragment as both its fragment and its callback.
     */
    private final LazyLoader lazyLoader = new LazyLoader(this, this);


    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The super call runs first, so initData has already run when the loader is told the
        // fragment exists.
        this.lazyLoader.onFragmentCreated();
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logWithTag("fragment", "onResume=" + this.simpleClassName);
        this.lazyLoader.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.logWithTag("fragment", "onPause=" + this.simpleClassName);
        this.lazyLoader.pause();
    }

    /**
     * Updates both Fragment's own hint and the loader's view of visibility.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.lazyLoader.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setLazyVisible(boolean visible) {
        this.lazyLoader.setLazyVisible(visible);
    }

    @Override
    public boolean isLazyVisible() {
        return this.lazyLoader.isLazyVisible();
    }

    @Override
    public void superSetUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void onPageTracked(boolean visible, boolean isFinished) {
        if (visible) {
            LogUtils.logWithTag("fragment", "MobclickAgent_onPageStart_" + this.simpleClassName);
            MobclickAgent.onPageStart(this.simpleClassName);
        } else {
            LogUtils.logWithTag("fragment", "MobclickAgent_onPageEnd_" + this.simpleClassName);
            MobclickAgent.onPageEnd(this.simpleClassName);
        }
    }
}
