/*
 * Draws a centered horizontal row of dot views, one per page, and marks one dot as selected by
 * swapping its background drawable. createIndicators builds the dots and keeps them in a list.
 * setSelectedPage walks that list, so it must run after createIndicators, or the list is still
 * null.
 */
package tiku.tikuutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout{
    private Context mContext = null;
    /**
     * Starts in dp and is overwritten with pixels by init, which every constructor reaches through
     * the three-argument one.
     */
    private int dotSize = 6;/*dp*/
    private int dotMargin = 4;
    private List<View> dots = null;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.mContext = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.HORIZONTAL);
        dotSize = DensityUtils.dip2px(mContext, dotSize);
        dotMargin = DensityUtils.dip2px(mContext, dotMargin);
    }

    /**
     * 根据页数创建指示器
     * @param pageCount
     */
    public void createIndicators(int pageCount){

        if(dots == null){
            dots = new ArrayList<>();
        }else {
            dots.clear();
            // Removes every child view, not only dots, so a rebuild always starts from an empty
            // row.
            removeAllViews();
        }

        // One LayoutParams object is shared by all dots, each a dotSize square with dotMargin on
        // every side.
        LayoutParams params = new LayoutParams(dotSize, dotSize);
        params.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);

        for (int i = 0; i < pageCount; i++) {
            View view = new View(mContext);
            view.setBackgroundResource(R.drawable.ic_unselected_circular);
            addView(view, params);
            dots.add(view);
        }

        // A pageCount of zero or less adds no dots, so nothing is marked selected.
        if(dots.size() > 0){
            dots.get(0).setBackgroundResource(R.drawable.ic_selected_circular);
        }
    }

    /**
     * 设置被选中的页面
     * @param index_selected
     */
    public void setSelectedPage(int index_selected){
        // An index outside 0 to size-1 leaves every dot unselected. With three dots, index 1
        // selects the middle dot and clears dots 0 and 2.
        for (int i = 0; i < dots.size(); i++) {
            if (i == index_selected) {
                dots.get(i).setBackgroundResource(R.drawable.ic_selected_circular);
            } else {
                dots.get(i).setBackgroundResource(R.drawable.ic_unselected_circular);
            }
        }
    }
}
