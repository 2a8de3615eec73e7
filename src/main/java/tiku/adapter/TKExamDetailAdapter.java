/*
 * Shows EamPaperItemApp entries as rows of name and description, each as wide as the screen.
 * RecyclerView creates holders through createItemViewHolder and fills them through bindItem. The
 * item list is the caller's own, so getItemCount reads its current size each time.
 */
package tiku.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.ScreenMetrics;

import java.util.List;

import tiku.model.EamPaperItemApp;

public class TKExamDetailAdapter extends RecyclerView.Adapter {
    private final Context context;
    private List<EamPaperItemApp> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TKExamDetailVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public TKExamDetailAdapter(Context context, List<EamPaperItemApp> items) {
        this.context = context;
        this.items = items;
    }

    public TKExamDetailVH createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tk_item_examdetail, null, false);
        // Inflating with a null root leaves the view without layout params, so they are set here.
        // The width comes from ScreenMetrics for the application context, and the height wraps the
        // row's text.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenMetrics.getInstance(MyApp.getContext()).getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new TKExamDetailVH(view);
    }

    public void bindItem(TKExamDetailVH vh, int i) {
        // Only text is set, so a recycled holder simply takes the new entry's strings and nothing
        // else carries over.
        vh.tk_item_examdetail_title.setText(items.get(i).getItemName());
        vh.tk_item_examdetail_desc.setText(items.get(i).getItemDesc());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TKExamDetailVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tk_item_examdetail_title)
        TextView tk_item_examdetail_title;
        @BindView(R.id.tk_item_examdetail_desc)
        TextView tk_item_examdetail_desc;

        public TKExamDetailVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
