/*
 * Fills a ranking RecyclerView. Position 0 is the student's own row, and positions 1 and up show
 * the entries of rankData's list at index position - 1. The status value picks answer count or
 * accuracy for both the label and the figures shown. The same positions drive the sticky headers:
 * position 0 has its own header id and a hidden header, and the other rows share one visible
 * header. setRankData swaps in new data and clearRanking empties it; both rebind every row.
 */
package tiku.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import stickyheader.StickyHeaderAdapter;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.GlideCircleTransform;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;

import tiku.model.RangKingData;

/**
 * 功能描述：排行数据适配
 */

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter {

    /**
     * Compared only with "a", which selects answer counts. Any other value, null included, shows
     * accuracy.
     */
    private String status;
    private final Context context;
    /**
     * Must hold a non-null list and stuRanking, since the item count and row 0 read them directly.
     */
    private RangKingData.Data rankData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public RankingAdapter(Context context, RangKingData.Data data) {
        this.context = context;
        this.rankData = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 gets view type 0, which selects the own-ranking layout in createItemViewHolder.
        // All other rows get type 1.
        if (0 == position) {
            return 0;
        }
        return 1;
    }

    public RankItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            itemView = LayoutInflater.from(context).inflate(R.layout.tk_item_rangkingmy, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.tk_item_rangkingother, parent, false);
        }
        return new RankItemHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // One extra item for the own row at position 0, so a list of 20 entries gives 21 items.
        return rankData.getList().size() + 1;
    }

    /**
     * Empties the shared list in place and clears the student id. The ranking number is left as it
     * is, so row 0 still depends on getRanking.
     */
    public void clearRanking() {
        rankData.getList().clear();
        rankData.getStuRanking().setStudentId(null);
        notifyDataSetChanged();
    }

    public void setRankData(RangKingData.Data data) {
        rankData = data;
        notifyDataSetChanged();
    }

    public void bindItem(RankItemHolder holder, int position) {
        // The rank shown comes from the position, not from the entry. Positions 1 to 3 show medal
        // images with empty text, and position 4 and up show the number.
        switch (position) {
            case 0:
                if ("a".equals(status)) {
                    holder.typeText.setText("答题量");
                } else {
                    holder.typeText.setText("正确率");
                }

                // A ranking of 0 hides the own-rank block and shows the no-rank text instead.
                if (rankData.getStuRanking().getRanking() == 0) {
                    holder.myRankLayout.setVisibility(View.GONE);
                    holder.noRankText.setVisibility(View.VISIBLE);
                } else {
                    holder.noRankText.setVisibility(View.GONE);
                    holder.myRankLayout.setVisibility(View.VISIBLE);

                    String rankString = rankData.getStuRanking().getRanking() + "";
                    int rankValue = DensityUtils.dip2px(MyApp.getContext(), 40);
                    // The rank string and a 40dp width converted to pixels go to
                    // CommonUtils.fitTextSize before the text is set.
                    CommonUtils.fitTextSize(holder.rankText, rankString, rankValue);

                    holder.rankText.setText(rankData.getStuRanking().getRanking() + "");
                }
                break;
            case 1:
                holder.rankText.setText("");
                holder.rankText.setBackground(context.getResources().getDrawable(R.drawable.tkdiyiming));
                break;
            case 2:
                holder.rankText.setText("");
                holder.rankText.setBackground(context.getResources().getDrawable(R.drawable.tkdierming));
                break;
            case 3:
                holder.rankText.setText("");
                holder.rankText.setBackground(context.getResources().getDrawable(R.drawable.tkdisanming));
                break;
            default:
                String rankString = position + "";
                int rankValue = DensityUtils.dip2px(MyApp.getContext(), 40);
                CommonUtils.fitTextSize(holder.rankText, rankString, rankValue);

                holder.rankText.setText(position + "");
                // Clears any medal background left on a recycled holder that last showed positions
                // 1 to 3.
                holder.rankText.setBackground(null);
                break;
        }

        // When the own ranking is 0, name, count and avatar are not rebound and keep whatever the
        // view held.
        if (position == 0) {
            if (rankData.getStuRanking().getRanking() != 0) {
                holder.nameText.setText(rankData.getStuRanking().getStudentName());
                if ("a".equals(getStatus())) {
                    holder.countText.setText(rankData.getStuRanking().getAnswerCount() + "题");
                } else {
                    // Accuracy is formatted by CommonUtils.formatOneDecimal and then followed by
                    // "%". Answer counts are followed by "题" instead.
                    holder.countText.setText(CommonUtils.formatOneDecimal(rankData.getStuRanking().getRights().doubleValue()) + "%");
                }

                Glide.with(MyApp.getContext()).load(rankData.getStuRanking().getStuLogoUrl())
                        .transform(new GlideCircleTransform(MyApp.getContext()))
                        .error(R.drawable.pho_all)
                        .into(holder.avatarImage);
            }
        } else {
            // The list index is shifted by one because position 0 is taken by the own row.
            holder.nameText.setText(rankData.getList().get(position - 1).getStudentName());
            if ("a".equals(getStatus())) {
                holder.countText.setText(rankData.getList().get(position - 1).getAnswerCount() + "题");
            } else {
                holder.countText.setText(CommonUtils.formatOneDecimal(rankData.getList().get(position - 1).getRights().doubleValue()) + "%");
            }

            Glide.with(MyApp.getContext()).load(rankData.getList().get(position - 1).getStuLogoUrl())
                    .transform(new GlideCircleTransform(MyApp.getContext()))
                    .error(R.drawable.pho_all)
                    .into(holder.avatarImage);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Splits rows into two header groups: id 0 for the own row and id 1 for every list row.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflates tk_item_head for the header views used by onBindHeaderViewHolder.
        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.tk_item_head, parent, false);
        return new HeaderHolder(header);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The own row shows no header. List rows show the header layout.
        if (position == 0) {
            ((HeaderHolder) holder).headerLayout.setVisibility(View.GONE);
        } else {
            ((HeaderHolder) holder).headerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the header layout whose visibility onBindHeaderViewHolder switches.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout headerLayout;

        public HeaderHolder(View headView) {
            super(headView);
            headerLayout = (LinearLayout) headView.findViewById(R.id.tk_item_ranging_header);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        // The cast holds because onCreateViewHolder only ever returns RankItemHolder.
        bindItem((RankItemHolder) holder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Looks up every row view once. typeText, noRankText and myRankLayout are used only when
     * binding position 0.
     */
    class RankItemHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        ImageView avatarImage;
        TextView rankText;
        TextView nameText;
        TextView noRankText;
        TextView countText;
        LinearLayout myRankLayout;

        public RankItemHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.tk_item_rangking_type);

            rankText = (TextView) itemView.findViewById(R.id.tk_item_rangking_rangking);
            nameText = (TextView) itemView.findViewById(R.id.tk_item_rangking_name);
            countText = (TextView) itemView.findViewById(R.id.tk_item_rangking_num);
            avatarImage = (ImageView) itemView.findViewById(R.id.tk_item_rangking_avator);

            noRankText = (TextView) itemView.findViewById(R.id.tk_item_ranging_nomy);
            myRankLayout = (LinearLayout) itemView.findViewById(R.id.tk_item_ranging_my);
        }
    }

}
