/*
 * Derives one "page is really seen" flag for a fragment from its lifecycle and visibility hint,
 * and reports each change to the callback. The fragment forwards its creation, resume, pause and
 * hint changes here. track() drops repeated values, so onPageTracked alternates between true and
 * false.
 */
package com.example.feng.xuehuiwang.utils;

import android.support.v4.app.Fragment;

/**
 * Tracks whether a fragment's page is really seen by the user: resumed, visible to the user (the
 * ViewPager hint) and not hidden. Each change is reported once through Callback.onPageTracked, so
 * every start is matched by an end.
 * The loader keeps the state itself and never calls the callback's setLazyVisible/isLazyVisible,
 * which hand on to this loader.
 */
public class LazyLoader {

    public interface Callback {
        void setLazyVisible(boolean visible);

        boolean isLazyVisible();

        /** Sets the fragment's own user-visible hint without going through its override. */
        void superSetUserVisibleHint(boolean visible);

        void onPageTracked(boolean visible, boolean isFinished);
    }

    private final Fragment owner;
    private final Callback callback;
    private boolean created;
    /**
     * The last value reported. It starts false, so the first report is always a start.
     */
    private boolean lazyVisible;

    public LazyLoader(Fragment owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onFragmentCreated() {
        // A hint can arrive before the fragment is created. Until this call, setUserVisibleHint
        // ignores hints, and resume() reads the hint instead.
        created = true;
    }

    public void resume() {
        if (owner.getUserVisibleHint() && !owner.isHidden()) {
            track(true);
        }
    }

    public void pause() {
        // Always asks for an end; track() ignores it when the page was not being seen.
        track(false);
    }

    /** The fragment already holds the hint; a page becomes seen only while resumed. */
    public void setUserVisibleHint(boolean visible) {
        if (created && owner.isResumed()) {
            track(visible);
        }
    }

    /** Marks the page seen or not from outside, and sets the fragment's hint to match. */
    public void setLazyVisible(boolean visible) {
        callback.superSetUserVisibleHint(visible);
        if (owner.isResumed()) {
            track(visible);
        }
    }

    public boolean isLazyVisible() {
        return lazyVisible;
    }

    private void track(boolean visible) {
        if (visible == lazyVisible) {
            return;
        }
        lazyVisible = visible;
        // isFinished is true when the fragment has no activity or its activity is finishing, so
        // the callback can tell an end caused by the screen closing.
        boolean finished = owner.getActivity() == null || owner.getActivity().isFinishing();
        callback.onPageTracked(visible, finished);
    }
}
