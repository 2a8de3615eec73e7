/*
 * Shows question types as rows of type name and count, and passes the tapped row's position to an
 * optional ValueListener. The override methods only delegate to the public create and bind
 * helpers, which hold the real logic.
 */
package tiku.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.notify.ValueListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.xuehuiwang.R;

import java.util.List;

import tiku.model.QuestionTypeNumber;

public class NoteBookAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Must be non-null, because getItemCount calls size on it directly; the reference is final but
     * the list contents are not.
     */
    private final List<QuestionTypeNumber> questionTypes;

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoteViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNoteViewHolder((NoteBookVH) holder, position);
    }

    private ValueListener itemClickListener;

    public void setItemClickListener(ValueListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public NoteBookAdapter(Context context, List<QuestionTypeNumber> questionTypes) {
        this.context = context;
        this.questionTypes = questionTypes;
    }

    public NoteBookVH createNoteViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout attributes on the row's root are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.tk_item_note, null, false);
        return new NoteBookVH(view);
    }

    @Override public int getItemCount() {
        return questionTypes.size();
    }

    public void bindNoteViewHolder(NoteBookVH holder, final int position) {
        // The count is converted with String.valueOf so that setText gets text rather than an int,
        // which it would read as a resource id.
        holder.tk_item_note_count.setText(String.valueOf(questionTypes.get(position).getNumber()));
        holder.tk_item_note_type.setText(questionTypes.get(position).getTypeName());
        // The whole row is clickable, and it reports the position captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onValue(position);
                }
            }
        });
    }

    public class NoteBookVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tk_item_note_type) TextView tk_item_note_type;
        @BindView(R.id.tk_item_note_count) TextView tk_item_note_count;

        public NoteBookVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
