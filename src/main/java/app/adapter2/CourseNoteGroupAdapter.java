/*
 * RecyclerView adapter for note groups. Each row shows a note count, two name fields, the last
 * note time and a logo loaded through Glide, and a tap on the row passes its position to
 * GroupClickListener. clear and addNotes change the list given to the constructor in place, so the
 * caller's list changes too, and then every row is redrawn.
 */
package app.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.CourseNoteFirstVo;
import com.example.feng.xuehuiwang.myview.GlideRoundTransform;
import com.example.feng.xuehuiwang.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class CourseNoteGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private List<CourseNoteFirstVo> notes;
    private Context context;
    /**
     * May be null, in which case taps are ignored.
     */
    private GroupClickListener itemClickListener;

    public CourseNoteGroupAdapter(Context context, List<CourseNoteFirstVo> notes) {
        this.context = context;
        this.notes = notes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the root element's layout_ attributes.
        View view = inflater.inflate(R.layout.item_newmynote, null, false);
        GroupViewHolder holder = new GroupViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GroupViewHolder) holder).noteCountView.setText(notes.get(position).getTotalNoteCount() + "条记录");
        ((GroupViewHolder) holder).courseNameView.setText(notes.get(position).getTypeAlias());
        ((GroupViewHolder) holder).typeView.setText(notes.get(position).getCourseName());

        // 24-hour pattern with year/month/day and hour:minute:second; a new formatter is built on
        // each bind.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        ((GroupViewHolder) holder).lastInsertView.setText("上次记录 " + DateUtils.formatTime(notes.get(position).getLastInsertDate(), dateFormat));

        // The logo is center-cropped and then rounded, and ic_default shows if loading fails.
        Glide.with(context)
                .load(notes.get(position).getCourseLogoUrl())
                .transform(new CenterCrop(MyApp.getContext()), new GlideRoundTransform(MyApp.getContext()))
                .crossFade()
                .error(R.mipmap.ic_default)
                .into(((GroupViewHolder) holder).courseLogoView);

        // A tap reports the position captured at bind time. Every list change made here calls
        // notifyDataSetChanged, which rebinds the rows and refreshes that position.
        final int itemposition = position;
        ((GroupViewHolder) holder).noteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemposition);
                }
            }
        });
    }

    public void setOnItemClickListener(GroupClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Empties the shared list itself, not a copy.
     */
    public void clear() {
        notes.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored; otherwise the new groups are appended and all rows are redrawn.
     */
    public void addNotes(List<CourseNoteFirstVo> noteFirstVos) {
        if (noteFirstVos != null) {
            notes.addAll(noteFirstVos);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up each child view once per inflated row.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout noteLayout;
        private ImageView courseLogoView;
        private TextView noteCountView;
        private TextView courseNameView;
        private TextView typeView;
        private TextView lastInsertView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            noteLayout = (LinearLayout) itemView.findViewById(R.id.mynote_item_noteall);
            courseLogoView = (ImageView) itemView.findViewById(R.id.mynote_item_noteiv);
            noteCountView = (TextView) itemView.findViewById(R.id.mynote_item_notenum);
            courseNameView = (TextView) itemView.findViewById(R.id.mynote_item_notecourse);
            typeView = (TextView) itemView.findViewById(R.id.mynote_item_notetype);
            lastInsertView = (TextView) itemView.findViewById(R.id.mynote_item_notelasttime);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface GroupClickListener{
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }
}
