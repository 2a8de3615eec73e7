/*
 * Builds an answer card with one RecyclerView row per question type. Each row shows the type name
 * over a grid of that type's questions, drawn by a QuestionGridAdapter that receives the same mode
 * value. Unless mode is -1, a tap on a grid cell is reported to the optional listener as the row
 * position and the cell index. Row views are bound into TKQuescardVH through ButterKnife.
 */
package tiku.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusGridView;
import com.example.feng.xuehuiwang.utils.DensityUtils;

import java.util.List;

import tiku.model.QuestionTypeNumber;

public class TKQuesCardAdapter extends RecyclerView.Adapter {

    private final Context context;
    private List<QuestionTypeNumber> typeList;
    private int mode;// -1 disables question clicks

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCardItem((TKQuescardVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TKQuesCardAdapter(Context context, List<QuestionTypeNumber> typeList, int mode) {
        this.context = context;
        this.typeList = typeList;
        this.mode = mode;
    }

    public TKQuescardVH createHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout's root layout params. Full-width,
        // wrap-content params are therefore set explicitly so each row spans the list.
        View view = LayoutInflater.from(context).inflate(R.layout.tk_item_quescard, null, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        TKQuescardVH quescardVH = new TKQuescardVH(view);
        return quescardVH;
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    public void bindCardItem(TKQuescardVH holder, final int position) {
        holder.tk_item_cardquestype.setText(typeList.get(position).getTypeName());
        // Each bind creates a new grid adapter for that row's questions, so a recycled row never
        // shows the previous type's grid.
        QuestionGridAdapter quesAdapter = new QuestionGridAdapter(context, typeList.get(position).getQuestions(), mode);
        holder.tk_item_quescard_gv.setAdapter(quesAdapter);
        // The spacing is converted from dp to pixels through the application context, at 25dp
        // horizontal and 10dp vertical.
        holder.tk_item_quescard_gv.setHorizontalSpacing(DensityUtils.dip2px(MyApp.getContext(), 25.0F));
        holder.tk_item_quescard_gv.setVerticalSpacing(DensityUtils.dip2px(MyApp.getContext(), 10.0F));
        // With mode -1 no item listener is attached, so grid taps are not reported.
        if (mode != -1) {
            holder.tk_item_quescard_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    if (cardListener != null) {
                        // A tap on the third question of the second type reports (1, 2).
                        cardListener.onQuestionClick(position, i);
                    }
                }
            });
        }
    }

    class TKQuescardVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tk_item_cardquestype)
        TextView tk_item_cardquestype;
        @BindView(R.id.tk_item_quescard_gv)
        CusGridView tk_item_quescard_gv;

        public TKQuescardVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Optional receiver of question taps. While it is null, taps are ignored.
     */
    private OnQuestionClickListener cardListener;

    public void setOnQuestionClickListener(OnQuestionClickListener listener) {
        this.cardListener = listener;
    }

    public interface OnQuestionClickListener {
        public void onQuestionClick(int parentPosition, int childPosition);
    }

}
