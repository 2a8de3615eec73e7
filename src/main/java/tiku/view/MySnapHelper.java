/*
 * Snaps a horizontal RecyclerView so the chosen item's start edge lines up with the padded start,
 * and reports page changes. findSnapView picks the target, and calculateDistanceToFinalSnap turns
 * it into a scroll distance. The listener added in attachToRecyclerView reads the resting position
 * whenever scrolling goes idle and passes it, with the previous one, to the page listener.
 */
package tiku.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;

public class MySnapHelper extends LinearSnapHelper {

    private OrientationHelper mHorizontalHelper;
    private int lastPage;
    private int currentPage;

    /**
     * 计算目标item对齐到起始位置所需的距离
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Only the x distance is ever filled and out[1] stays 0. For example, an item starting 30
        // px in with 10 px padding gives {20, 0}.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            //这个表示横向的滚动
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        return out;
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        //item起始边与可见区域起始位置的距离
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findStartView(layoutManager, getHorizontalHelper(layoutManager));
    }

    /**
     * 对于非对齐的Item也就是没有完全显示的Item，这里按照显示区域覆盖的Item是否大于50%来进行滚动
     */
    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int firstChild = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();//第一个可见的item
            int lastChild = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (firstChild == RecyclerView.NO_POSITION) {
                return null;
            }
            final View child;
            // When the adapter's last item is visible it becomes the target, so the list moves
            // toward its end rather than back to the first visible item.
            if (lastChild == layoutManager.getItemCount() - 1) {
                child = layoutManager.findViewByPosition(lastChild);
            } else {
                child = layoutManager.findViewByPosition(firstChild);
                //可见部分不足一半或已完全移出时，对齐下一个item
                if (helper.getDecoratedEnd(child) < helper.getDecoratedMeasurement(child) / 2 || helper.getDecoratedEnd(child) <= 0) {
                    return layoutManager.findViewByPosition(firstChild + 1);
                } else {
                    return child;
                }
            }
            return child;
        }
        return super.findSnapView(layoutManager);
    }

    /**
     * Created once from the first layout manager passed in, then reused for every later call.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {

        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;

    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Requires a LinearLayoutManager; any other type fails this cast.
                    LinearLayoutManager layoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    // This is NO_POSITION when no item is fully visible, and it is reported as is.
                    // The listener runs on every idle, even when the page is unchanged, and
                    // lastPage starts at 0.
                    currentPage = layoutManager.findFirstCompletelyVisibleItemPosition();//获取当前停留页的position
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageChange(currentPage, lastPage);
                    }
                    lastPage = currentPage;
                }
            }
        });
    }

    /**
     * 定义自己的接口，暴露两个参数一个是当前的页数，一个是上一页的页数
     */
    public interface onPageChangeListener {
        void onPageChange(int currentPage, int lastPage);
    }

    onPageChangeListener mOnPageChangeListener;

    public void setOnPageChangeListener(onPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }
}
