/*
 * Shows up to four course cards, each with a rounded, center-cropped logo loaded by Glide, the
 * course name, a discount price prefixed with ￥ and a type alias. Tapping a card logs a
 * "coursecard" analytics event and opens the course detail activity with that course's id. The
 * list is only read here, so the count follows its size on each layout pass.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.home.ActCourseDeatial;
import com.example.feng.xuehuiwang.model.Course;
import com.example.feng.xuehuiwang.myview.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CourseCardAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<Course> courses;
    /**
     * Only compared with 1 in getItemViewType; RecommendCourseAdapter passes 0, so all of its
     * cards get view type 1.
     */
    private final int type;

    public CourseCardAdapter(Context context, List<Course> courses, int type) {
        this.context = context;
        this.courses = courses;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // With a null root, the item layout's own root layout params are not applied, and the
        // RecyclerView supplies defaults when it attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recourse_child, null, false);
        return new CourseCardHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 2 only when the adapter was built with type 1; every other case,
        // including position 0 with type 0, is type 1.
        if (position == 0 && type == 1) {
            return 2;
        } else return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The course is captured as final so the click listener below opens the card that was
        // bound here.
        final Course course = courses.get(position);
        CourseCardHolder vh = (CourseCardHolder) holder;
        //设置课程图片
        Glide.with(MyApp.getContext())
                .load(course.getCourseLogoUrl())
                .transform(new BitmapTransformation[]{new CenterCrop(MyApp.getContext()), new GlideRoundTransform(MyApp.getContext())})
                .crossFade()
                .error(R.mipmap.ic_default)
                .into(vh.logoImage);
        //设置课程名
        vh.nameText.setText(course.getCourseName());
        //设置课程价格
        vh.priceText.setText("￥" + course.getCourseDiscountPrice());
        vh.typeText.setText(course.getTypeAlias());
        vh.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "coursecard");
                // 跳到课程详情页面的Activity去
                Intent intent = new Intent(context, ActCourseDeatial.class);
                intent.putExtra("courseId", course.getCourseId());
                // Needed because the stored context may not be an Activity, and starting an
                // activity from any other context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the cards at four: six courses show four, three courses show three, and an empty
        // list shows none.
        return courses.size() < 4 ? courses.size() : 4;
    }

    class CourseCardHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;//布局
        TextView nameText;//课程名
        TextView priceText;//课程价格
        TextView typeText;//课程分类
        ImageView logoImage;//课程图片
        LinearLayout bottomLayout;

        public CourseCardHolder(View itemView) {
            super(itemView);
            //找到布局内的控件
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_child);
            nameText = (TextView) itemView.findViewById(R.id.tv_item_child1);
            priceText = (TextView) itemView.findViewById(R.id.tv_item_child2);
            typeText = (TextView) itemView.findViewById(R.id.tv_item_child3);
            logoImage = (ImageView) itemView.findViewById(R.id.iv_item_child);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        }
    }
}
