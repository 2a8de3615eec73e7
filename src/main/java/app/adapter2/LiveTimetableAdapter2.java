/*
 * Binds each timetable lesson to a card row showing its time, name, teacher avatar, a material
 * button, leave controls and a collapsible bottom section. onBindViewHolder sets the material
 * button from the lesson's local download record. It then picks the card style from the lesson's
 * show-time text and picks which leave button to show from its absent type. Material actions go
 * out through the listener given to setMaterialListener, and the live button calls the fragment,
 * which must implement OnLiveClickListener. Leave and cancel-leave requests update the lesson's
 * absent type on success and rebind its row, while expand flags are kept in an array indexed by
 * position.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.example.feng.xuehuiwang.model.CourseMaterial;
import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.myview.AllAlertDialog;
import com.example.feng.xuehuiwang.myview.GlideCircleTransform;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import download.storage.MaterialDao;
import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

public class LiveTimetableAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private LayoutInflater inflater;
    /**
     * Backing list held by reference: positions index straight into it, and the leave callbacks
     * find their lesson's current row with indexOf on it.
     */
    private ArrayList<ClassNumTimetableVO> timetables;
   private Context context;
    /**
     * Cast to OnLiveClickListener when the live button is clicked, so the fragment passed in must
     * implement that interface or the click throws ClassCastException.
     */
    private Fragment fragment;
    /**
     * May stay null: every call site checks it first, so with no listener set the material button
     * only shows its text.
     */
    private OnMaterialActionListener materialListener;
    /**
     * One expand flag per lesson, read and written by adapter position; it is sized once from the
     * list length in the constructor, so it covers the positions the list had then.
     */
    private boolean[] expandedStates;

    public void setMaterialListener(OnMaterialActionListener materialListener) {
        this.materialListener = materialListener;
    }

    /**
     * Host side of the material button: onMaterialView opens a downloaded file, onMaterialDownload
     * starts a new download, and onMaterialDownloadById is called on each bind of a row whose
     * download record exists but is not in status 4.
     */
    public interface OnMaterialActionListener {
        void onMaterialView(final int position, String destFileDir, CourseMaterial courseMaterial, String otherMaterialPath);

        void onMaterialDownload(final int position, LiveItemHolder mHolder, CourseMaterial courseMaterial);

        void onMaterialDownloadById(int position, final LiveItemHolder mHolder, String id);
    }

    /**
     * timetables must not be null, since its size is read here to size the expand flags.
     */
    public LiveTimetableAdapter2(Context context, ArrayList<ClassNumTimetableVO> timetables, Fragment fragment)
    {
        this.context = context;
        this.fragment = fragment;
        this.timetables = timetables;
        inflater = LayoutInflater.from(context);
        expandedStates = new boolean[timetables.size()]; // 初始化 expandedStates
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated without a parent, so the layout root's own params are not applied; the params
        // set below give full width, wrapped height and a 10dp top margin instead.
        View view = inflater.inflate(R.layout.new_live_item_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtils.dip2px(this.context,10), 0, 0);
        view.setLayoutParams(params);
        LiveItemHolder holder = new LiveItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // onCreateViewHolder only ever creates LiveItemHolder, so this cast always holds.
        LiveItemHolder mholder = (LiveItemHolder) holder;
        // Produces a line such as "<start>-<end>   <weekday>", from the first and last study times
        // and the class week via DateUtils.
        mholder.timeText.setText(DateUtils.formatHourMinute(timetables.get(position).getFirstStudyTime()) + "-" + DateUtils.formatHourMinute(timetables.get(position).getLastStudyTime())+ "   "+DateUtils.weekdayName(timetables.get(position).getClassWeek()));
        mholder.courseNameText.setText(timetables.get(position).getTimeTableName());
        mholder.teacherName.setText(timetables.get(position).getTeacherNickName());
        // Final reference kept for the leave callbacks, so a late network reply updates this
        // lesson even after the holder has been recycled for another one.
        final ClassNumTimetableVO itemData = timetables.get(position);
        CourseMaterial courseMaterial = itemData.getCourseMaterial();
        // Holders are reused, so both listeners left by a previous lesson are removed before this
        // bind attaches only the one the current material state needs.
        mholder.downloadButton.setOnTouchListener(null);
        mholder.downloadButton.setOnClickListener(null);
        if(courseMaterial== null ) { //没有课件
            mholder.downloadButton.setText("暂无课件");
        }else{
             // Looks up the local download record by material id; null means the material has
             // never been downloaded.
             DownLoadMaterial downModel = MaterialDao.getInstance(MyApp.getContext()).getMaterial(timetables.get(position).getCourseMaterial().getMaterialId());
             if(downModel == null){ // 没有下载
                 mholder.downloadButton.setText("下载课件");
                 // Acts only on ACTION_UP and returns true for every event, so it consumes the
                 // whole touch sequence and no click listener on the button would fire.
                 mholder.downloadButton.setOnTouchListener(new View.OnTouchListener() {
                     @Override
                     public boolean onTouch(View v, MotionEvent event) {
                         switch (event.getAction()) {
                             case MotionEvent.ACTION_UP:
                                 if (NetworkUtil.isNetworkAvailable(LiveTimetableAdapter2.this.context)) {
                                     // On mobile data, unless the saved preference allows such
                                     // downloads, a confirm dialog comes first; confirming makes
                                     // the same onMaterialDownload call as the Wi-Fi path.
                                     if(!NetworkUtil.isWifiConnected(MyApp.getContext()) && !PreferenceHelper.getBoolean(MyApp.getContext(), PrefKeys.allowDown4GKey)){
                                         new AllAlertDialog(LiveTimetableAdapter2.this.context).builder().setTitle("当前非WiFi状态下，确定要下载吗？").setPositiveButton("确定", new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 if(materialListener != null){
                                                     materialListener.onMaterialDownload(position, mholder, timetables.get(position).getCourseMaterial());
                                                 }
                                             }
                                         }).setNegativeButton("取消",null).show();
                                     }else{
                                         if(materialListener != null){
                                             materialListener.onMaterialDownload(position, mholder, timetables.get(position).getCourseMaterial());
                                         }
                                     }
                                 } else {
                                     // With no network at all the listener is not called; only a
                                     // toast is shown.
                                     ToastUtils.showShortToast(MyApp.getContext(), "请选择网络连接状况");
                                 }
                                 break;


                             default:
                                 break;
                         }

                         return true;
                     }
                 });
             }else if(downModel.getStatus() != 4){ // 下载中
                 mholder.downloadButton.setText("正在下载");  // 设置下载状态
                 if(materialListener != null){
                     materialListener.onMaterialDownloadById(position,mholder,timetables.get(position).getCourseMaterial().getMaterialId());
                 }
             } else{ // 下载完成
                 // Both paths are captured as finals for the click listener below, which passes
                 // the local one as the destination and the remote one as the other path.
                 final String materialLocalPath = downModel.getMaterialLocalPath(); // 本地路径
                 final String remotePath = downModel.getMaterialPath(); // 远程路径
                 mholder.downloadButton.setText("查看资料");

                 LogUtils.log("materialLocalPath=="+materialLocalPath);

                 mholder.downloadButton.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         if(materialListener!=null){
                             materialListener.onMaterialView(position,materialLocalPath,timetables.get(position).getCourseMaterial(),remotePath);
                         }
                     }
                 });
             }
        }

        // absentType 0 means leave can still be requested and shows the leave button; any other
        // value shows the cancel-leave button instead.
        boolean isCanLeave;
        if (timetables.get(position).getAbsentType() == 0) {
            isCanLeave = true;
        } else {
            isCanLeave = false;

        }
        // Reset on each bind because the live style disables this button and changes its text, and
        // a reused holder would otherwise keep that state.
        mholder.shortLeaveButton.setEnabled(true);
        mholder.shortLeaveButton.setText("销假");
        //直播样式改变
        if ("今日有课".equals(timetables.get(position).getShowTimeSty())) {
            mholder.leaveLayout.setVisibility(View.VISIBLE);
            mholder.notStartedView.setVisibility(View.VISIBLE);
            mholder.liveButton.setVisibility(View.GONE);
            mholder.todayLabel.setText("今日有课");
            mholder.todayLabel.setBackgroundColor(Color.TRANSPARENT);
            mholder.todayLabel.setTextColor(context.getResources().getColor(R.color.colormaintext));
            if (!isCanLeave) {
                mholder.shortLeaveButton.setVisibility(View.VISIBLE);
                mholder.leaveButton.setVisibility(View.GONE);
            } else {
                mholder.shortLeaveButton.setVisibility(View.GONE);
                mholder.leaveButton.setVisibility(View.VISIBLE);
            }
        } else if ("直播中".equals(timetables.get(position).getShowTimeSty())) {
            mholder.notStartedView.setVisibility(View.GONE);
            mholder.liveButton.setVisibility(View.VISIBLE);
            mholder.liveButton.setText("进入直播");
            // In the live style cancel-leave is shown but disabled, and with the already-on-leave
            // text when the lesson has leave.
            mholder.leaveLayout.setVisibility(View.VISIBLE);
            mholder.todayLabel.setText("今日有课");
            mholder.todayLabel.setBackgroundColor(context.getResources().getColor(R.color.colorred));
            mholder.todayLabel.setTextColor(context.getResources().getColor(R.color.colormaintext));
            mholder.shortLeaveButton.setEnabled(false);
            if (!isCanLeave) {
                mholder.shortLeaveButton.setVisibility(View.VISIBLE);
                mholder.leaveButton.setVisibility(View.GONE);
                mholder.shortLeaveButton.setText("已请假");
            } else {
                mholder.shortLeaveButton.setVisibility(View.GONE);
                mholder.leaveButton.setVisibility(View.VISIBLE);
            }
            // Reads the lesson at the bound position when clicked and hands its course id,
            // timetable id and name to the fragment.
            mholder.liveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OnLiveClickListener) fragment).onLiveClick(
                            position,timetables.get(position).getCourseId(),
                                timetables.get(position).getTimeTableId(),
                                timetables.get(position).getTimeTableName());
                }
            });
        } else {
            // Fallback style: the label carries the lesson's own show-time text in the time color,
            // and the live button stays hidden with its not-started text.
            mholder.notStartedView.setVisibility(View.VISIBLE);
            mholder.todayLabel.setText(timetables.get(position).getShowTimeSty());
            mholder.todayLabel.setBackgroundColor(Color.TRANSPARENT);
            mholder.todayLabel.setTextColor(context.getResources().getColor(R.color.colortime));
            mholder.liveButton.setVisibility(View.GONE);
            mholder.leaveLayout.setVisibility(View.VISIBLE);
            if (!isCanLeave) {
                mholder.leaveButton.setVisibility(View.GONE);
                mholder.shortLeaveButton.setVisibility(View.VISIBLE);
            } else {
                mholder.leaveButton.setVisibility(View.VISIBLE);
                mholder.shortLeaveButton.setVisibility(View.GONE);
            }
            mholder.liveButton.setText("未开始");
        }
        mholder.teacherName.setText(timetables.get(position).getTeacherNickName());
        // Loads the avatar with the app context, cropped by GlideCircleTransform; the same
        // drawable serves as placeholder and as error image.
        Glide.with(MyApp.getContext())
                .load(timetables.get(position).getTeacherLogoUrl())
                .placeholder(R.drawable.pho_all)
                .transform(new GlideCircleTransform(MyApp.getContext()))
                .error(R.drawable.pho_all)
                .into(mholder.teacherAvatar);
        // Cancel-leave: posts student id, timetable id and course id to DELETE_ABSENT_URL; a
        // failure shows the server message as a toast, an error is only logged.
        mholder.shortLeaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time from the position captured at bind time.
                HashMap<String, Object> requestParams = new HashMap<String, Object>();
                requestParams.put("stuId", MyApp.userId);
                requestParams.put("timetableId", timetables.get(position).getTimeTableId());
                requestParams.put("courseId", timetables.get(position).getCourseId());
                ApiClient.getSignedParams(ApiUrls.DELETE_ABSENT_URL, requestParams,
                        new ApiCallback() {

                            @Override
                            public void onResponse(String response) {
                                LogUtils.log("v3AbsentLeave==" + response);
                                // The holder may show another lesson by now, so the lesson bound
                                // here is changed and its current row is rebound in place (the
                                // payload keeps the holder instead of cross-fading to a new one).
                                itemData.setAbsentType(0);
                                notifyItemChanged(timetables.indexOf(itemData), itemData);

                            }

                            @Override
                            public void onFail(String msg) {
                                ToastUtils.showShortToast(MyApp.getContext(), msg);
                            }

                            @Override
                            public void onError(Request request, Exception e) {
                                LogUtils.logWithTag("TAG", "e.getmessage==" + e.getMessage());
                            }
                        });
            }
        });
        // Final copy so the listener below can read the flag; there it is only logged.
        final boolean isCanLeaveFinal = isCanLeave;
        mholder.leaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the leave tap as an analytics event before the request is sent, whatever
                // its result.
                MobclickAgent.onEvent(MyApp.getContext(), "courseleave2");
                LogUtils.logWithTag("TAG", "isCanLeave==" + isCanLeaveFinal);
                HashMap<String, Object> requestParams = new HashMap<String, Object>();
                requestParams.put("stuId", MyApp.userId);
                requestParams.put("timetableId", timetables.get(position).getTimeTableId());
                requestParams.put("courseId", timetables.get(position).getCourseId());
                // Leave request with the same three parameters; only a successful response changes
                // the lesson, setting absentType to 1.
                ApiClient.getSignedParams(ApiUrls.LEAVE_URL, requestParams,
                        new ApiCallback() {

                            @Override
                            public void onResponse(String response) {
                                LogUtils.log("v3AbsentLeave==" + response);
                                // Marks the lesson as on leave, so the rebind shows the
                                // cancel-leave button.
                                itemData.setAbsentType(1);
                                notifyItemChanged(timetables.indexOf(itemData), itemData);
                            }

                            @Override
                            public void onFail(String msg) {
                                ToastUtils.showShortToast(MyApp.getContext(), msg);
                            }

                            @Override
                            public void onError(Request request, Exception e) {
                                LogUtils.logWithTag("TAG", "e.getmessage==" + e.getMessage());
                            }
                        });
            }
        });

// 收缩
        boolean expanded = expandedStates[position];
        // Restored on every bind so a reused holder does not keep another row's open or closed
        // section.
        mholder.expandButton.setSelected(expanded);
        mholder.bottomLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        mholder.expandButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // 切换展开状态
                expandedStates[position] = !expandedStates[position];


                // Updates the views directly rather than rebinding; the analytics event is sent
                // only when opening.
                if (expandedStates[position]) {
                    // 展开时的操作
                    MobclickAgent.onEvent(MyApp.getContext(), "foldingbutton");
                    mholder.expandButton.setSelected(true);
                    mholder.bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    // 收缩时的操作
                    mholder.expandButton.setSelected(false);
                    mholder.bottomLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The id is just the position, so it moves with the row rather than staying with the lesson.
     */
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
     * Caches the card's views once per holder so binds do not search the layout again.
     */
    public class LiveItemHolder extends RecyclerView.ViewHolder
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

       public LiveItemHolder(View itemView){
            super(itemView);
            expandButton = (ImageView) itemView.findViewById(R.id.live_item_expand);
            teacherAvatar = (ImageView) itemView.findViewById(R.id.live_item_teacheric);
            shadowView = itemView.findViewById(R.id.live_item_shadow);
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
    /**
     * Implemented by the host fragment to open a live lesson; called with the row position, course
     * id, timetable id and timetable name.
     */
    public interface OnLiveClickListener {
        void onLiveClick(int position, String courseId, String timeTableId, String timeTableName);
    }

}
