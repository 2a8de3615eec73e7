/*
 * Shows a list of course cards, each with a logo, a type alias, a course name and a material
 * count, and reports taps by position to an optional listener. The course list is the caller's own
 * object, which clear and addCourses change in place before refreshing the whole list.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.CourseMaterialFirstVo;
import com.example.feng.xuehuiwang.myview.GlideRoundTransform;

import java.util.List;

public class MyNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list, held by reference, so clear and addCourses change it for the
     * caller as well.
     */
    private List<CourseMaterialFirstVo> courses;
    private final LayoutInflater inflater;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    private Context context;
    private OnItemClickListener itemClickListener;
    public MyNoteAdapter(Context mContext, List<CourseMaterialFirstVo> mCourses) {
        this.context = mContext;
        this.courses = mCourses;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_newmynote, null, false);
        // Only one view type exists, so every holder handed to onBindViewHolder is a
        // NoteViewHolder and the casts there hold.
        return new NoteViewHolder(view);
    }


    class NoteViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private ImageView coverImage;
        private TextView noteCountText;
        private TextView courseText;
        private TextView typeText;
        private TextView lastTimeText;

        public NoteViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.mynote_item_noteall);
            coverImage = (ImageView) itemView.findViewById(R.id.mynote_item_noteiv);
            noteCountText = (TextView) itemView.findViewById(R.id.mynote_item_notenum);
            courseText = (TextView) itemView.findViewById(R.id.mynote_item_notecourse);
            typeText = (TextView) itemView.findViewById(R.id.mynote_item_notetype);
            lastTimeText = (TextView) itemView.findViewById(R.id.mynote_item_notelasttime);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        //隐藏noteCountText
        ((NoteViewHolder)holder).noteCountText.setVisibility(View.GONE);
        ((NoteViewHolder)holder).courseText.setText(courses.get(position).getTypeAlias());
        ((NoteViewHolder)holder).typeText.setText(courses.get(position).getCourseName());//科目
        ((NoteViewHolder)holder).lastTimeText.setText(courses.get(position).getTotalCourseMaterialCount()+"条资料");//资料数量
        // The logo is centre-cropped first and then passed through GlideRoundTransform, with a
        // cross-fade as it loads.
        Glide.with(context).load(courses.get(position).getCourseLogoUrl()).transform(new BitmapTransformation[]{new CenterCrop(MyApp.getContext()), new GlideRoundTransform(MyApp.getContext())}).crossFade().into(((NoteViewHolder)holder).coverImage);

        //设置点击事件监听
        ((NoteViewHolder)holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row was bound with; nothing happens when no listener
                // is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    public void clear() {
        // Notifies a full change because every row is gone.
        courses.clear();
        this.notifyDataSetChanged();
    }

    public void addCourses(List<CourseMaterialFirstVo> pcourses) {
        // A null list is ignored and triggers no refresh.
        if(pcourses!=null){
            courses.addAll(pcourses);
            this.notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

}
