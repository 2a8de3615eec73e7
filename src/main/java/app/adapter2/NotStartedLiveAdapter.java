/*
 * Shows not-started lessons as read-only cards in the same layout as the live timetable: time,
 * name, teacher, avatar and the lesson's show-time label. The live and expand buttons are hidden
 * and no click handlers are attached. The list can be emptied with clearItems or extended with
 * addItems, and both refresh the whole list.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.ClassNumTimetableVO;
import com.example.feng.xuehuiwang.myview.GlideCircleTransform;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;

import java.util.ArrayList;

public class NotStartedLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference, so clearItems and addItems change the caller's list; a null list is
     * accepted, and addItems then adopts the first list it gets.
     */
    private ArrayList<ClassNumTimetableVO> timetables;
    private Context context;


    public NotStartedLiveAdapter(Context context, ArrayList<ClassNumTimetableVO> timetables)
    {
        this.context = context;
        this.timetables = timetables;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated without a parent, so these params set the size: full width, wrapped height, and
        // 3dp margins on left, right and bottom with none on top.
        View view = inflater.inflate(R.layout.new_live_item_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margins = DensityUtils.dip2px(this.context,3);
        params.setMargins(margins, 0, margins, margins);
        view.setLayoutParams(params);
        NotStartedItemHolder holder = new NotStartedItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // onCreateViewHolder only creates NotStartedItemHolder, so this cast always holds.
        NotStartedItemHolder mholder = (NotStartedItemHolder) holder;
        mholder.timeText.setText(DateUtils.formatHourMinute(timetables.get(position).getFirstStudyTime()) + "-" + DateUtils.formatHourMinute(timetables.get(position).getLastStudyTime())+ "   "+DateUtils.weekdayName(timetables.get(position).getClassWeek()));
        mholder.courseNameText.setText(timetables.get(position).getTimeTableName());
        mholder.teacherName.setText(timetables.get(position).getTeacherNickName());



        //直播样式改变
        mholder.notStartedView.setVisibility(View.VISIBLE);
        // Unlike the live adapter there is no style choice: every row gets this fallback look,
        // with the label showing the lesson's own text in the time color.
        mholder.todayLabel.setText(timetables.get(position).getShowTimeSty());
        mholder.todayLabel.setBackgroundColor(Color.TRANSPARENT);
        mholder.todayLabel.setTextColor(context.getResources().getColor(R.color.colortime));
        mholder.liveButton.setVisibility(View.GONE);
        // The leave area is made visible, but no listeners are set on its buttons here.
        mholder.leaveLayout.setVisibility(View.VISIBLE);
        mholder.liveButton.setText("未开始");

        mholder.teacherName.setText(timetables.get(position).getTeacherNickName());
        Glide.with(MyApp.getContext())
                .load(timetables.get(position).getTeacherLogoUrl())
                .placeholder(R.drawable.pho_all)
                .transform(new GlideCircleTransform(MyApp.getContext()))
                .error(R.drawable.pho_all).into(mholder.teacherAvatar);

        // With the expand button hidden the bottom section cannot be opened; this adapter never
        // changes bottomLayout.
        mholder.expandButton.setVisibility(View.GONE);



    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemCount()
    {
        return timetables.size();
    }

    /**
     * Empties the shared list itself rather than swapping it, then refreshes every row; a null
     * list is left alone.
     */
    public void clearItems(){
        if(timetables != null){
            timetables.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current list, or adopts the given list when there is none yet, so later calls
     * change that caller's list; the full refresh runs in both cases.
     */
    public void addItems( ArrayList<ClassNumTimetableVO> addItems){
        if(timetables == null){
            timetables = addItems;
        }else{
            timetables.addAll(addItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Same view lookups as the live adapter's holder, for the same card layout.
     */
    public class NotStartedItemHolder extends RecyclerView.ViewHolder
    {
        ImageView teacherAvatar;
        TextView teacherName;
        TextView timeText;
        TextView courseNameText;
        TextView todayLabel;
        TextView leaveButton;
        TextView shortLeaveButton;
        TextView notStartedView;
        public TextView downloadButton;
        Button liveButton;
        View shadowView;
        ImageView expandButton;
        LinearLayout bottomLayout;
        LinearLayout leaveLayout;

        public NotStartedItemHolder(View itemView){
            super(itemView);
            expandButton = (ImageView) itemView.findViewById(R.id.live_item_expand);
            teacherAvatar = (ImageView) itemView.findViewById(R.id.live_item_teacheric);
            shadowView = (View) itemView.findViewById(R.id.live_item_shadow);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.live_item_bottom);
            notStartedView = (TextView) itemView.findViewById(R.id.live_item_nostart);
            downloadButton = (TextView) itemView.findViewById(R.id.live_item_down_ziliao);
            teacherName = (TextView) itemView.findViewById(R.id.live_item_teachername);
            timeText = (TextView) itemView.findViewById(R.id.live_item_tv1);
            leaveButton = (TextView) itemView.findViewById(R.id.live_item_qingjia);
            leaveLayout = (LinearLayout) itemView.findViewById(R.id.live_item_qingjia_ll);
            shortLeaveButton = (TextView) itemView.findViewById(R.id.live_item_xiaojia);
            liveButton = (Button) itemView.findViewById(R.id.live_item_zhibo);
            todayLabel = (TextView) itemView.findViewById(R.id.live_item_tody);
            courseNameText = (TextView) itemView.findViewById(R.id.live_item_tv5);
        }
    }
}
