/*
 * A RelativeLayout the user drags around inside its parent by changing its margins.
 * onInterceptTouchEvent records the down point and takes over only once a move passes the touch
 * slop. onTouchEvent then shifts the left and top margins by each move's distance, clamped to the
 * parent's bounds. reSetMargin returns it to a default place. Both need MarginLayoutParams and do
 * nothing without them.
 */
package com.example.feng.xuehuiwang.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.feng.xuehuiwang.utils.DensityUtils;

/**
 * 可拖动的小窗口（放在 RelativeLayout 里），拖动时不出父布局
 */
public class DragView extends RelativeLayout {
    /**
     * The last raw screen position. Raw coordinates are used because the view moves under the
     * finger, which would shift view-relative ones.
     */
    private float lastX;
    private float lastY;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 回到默认位置：1 竖屏，在视频区下方靠右；2 横屏，右上角
     */
    public void reSetMargin(int mode) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!(params instanceof MarginLayoutParams)) {
            return;
        }
        MarginLayoutParams lp = (MarginLayoutParams) params;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // A fixed lp.width is used when set. Otherwise the current width is used, which is 0
        // before the first layout.
        int width = lp.width > 0 ? lp.width : getWidth();
        // Right-aligned with a 10dp gap and floored at 0. For example, a 1080px screen, a 300px
        // view and 10dp of 30px give leftMargin 750.
        lp.leftMargin = Math.max(0, screenWidth - width - DensityUtils.dip2px(getContext(), 10));
        // Mode 1 places it a third of the screen height down plus 50dp; any other mode places it
        // 50dp from the top.
        lp.topMargin = mode == 1 ? screenHeight / 3 + DensityUtils.dip2px(getContext(), 50)
                : DensityUtils.dip2px(getContext(), 50);
        setLayoutParams(lp);
    }

    /**
     * 移动超过 touch slop 才接管，子 View 的点击（如关闭按钮）照常
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // The move branch does not update lastX and lastY. Once a move passes the slop on
                // either axis, the child gets ACTION_CANCEL and later moves come to onTouchEvent.
                // The first drag step therefore includes the distance covered inside the slop.
                return Math.abs(ev.getRawX() - lastX) > slop || Math.abs(ev.getRawY() - lastY) > slop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Claiming the down keeps the gesture here when the touch lands on the view itself
                // rather than on a child.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (getLayoutParams() instanceof MarginLayoutParams && getParent() instanceof View) {
                    View parent = (View) getParent();
                    MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
                    lp.leftMargin = clamp(lp.leftMargin + (int) (event.getRawX() - lastX), parent.getWidth() - getWidth());
                    lp.topMargin = clamp(lp.topMargin + (int) (event.getRawY() - lastY), parent.getHeight() - getHeight());
                    setLayoutParams(lp);
                }
                // Updated every move, even when the margins could not change, so each step adds
                // only its own delta.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Limits value to 0..max, with max itself floored at 0. For example, a 1000px parent and a
     * 300px view give max 700, so 800 becomes 700, and a view wider than its parent stays at 0.
     */
    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
