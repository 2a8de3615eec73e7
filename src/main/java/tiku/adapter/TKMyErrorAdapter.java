/*
 * Shows error statistics per question type in a RecyclerView. Each row maps the type code to a
 * Chinese label and shows the error count, the "/done" count, and a percentage as text and as a
 * progress bar. Each row has two buttons, redo and analysis. They report the row position to an
 * optional listener only when that row has at least one error, and otherwise show a short toast.
 * Views are bound into TKMyErrorVH through ButterKnife.
 */
package tiku.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.util.List;

import tiku.model.ErrorApp;

public class TKMyErrorAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<ErrorApp> errorList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindErrorItem((TKMyErrorVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TKMyErrorAdapter(Context context, List<ErrorApp> errorList) {
        this.context = context;
        this.errorList = errorList;
    }

    public TKMyErrorVH createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tk_item_myerror, parent, false);
        TKMyErrorVH tkMyErrorVH = new TKMyErrorVH(view);
        return tkMyErrorVH;
    }

    @Override
    public int getItemCount() {
        return errorList.size();
    }


    public void bindErrorItem(TKMyErrorVH holder, final int position) {
        // The redo button's round background is rebuilt on every bind, so recycled rows always
        // show it.
        holder.tk_item_myerror_do.setBackground(
                CommonUtils.createRoundDrawable(0, DensityUtils.dip2px(context, 15.0F), DensityUtils.dip2px(context, 1.0F),
                        R.color.colororiage, 0, 0, 0));
        String type = "";
        // Maps type codes 1 to 6 to labels, and any other code falls back to 单选题. A code of 7
        // shows 单选题.
        switch (errorList.get(position).getType()) {
            case 1:
                type = "单选题";
                break;
            case 2:
                type = "多选题";
                break;
            case 3:
                type = "判断题";
                break;
            case 4:
                type = "填空题";
                break;
            case 5:
                type = "简答题";
                break;
            case 6:
                type = "不定项题";
                break;
            default:
                type = "单选题";
                break;
        }
        holder.tk_item_myerror_type.setText(type);
        holder.tk_item_myerror_errorcount.setText(String.valueOf(errorList.get(position).getErrorNumber()));
        // Paired with the error count view, an entry with 3 errors out of 10 reads "3" and "/10".
        holder.tk_item_myerror_docount.setText("/" + errorList.get(position).getDoNumber());
        // The text shows the scale as its value converts to a string, followed by "%".
        holder.tk_item_myerror_per.setText(errorList.get(position).getScale() + "%");
        // The cast drops any fractional part before the scale is set as progress, so the bar can
        // sit just below the value shown in the text.
        holder.tk_item_myerror_pg.setProgress((int) errorList.get(position).getScale());
        // The listener reads the list again at click time with the captured position. A zero or
        // negative error count shows the toast instead of calling onItemClick.
        holder.tk_item_myerror_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorList.get(position).getErrorNumber() <= 0) {
                    ToastUtils.showShortToast(MyApp.getContext(), "暂无错题");
                } else {
                    if (itemListener != null) {
                        itemListener.onItemClick(position);
                    }
                }
            }
        });
        // Uses the same guard as the redo button but calls onAnalysisClick.
        holder.tk_item_myerror_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorList.get(position).getErrorNumber() <= 0) {
                    ToastUtils.showShortToast(MyApp.getContext(), "暂无错题");
                } else {
                    if (itemListener != null) {
                        itemListener.onAnalysisClick(position);
                    }
                }
            }
        });
    }

    /**
     * Its fields are filled by ButterKnife.bind, which uses the generated TKMyErrorVH binding and
     * requires every annotated id to exist in tk_item_myerror.
     */
    class TKMyErrorVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tk_item_myerror_type)
        TextView tk_item_myerror_type;
        @BindView(R.id.tk_item_myerror_errorcount)
        TextView tk_item_myerror_errorcount;
        @BindView(R.id.tk_item_myerror_docount)
        TextView tk_item_myerror_docount;
        @BindView(R.id.tk_item_myerror_per)
        TextView tk_item_myerror_per;
        @BindView(R.id.tk_item_myerror_analysis)
        ImageView tk_item_myerror_analysis;
        @BindView(R.id.tk_item_myerror_pg)
        ProgressBar tk_item_myerror_pg;
        @BindView(R.id.tk_item_myerror_do)
        ImageView tk_item_myerror_do;

        public TKMyErrorVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Optional callback for the two row buttons. While it is null, clicks on rows with errors do
     * nothing.
     */
    private OnErrorItemListener itemListener;

    public void setOnErrorItemListener(OnErrorItemListener listener) {
        this.itemListener = listener;
    }

    public interface OnErrorItemListener {
        public void onItemClick(int position);

        public void onAnalysisClick(int position);
    }
}
