/*
 * Builds six category tiles for a RecyclerView, each a title with an icon drawn above it, and
 * forwards tile taps by position to an optional listener. The title and the icon name for a
 * position come from two parallel arrays. The icon is resolved by resource name each time a tile
 * is bound. Each tile is sized to one fifth of the screen width when its holder is created.
 */
package tiku.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.ScreenMetrics;

public class PagerCategoryAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * drawableNames and titles are parallel arrays indexed by adapter position. getItemCount uses
     * drawableNames.length, so titles must be at least as long.
     */
    private String[] drawableNames = {"tkzhengjielianx", "tkmeiriyilian", "tkmonishijuan", "tkwodelianxi",
            "tknenglipinggu", "tkcuotichongzuo"};
    private String[] titles = {"章节练习", "每日一练", "模拟试卷", "我的练习", "能力评估", "错题重做"};

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategoryItem((PagerCategoryVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PagerCategoryAdapter(Context context) {
        this.context = context;
    }

    public PagerCategoryVH createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tk_item_pagercy, parent, false);
        // The layout's own width is overridden. On a 1080-pixel-wide screen each tile gets 216
        // pixels.
        view.getLayoutParams().width = ScreenMetrics.getInstance(MyApp.getContext()).getWidth() / 5;
        return new PagerCategoryVH(view);
    }

    public void bindCategoryItem(PagerCategoryVH holder, final int position) {
        holder.tv.setText(titles[position]);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // getIdentifier returns 0 when no drawable has this name, and getDrawable then throws
        // Resources.NotFoundException, so every entry must name an existing drawable.
        int resId = context.getResources().getIdentifier(drawableNames[position], "drawable", applicationInfo.packageName);
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tv.setCompoundDrawables(null, drawable, null, null);
        // A new listener is attached on each bind so that it captures the position of the tile it
        // now shows.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setOnCategoryClickListener is called, taps are ignored.
                if (listener != null) {
                    listener.onCategoryClick(position);
                }
            }
        });
    }

    class PagerCategoryVH extends RecyclerView.ViewHolder {
        TextView tv;

        public PagerCategoryVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tk_item_tv);
        }
    }

    @Override
    public int getItemCount() {
        return drawableNames.length;
    }

    private OnCategoryClickListener listener;

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public interface OnCategoryClickListener {
        public void onCategoryClick(int position);
    }
}
