/*
 * Shows HeaderMasterData entries in a RecyclerView, each with a teacher line, an explain line and
 * two contact icons. Each icon is shown only when its string is not empty. A click on an icon goes
 * to the OnContactClickListener with the row position, and the caller looks the entry up by that
 * position.
 */
package app.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.HeaderMasterData;

import java.util.List;

public class HeaderMasterAdapter extends RecyclerView.Adapter{

    private OnContactClickListener contactListener;
    private final List<HeaderMasterData> masters;
    private Context context;

    public HeaderMasterAdapter(Context context, List<HeaderMasterData> masters) {
        this.context = context;
        this.masters = masters;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderMasterViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HeaderMasterViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return masters.size();
    }

    public HeaderMasterViewHolder createHeaderMasterViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the root layout params from the XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_headermaster, null, false);
        return new HeaderMasterViewHolder(view);
    }

    public void bindItem(HeaderMasterViewHolder holder, final int position) {

        // Visibility is set in both branches, so a recycled row never keeps the icon state of the
        // entry it showed before.
        if (masters.get(position).getWeixin().isEmpty()) {
            holder.weixinView.setVisibility(View.GONE);
        }else {
            holder.weixinView.setVisibility(View.VISIBLE);
        }

        if (masters.get(position).getQq().isEmpty()) {
            holder.qqView.setVisibility(View.GONE);
        }else {
            holder.qqView.setVisibility(View.VISIBLE);
        }

        // Click handlers are set again on each bind with that bind's position. They do nothing
        // until a listener is set.
        holder.weixinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contactListener!=null){
                    contactListener.onWeixinClick(position);
                }
            }
        });
        holder.qqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contactListener!=null){
                    contactListener.onQqClick(position);
                }
            }
        });
        holder.teacherView.setText(masters.get(position).getTeacher());
        holder.explainView.setText(masters.get(position).getExplain());
    }

    public class HeaderMasterViewHolder extends RecyclerView.ViewHolder {

        private TextView teacherView;
        private TextView explainView;
        private ImageView weixinView;
        private ImageView qqView;

        public HeaderMasterViewHolder(View itemView) {
            super(itemView);
            teacherView=itemView.findViewById(R.id.headertype);
            explainView=itemView.findViewById(R.id.headerfun);
            weixinView=itemView.findViewById(R.id.headermaster_weichat);
            qqView=itemView.findViewById(R.id.headermaster_qq);
        }
    }

    public void setContactListener(OnContactClickListener contactListener) {
        this.contactListener = contactListener;
    }

    /**
     * Both callbacks get only the adapter position. The caller maps it back to its own list of
     * entries.
     */
    public interface OnContactClickListener{
        void onWeixinClick(int position);
        void onQqClick(int position);
    }
}
