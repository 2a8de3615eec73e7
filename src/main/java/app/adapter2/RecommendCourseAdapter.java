/*
 * Lists recommendation groups, each row showing a group title, a nested two-column grid of up to
 * four course cards from CourseCardAdapter, and an expand button when the group has children.
 * Pressing that button reports the row position to an OnExpandClickListener, and the adapter
 * itself changes nothing on expand. The group list passed in is changed in place by
 * prependCourses, insertCourses and clearCourses, each followed by notifyDataSetChanged.
 */
package app.adapter2;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.NewRecommendCourseData;

import java.util.List;

public class RecommendCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<NewRecommendCourseData.Data.RecommendCourse> recommendCourses;
    private OnExpandClickListener clickListener;

    public RecommendCourseAdapter(Context context, List<NewRecommendCourseData.Data.RecommendCourse> recommendCourses) {
        this.context = context;
        this.recommendCourses = recommendCourses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recourse, null, false);
        // The item is inflated without a parent, so full width and wrapped height are set here in
        // place of the layout's own root params.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecommendViewHolder h = (RecommendViewHolder) holder;
        //设置课程属性名称
        h.typeName.setText(recommendCourses.get(position).getRecommendType());
        //所有课程卡片
        CourseCardAdapter cardAdapter = new CourseCardAdapter(context, recommendCourses.get(position).getCourseList(), 0);
        h.courseRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        h.courseRecycler.setAdapter(cardAdapter);
        //是否有子节点
        if (recommendCourses.get(position).isHasChildren() == false) {
            h.expandButton.setVisibility(View.GONE);
        } else {
            h.expandButton.setVisibility(View.VISIBLE);
            //展开有子类或取消
            h.expandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // position is captured at bind time; list changes rebind every row through
                        // notifyDataSetChanged, which refreshes it.
                        clickListener.onExpandClick(position);
                    }
                }
            });
        }
    }

    public void prependCourses(List<NewRecommendCourseData.Data.RecommendCourse> courseList) {
        insertCourses(0, courseList);
    }

    public void insertCourses(int index, List<NewRecommendCourseData.Data.RecommendCourse> courseList) {
        // Null or empty input is ignored. An index outside 0 to size makes List.addAll throw
        // IndexOutOfBoundsException.
        if (courseList != null && courseList.size() > 0) {
            recommendCourses.addAll(index, courseList);
            notifyDataSetChanged();
        }
    }

    public void clearCourses() {
        recommendCourses.clear();
        notifyDataSetChanged();
    }

    public void setOnExpandClickListener(OnExpandClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnExpandClickListener {
        void onExpandClick(int position);
    }

    @Override
    public int getItemCount() {
        return recommendCourses.size();
    }

    @Override
    public int getItemViewType(final int position) {
        super.getItemViewType(position);
        // The first and last rows get type 0 and the rest get type 1. With a single group,
        // position 0 matches both tests and is type 0. onCreateViewHolder inflates the same layout
        // for either type.
        if (position == 0 || position == recommendCourses.size() - 1) {
            return 0;
        } else
            return 1;
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        TextView typeName;//属性名称
        TextView expandButton;//展开或收起
        RecyclerView courseRecycler;//所有卡片
        RecyclerView secondaryCourseRecycler;

        public RecommendViewHolder(final View itemView) {
            super(itemView);
            //找到布局内的控件
            typeName = (TextView) itemView.findViewById(R.id.tv_type_name);
            expandButton = (TextView) itemView.findViewById(R.id.frist_lv_title_tv2);
            courseRecycler = (RecyclerView) itemView.findViewById(R.id.rcy_item_recourse);
            secondaryCourseRecycler = (RecyclerView) itemView.findViewById(R.id.rcy_item_recourse2);
        }
    }
}
