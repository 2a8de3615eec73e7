/*
 * An EditText that settles touch conflicts with its parent. While it scrolls vertically it stops
 * the parent from intercepting, and a horizontal move of more than 5 px per event lets the parent
 * take over. Once vertical scrolling reaches the top or bottom, the rest of that gesture is
 * cancelled here and handed to the parent. mBottomFlag links onScrollChanged, which sets it, to
 * dispatchTouchEvent, which clears it on each new press.
 */
package tiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class CusEdittext extends EditText {

    /**
     * lastX is refreshed on every move, so the 5 px test compares consecutive events: 100 to 104
     * stays vertical, 104 to 110 counts as horizontal.
     */
    float lastX, moveX;
    boolean isHoriScroll;
    private int mOffsetHeight;
    private boolean mBottomFlag = false;

    public CusEdittext(Context context) {
        super(context);
        init();
    }

    public CusEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CusEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Maximum vertical scroll offset, e.g. text height 500 plus padding 20 minus view height
        // 300 gives 220, matched against the scroll position in onScrollChanged.
        mOffsetHeight = getLayout().getHeight()
                + getTotalPaddingTop() + getTotalPaddingBottom()
                - getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mBottomFlag = false;
        }
        if (mBottomFlag) {
            // After an edge is hit, each later event of the gesture becomes a cancel, so this view
            // stops scrolling and onTouchEvent no longer blocks the parent.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                //处理水平方向冲突
                moveX = event.getX();
                if (Math.abs(moveX - lastX) > 5) {
                    isHoriScroll = true;
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    isHoriScroll = false;
                }
                lastX = event.getX();
                break;
            default:
                break;
        }
        boolean b = super.onTouchEvent(event);
        if (mBottomFlag || isHoriScroll) {
            //do nothing
        } else {
            // 禁止父控件拦截事件，由自身处理上下滚动
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return b;
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        if (vert == mOffsetHeight || vert == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            mBottomFlag = true;
        }
    }
}
