/*
 * RecyclerView adapter for a course's notes. Each row shows a unit name, a formatted time and the
 * note text, and taps and long presses pass the row position to NoteItemListener. The notes list
 * is the caller's own; clear and insertNotes change it in place, each followed by a full redraw.
 * onCreateViewHolder and onBindViewHolder only delegate to the public create and bind methods.
 */
package app.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.CourseNoteSecondVo;
import com.example.feng.xuehuiwang.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.NoteViewHolder> {

    private final LayoutInflater inflater;
    private final List<CourseNoteSecondVo> notes;
    private Context context;
    /**
     * May be null; taps and long presses are then ignored, but long presses are still consumed.
     */
    private NoteItemListener itemClickListener;

    public NoteListAdapter(Context context, List<CourseNoteSecondVo> notes) {
        this.context = context;
        this.notes = notes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoteViewHolder(parent, viewType);
    }

    public NoteViewHolder createNoteViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_mynotelist, null, false);
        NoteViewHolder holder = new NoteViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        bindNoteViewHolder(holder, position);
    }

    public void bindNoteViewHolder(final NoteViewHolder holder, final int position) {
        // Falls back to the timetable name when the catalog name is empty; a null catalog name
        // would throw.
        String unitName = notes.get(position).getCatalogName().isEmpty() ? notes.get(position).getTimeTableName() : notes.get(position).getCatalogName();
        holder.unitNameView.setText(unitName);
        // Month 月 and day 日, then 24-hour time, with no year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        holder.timeView.setText(DateUtils.formatTime(notes.get(position).getNoteTime(), dateFormat));
        holder.contentView.setText(notes.get(position).getNoteContent());

        // position is the one captured at bind. Changes made through this adapter redraw all rows,
        // which keeps it current.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(position);
                }
                // Returning true consumes the long press, so a click does not also fire.
                return true;
            }
        });
    }

    public void setOnItemClickListener(NoteItemListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public void clear() {
        notes.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changes made through it need a notify call from the caller.
     */
    public List<CourseNoteSecondVo> getNotes(){
        return notes;
    }

    public void addNotesAtTop(List<CourseNoteSecondVo> datas) {
        insertNotes(0, datas);
    }

    /**
     * Null or empty input is ignored. position must lie from 0 to the list size, or addAll throws.
     * Example: addNotesAtTop puts the new notes before all current ones.
     */
    public void insertNotes(int position, List<CourseNoteSecondVo> datas) {
        if (datas != null && datas.size() > 0) {
            notes.addAll(position, datas);
            notifyDataSetChanged();
        }
    }


    class NoteViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private TextView timeView;
        private TextView unitNameView;
        private TextView contentView;

        public NoteViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.mynotelist_itemall);
            timeView = (TextView) itemView.findViewById(R.id.mynotelist_item_time);
            unitNameView = (TextView) itemView.findViewById(R.id.mynotelist_item_unitname);
            contentView = (TextView) itemView.findViewById(R.id.mynotelist_item_content);
        }
    }

    public interface NoteItemListener{
        void onItemClick(int position);
        void onItemLongClick(int position);
    }


    @Override
    public int getItemCount() {
        return notes.size();
    }
}
