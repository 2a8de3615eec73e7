/*
 * Binds a student's enrolled courses into rows 175dp high, each showing the name sized to fit the
 * screen, the type alias, a Glide-loaded logo and, depending on teach type, term dates, study
 * progress and the weekday of class. Taps are forwarded by position to an OnItemClickListener set
 * through setOnItemClickListener, and nothing happens if none is set. The backing list is the one
 * passed to the constructor: prependCourses, insertCourses and clearCourses change it in place and
 * then call notifyDataSetChanged, so every visible row is rebound.
 */
package app.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.AppStudentCourseVo;
import com.example.feng.xuehuiwang.myview.GlideRoundTransform;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.ScreenMetrics;

import java.text.DecimalFormat;
import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AppStudentCourseVo> myCourses;
    /**
     * Null until setOnItemClickListener is called; the click handler checks for null on each tap.
     */
    private OnItemClickListener itemClickListener;

    public MyCourseAdapter(Context context, List<AppStudentCourseVo> myCourses) {
        this.context = context;
        this.myCourses = myCourses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        
        // createHolder does not look at viewType, so every row uses the same layout.
        MyCourseHolder holder = createHolder(parent, viewType);
        
        return holder;
    }

    public MyCourseHolder createHolder(ViewGroup parent, int viewType) {
        //布局添加到recycler内
        View view = LayoutInflater.from(context).inflate(R.layout.new_my_course_lv_item, null, false);
        // The inflate call has no parent, so the layout's own root params are dropped; setting
        // them here gives each row full width and a height of 175dp.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 175.0F)));
        MyCourseHolder holder = new MyCourseHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //布局内容

        bindCourse((MyCourseHolder) holder,position);

    }
    public void bindCourse(MyCourseHolder vh,final int position){

        // Teach type 1 hides the term line, the progress percentage, the progress bar and the
        // weekday line, while type 2 and every other value show them with identical code in both
        // branches. Each view's visibility is set on every bind because holders are recycled
        // between rows of different types.
        if (myCourses.get(position).getCourseTeachType() == 1) {
            vh.loopNumText.setVisibility(View.GONE);
            vh.studyText.setVisibility(View.GONE);
            vh.studyProgressBar.setVisibility(View.GONE);
            vh.dayWeekText.setVisibility(View.GONE);
        } else if (myCourses.get(position).getCourseTeachType() == 2) {
            vh.loopNumText.setVisibility(View.VISIBLE);
            // Built from "第", the loop number, "期 ", then the start and end days formatted with
            // SLASH_DATE_FORMAT and joined by "-". Loop number 3 gives "第3期 " followed by the two
            // dates.
            vh.loopNumText.setText("第" + myCourses.get(position).getLoopNum()
                    + "期 " + DateUtils.formatTime(myCourses.get(position).getDayStart(), DateUtils.SLASH_DATE_FORMAT)
                    + "-" + DateUtils.formatTime(myCourses.get(position).getDayEnd(), DateUtils.SLASH_DATE_FORMAT));

            vh.studyText.setVisibility(View.VISIBLE);
            // The text is rounded to a whole number, but the bar below truncates. A progress of 44.9
            // shows "45%" while the bar stands at 44.
            vh.studyText.setText(new DecimalFormat("0").format(myCourses.get(position).getStudyProgress()) + "%");

            vh.studyProgressBar.setVisibility(View.VISIBLE);
            // The maximum is set again on each bind so the progress value reads as a percent: a
            // progress of 100 fills the bar and 0 leaves it empty.
            vh.studyProgressBar.setMax(100);
            vh.studyProgressBar.setProgress((int) myCourses.get(position).getStudyProgress());
            // A dayWeek of 0 hides the line; any other value is turned into a weekday name by
            // DateUtils.weekdayName and wrapped as "本…有课".
            if (myCourses.get(position).getDayWeek() != 0) {//上课日期
                vh.dayWeekText.setVisibility(View.VISIBLE);
                vh.dayWeekText.setText("本" + DateUtils.weekdayName(myCourses.get(position).getDayWeek()) + "有课");
            } else {
                vh.dayWeekText.setVisibility(View.GONE);
            }
        } else {
            vh.loopNumText.setVisibility(View.VISIBLE);
            vh.loopNumText.setText("第" + myCourses.get(position).getLoopNum()
                    + "期 " + DateUtils.formatTime(myCourses.get(position).getDayStart(), DateUtils.SLASH_DATE_FORMAT)
                    + "-" + DateUtils.formatTime(myCourses.get(position).getDayEnd(), DateUtils.SLASH_DATE_FORMAT));

            vh.studyText.setVisibility(View.VISIBLE);
            vh.studyText.setText(new DecimalFormat("0").format(myCourses.get(position).getStudyProgress()) + "%");

            vh.studyProgressBar.setVisibility(View.VISIBLE);
            vh.studyProgressBar.setMax(100);
            vh.studyProgressBar.setProgress((int) myCourses.get(position).getStudyProgress());
            if (myCourses.get(position).getDayWeek() != 0) {//上课日期
                vh.dayWeekText.setVisibility(View.VISIBLE);
                vh.dayWeekText.setText("本" + DateUtils.weekdayName(myCourses.get(position).getDayWeek()) + "有课");
            } else {
                vh.dayWeekText.setVisibility(View.GONE);
            }
        }
        //获取课程名最大的字体
        int mTextViewWid = ScreenMetrics.getInstance(MyApp.getContext()).getWidth() - DensityUtils.dip2px(MyApp.getContext(), 150.0F);
        CommonUtils.fitTextSize(vh.nameText, myCourses.get(position).getCourseName(), mTextViewWid);
        //课程名
        vh.nameText.setText(myCourses.get(position).getCourseName());
        //课程分类
        vh.typeText.setText(myCourses.get(position).getTypeAlias());
        //设置课程图片
        Glide.with(MyApp.getContext())
                .load(myCourses.get(position).getCourseLogoUrl())
                .transform(new BitmapTransformation[]{new CenterCrop(MyApp.getContext()), new GlideRoundTransform(MyApp.getContext())})
                .crossFade()
                .error(R.mipmap.ic_default)
                .into(vh.logoImage);
        //item点击事件
        vh.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; every list change calls
                // notifyDataSetChanged, so rows are rebound and the captured position follows the
                // new order.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so prepending two courses moves the item with id 0 to id
        // 2.
        return position;
    }

    @Override
    public int getItemCount() {
        return myCourses.size();
    }

    public void prependCourses(List<AppStudentCourseVo> courseList) {
        insertCourses(0, courseList);
    }

    public void insertCourses(int index, List<AppStudentCourseVo> courseList) {
        // A null or empty list is skipped without a redraw. index must lie between 0 and the
        // current size, or List.addAll throws IndexOutOfBoundsException.
        if (courseList != null && courseList.size() > 0) {
            myCourses.addAll(index, courseList);
            notifyDataSetChanged();
        }
    }

    public void clearCourses() {
        // Empties the list object passed to the constructor, so a caller holding that same list
        // sees it emptied too.
        myCourses.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    class MyCourseHolder extends RecyclerView.ViewHolder {
        View shadowView;//分割线
        LinearLayout itemLayout;//课程
        TextView nameText;//课程名
        TextView typeText;//课程分类
        TextView thirdText;//第三行的文字
        TextView typeLabel;//单元|三级
        TextView studyText;//--%
        TextView dayWeekText;//本周一有课
        TextView loopNumText;// 第几期  时间
        ImageView logoImage;//课程图片
        SeekBar studyProgressBar;//进度条

        public MyCourseHolder(View itemView) {
            super(itemView);
            //找到布局内的控件
            shadowView = itemView.findViewById(R.id.my_course_shadow);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_course_item);

            nameText = (TextView) itemView.findViewById(R.id.my_course_tv1);//课程名
            typeText = (TextView) itemView.findViewById(R.id.my_course_tv2);//课程分类
            thirdText = (TextView) itemView.findViewById(R.id.my_course_tv3);//第三行的文字
            typeLabel = (TextView) itemView.findViewById(R.id.tv_type);//单元|三级
            studyText = (TextView) itemView.findViewById(R.id.tv_course_study);//--%
            dayWeekText = (TextView) itemView.findViewById(R.id.my_course_dayWeek);//本周一有课
            loopNumText = (TextView) itemView.findViewById(R.id.my_course_loopNum);// 第几期  时间
            logoImage = (ImageView) itemView.findViewById(R.id.my_course_iv1);//课程图片
            studyProgressBar = (SeekBar) itemView.findViewById(R.id.sb_course_study);//进度条

        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
