/*
 * Binds a list of chapters, each holding its parts, to a two-level expandable list. Every row
 * shows a name, a progress bar and a "done/total" count, plus a continue icon that reports the
 * chapter id, the part id (null for a chapter row) and both counts to the registered listener. The
 * type fixed at construction picks which counters feed each row. Group and child rows share one
 * holder class and are recycled through the view tag, and resetFallibleRightNumbers zeroes the
 * fallible-right counts and redraws.
 */
package tiku.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.CusNoScorllSeekBar;

import java.util.List;

import tiku.model.ChapterApp;
import tiku.model.PartApp;

public class ChapterExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ChapterApp> chapters;
    private OnPracticeClickListener listener;
    /**
     * Only the value 1 is checked, so every other value takes the error-book path with the
     * fallible counters.
     */
    private final int type;   //1章节练习，2错题本

    public ChapterExpandableAdapter(Context context, List<ChapterApp> chapters, int type){
        this.context = context;
        this.chapters = chapters;
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the chapter's parts list directly, so every chapter needs a non-null parts list.
        return chapters.get(groupPosition).getParts().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChapterViewHolder chapterViewHolder;
        // A fresh view is inflated and its four sub-views cached in a holder stored as the tag. A
        // recycled view gets its holder back from the tag instead of repeating findViewById.
        if(convertView == null){
            chapterViewHolder = new ChapterViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tk_item_chapter_first,null,false);
            chapterViewHolder.tk_item_chapter_title = (TextView) convertView.findViewById(R.id.tk_item_chapter_title);
            chapterViewHolder.tk_item_chapter_goon = (ImageView) convertView.findViewById(R.id.tk_item_chapter_goon);
            chapterViewHolder.tk_item_chapter_seekbar = (CusNoScorllSeekBar) convertView.findViewById(R.id.tk_item_chapter_seekbar);
            chapterViewHolder.tk_item_chapter_count = (TextView) convertView.findViewById(R.id.tk_item_chapter_count);
            convertView.setTag(chapterViewHolder);
        }else{
            chapterViewHolder = (ChapterViewHolder) convertView.getTag();
        }
        // The title's selected state follows expansion so the layout can style open chapters. It
        // is set both ways because a recycled view may still carry the other state.
        if(isExpanded){
            chapterViewHolder.tk_item_chapter_title.setSelected(true);
        }else{
            chapterViewHolder.tk_item_chapter_title.setSelected(false);
        }

        ChapterApp chapterApp = chapters.get(groupPosition);
        chapterViewHolder.tk_item_chapter_title.setText(chapterApp.getChapterName());
        int questionCount;
        int doneCount;
        if (type == 1) {
            questionCount = chapterApp.getQuestionNumber();
            doneCount = chapterApp.getDoNumber();
            // The score is cast to int, which truncates: 72.9 gives progress 72.
            chapterViewHolder.tk_item_chapter_seekbar.setProgress((int) chapterApp.getManageScore());
        } else {
            questionCount = chapterApp.getFallibleNumber();
            doneCount = chapterApp.getFallibleRightNumber();
            chapterViewHolder.tk_item_chapter_seekbar.setProgress((int) chapterApp.getFallibleScore());
        }
        // Builds the count as done, a slash, total and the unit 道: 3 done of 10 shows "3/10道".
        chapterViewHolder.tk_item_chapter_count.setText(doneCount + "/" + questionCount + "道");
        // A new click handler is set on every bind so that a recycled view reports the row it now
        // shows. The listener field is read at click time, so calling setListener after binding
        // still takes effect.
        chapterViewHolder.tk_item_chapter_goon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A null part id marks a practice of the whole chapter rather than one part.
                    listener.onPracticeClick(chapters.get(groupPosition).getChapterId(), null, questionCount, doneCount);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChapterViewHolder chapterViewHolder;
        if(convertView == null){
            chapterViewHolder = new ChapterViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tk_item_chapter_second,null,false);
            chapterViewHolder.tk_item_chapter_title = (TextView) convertView.findViewById(R.id.tk_item_chapter_title);
            chapterViewHolder.tk_item_chapter_goon = (ImageView) convertView.findViewById(R.id.tk_item_chapter_goon);
            chapterViewHolder.tk_item_chapter_seekbar = (CusNoScorllSeekBar) convertView.findViewById(R.id.tk_item_chapter_seekbar);
            chapterViewHolder.tk_item_chapter_count = (TextView) convertView.findViewById(R.id.tk_item_chapter_count);
            convertView.setTag(chapterViewHolder);
        }else{
            chapterViewHolder = (ChapterViewHolder) convertView.getTag();
        }

        // The part is captured as final so the click handler reports this row's part id.
        final PartApp partApp = chapters.get(groupPosition).getParts().get(childPosition);
        chapterViewHolder.tk_item_chapter_title.setText(partApp.getPartName());
        int questionCount;
        int doneCount;
        if(type == 1){
            questionCount = partApp.getQuestionNumber();
            doneCount = partApp.getDoNumber();
            chapterViewHolder.tk_item_chapter_seekbar.setProgress((int) partApp.getManageScore());
        }else{
            //使用CompoundDrawables为TextView添加icon图标
            Drawable drawable= context.getResources().getDrawable(R.drawable.tk_ic_note);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set
            // first to its minimum size. Without them the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            questionCount = partApp.getFallibleNumber();
            doneCount = partApp.getFallibleRightNumber();
            chapterViewHolder.tk_item_chapter_title.setCompoundDrawables(drawable,null, null, null);
            chapterViewHolder.tk_item_chapter_seekbar.setProgress((int)partApp.getFallibleScore());
        }
        // Same format as the group row, for example "0/5道" after a reset.
        chapterViewHolder.tk_item_chapter_count.setText(doneCount + "/" + questionCount + "道");
        chapterViewHolder.tk_item_chapter_goon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPracticeClick(chapters.get(groupPosition).getChapterId(), partApp.getPartId(), questionCount, doneCount);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Changes the list given to the constructor in place, so the caller sees the zeroed counts
     * too. Each chapter and each of its parts gets a fallible-right count of 0, and
     * notifyDataSetChanged makes the visible rows redraw with "0/N".
     */
    public void resetFallibleRightNumbers() {
        for (int i = 0; i < chapters.size(); i++) {
            chapters.get(i).setFallibleRightNumber(0);
            for (int j = 0; j < chapters.get(i).getParts().size(); j++) {
                chapters.get(i).getParts().get(j).setFallibleRightNumber(0);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Used by both row layouts, so each layout must contain all four ids.
     */
    class ChapterViewHolder{
        TextView tk_item_chapter_title;  //科目目录
        ImageView tk_item_chapter_goon;  //继续练习
        CusNoScorllSeekBar tk_item_chapter_seekbar;  //掌握程度
        TextView tk_item_chapter_count; //已做完/总题数
    }

    public interface OnPracticeClickListener {
        /**
         * childId is null when a chapter row is clicked. questionNum and doNum are the counts
         * shown on that row for the adapter's type.
         */
        void onPracticeClick(String groupId,String childId,int questionNum,int doNum);
    }

    /**
     * May be called before or after the rows are bound, since clicks read this field when they
     * happen.
     */
    public void setListener(OnPracticeClickListener listener) {
        this.listener = listener;
    }
}
