// Stand-in for com.cjj.MaterialRefreshLayout of the MaterialRefreshLayout library
// (artifact materialrefeshlayout, not served): a pull-to-refresh container holding one child.
// A pull down past a threshold at the top of the child calls onRefresh, a pull up at the
// bottom of the child (load-more on) calls onRefreshLoadMore; a small spinner shows meanwhile.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {

    private static final float PULL_DP = 64f;

    private View content;
    private final ProgressBar progress;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean pullingDown;
    private boolean loadTried;
    private float downY;
    private final int touchSlop;
    private final float pullHeight;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // None of the library's own XML attributes are read here, unlike the library, which takes
        // settings such as isLoadMore from the layout XML; load-more stays off until
        // setLoadMore(true) is called.
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullHeight = PULL_DP * context.getResources().getDisplayMetrics().density;
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefresh() {
        finish();
    }

    public void finishRefreshLoadMore() {
        finish();
    }

    private void finish() {
        refreshing = false;
        progress.setVisibility(GONE);
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    private void showProgress(int gravity) {
        refreshing = true;
        ((LayoutParams) progress.getLayoutParams()).gravity = gravity | Gravity.CENTER_HORIZONTAL;
        progress.requestLayout();
        progress.setVisibility(VISIBLE);
        progress.bringToFront();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || listener == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            loadTried = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startPull(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || listener == null || (refreshing && !pullingDown)) {
            return super.onTouchEvent(ev);
        }
        float dy = Math.max(0, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the child did not take the touch: follow the gesture here
                downY = ev.getY();
                loadTried = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullingDown || startPull(ev)) {
                    content.setTranslationY(Math.min(dy / 2, pullHeight * 1.5f));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pullingDown) {
                    break;
                }
                pullingDown = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy / 2 >= pullHeight) {
                    content.setTranslationY(pullHeight);
                    showProgress(Gravity.TOP);
                    listener.onRefresh(this);
                } else {
                    content.setTranslationY(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** A move: true when a pull down at the top starts; a pull up at the bottom loads more once. */
    private boolean startPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            pullingDown = true;
            return true;
        }
        if (dy < -touchSlop && loadMore && !loadTried && !content.canScrollVertically(1)) {
            loadTried = true;
            showProgress(Gravity.BOTTOM);
            listener.onRefreshLoadMore(this);
        }
        return false;
    }
}
