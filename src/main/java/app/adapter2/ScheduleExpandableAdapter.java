/*
 * Drives a two-level expandable recycler list. Each group row shows a schedule unit with its date
 * range and timetable count, and each child row shows one class session. A child row shows whether
 * the session is live or a replay, its attendance or timing state, a material download, open or
 * in-progress control chosen from the stored download record, and a nested list of recordings. The
 * base adapter calls the create and bind hooks, which pass each view holder on to the typed new
 * and bind methods. User actions go out through ScheduleActionListener, which must be set before
 * taps can have any effect.
 */
package app.adapter2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.CourseMaterial;
import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.model.StudentScheduleVo;
import com.example.feng.xuehuiwang.model.TimetableLiveRecordVo;
import com.example.feng.xuehuiwang.myview.AllAlertDialog;
import com.example.feng.xuehuiwang.myview.CusListView;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import adapter.ExpandableRecyclerAdapter;
import viewholder.ChildViewHolder;
import viewholder.ParentViewHolder;
import item.ExpandableItem;
import network.NetworkUtil;
import download.storage.MaterialDao;

import java.text.SimpleDateFormat;
import java.util.List;

public class ScheduleExpandableAdapter extends ExpandableRecyclerAdapter {

  private final Context context;
  private final String courseId;
  /**
   * Replaced on every child bind, so this field refers only to the most recently bound child's
   * recording adapter.
   */
  private LiveRecordAdapter recordAdapter;
  private ScheduleActionListener listener;
  private LayoutInflater mInflater;

  public ScheduleExpandableAdapter(Context context, List<StudentScheduleVo> list, String cId) {
    super(list);
    this.context = context;
    this.courseId = cId;
    mInflater = LayoutInflater.from(context);
  }

  public void setListener(ScheduleActionListener listener) {
    this.listener = listener;
  }

  // create parent and child ViewHolders
  @Override
  public ParentViewHolder createParentViewHolder(ViewGroup parentViewGroup) {
    return newGroupHolder(parentViewGroup);
  }

  @Override
  public ChildViewHolder createChildViewHolder(ViewGroup childViewGroup) {
    return newChildHolder(childViewGroup);
  }

  public GroupHolder newGroupHolder(ViewGroup parentViewGroup) {
    View view = mInflater.inflate(R.layout.video_ex_group_item, parentViewGroup, false);
    return new GroupHolder(view);
  }

  /**
   * initialize runs right after construction, before the holder is returned for binding.
   */
  public ChildHolder newChildHolder(ViewGroup childViewGroup) {
    View view = mInflater.inflate(R.layout.video_ex_children_item, childViewGroup, false);
    ChildHolder childHolder = new ChildHolder(view);
    childHolder.initialize();
    return childHolder;
  }

  // bind parent ViewHolder
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public void bindParentViewHolder(ParentViewHolder modelParent, int position, ExpandableItem parent) {
    // The cast holds because createParentViewHolder always builds a GroupHolder.
    bindGroup((GroupHolder) modelParent, position, parent);
  }

  // bind child ViewHolder
  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public void bindChildViewHolder(ChildViewHolder modelChild, int position, Object modelList) {
    // The cast holds because createChildViewHolder always builds a ChildHolder.
    bindChild((ChildHolder) modelChild, position, modelList);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public void bindGroup(GroupHolder holder, final int position, ExpandableItem item) {
    StudentScheduleVo studentScheduleVo = (StudentScheduleVo) item;
    holder.subtitleView.setText(DateUtils.formatDate(studentScheduleVo.getClassUntilStartDate())
            + " - " + DateUtils.formatDate(studentScheduleVo.getClassUntilEndDate()));
    holder.titleView.setText(studentScheduleVo.getClassUntilName());
    holder.unitCountView.setText("" + studentScheduleVo.getTotalUntilTimetableCount());
    // Removes any compound drawables from the title on every bind.
    holder.titleView.setCompoundDrawables(null, null, null, null);
  }

  @TargetApi(Build.VERSION_CODES.M)
  public void bindChild(final ChildHolder holder, final int position, Object modelList) {
    final StudentScheduleVo item = (StudentScheduleVo) modelList;
    holder.titleView.setText(item.getTimeTableName());
    // The start time shows month, day and time, and the end time shows only hour and minute.
    SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日 HH:mm");
    SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
    holder.timeView.setText(DateUtils.formatTime(item.getClassStartTime(), sdf1)
            + " - " + DateUtils.formatTime(item.getClassEndTime(), sdf2));
    //处理回放直播
    if ((item.getTimeTableRecordlist() != null) && (item.getTimeTableRecordlist().size() != 0)) {
      holder.typeView.setText("回放");
      holder.typeView.setBackgroundColor(context.getResources().getColor(R.color.colorred));
      if (item.getIsOnline() == 0) { //未出勤
        holder.attendView.setText("未出勤");
        holder.attendView.setVisibility(View.VISIBLE);
        holder.attendView.setTextColor(context.getResources().getColor(R.color.colorred));
      } else {
        holder.attendView.setVisibility(View.GONE);
      }
    } else {
      holder.attendView.setVisibility(View.VISIBLE);
      holder.attendView.setTextColor(context.getResources().getColor(R.color.colortime));
      // A session without recordings is shown as live, labelled as ended once the current time is
      // past its end time and as not started otherwise.
      if (DateUtils.now() > item.getClassEndTime()) {
        holder.attendView.setText("已结束");
      } else {
        holder.attendView.setText("未开始");
      }
      holder.typeView.setText("直播");
      holder.typeView.setBackgroundColor(context.getResources().getColor(R.color.colorgreee));
    }
    //处理资料下载
    if (item.getCourseMaterial() == null) {
      holder.materialLayout.setVisibility(View.GONE);
    } else {
      holder.materialLayout.setVisibility(View.VISIBLE);
      DownLoadMaterial downloadMaterial = MaterialDao.getInstance(context).getMaterial(item.getCourseMaterial().getMaterialId());
      if (downloadMaterial == null) {
        // Restores the label the layout had when the holder was built, because a recycled holder
        // may still show a view or in-progress label.
        holder.downloadText.setText(holder.downloadLabel);
        // This handler returns true for every touch event, so a click listener left from an
        // earlier bind never fires while it is attached. The network, WiFi and confirmation checks
        // match those in MyMaterialAdapter.
        holder.materialLayout.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
              case MotionEvent.ACTION_UP:
                if (!NetworkUtil.isNetworkAvailable(context)) {
                  ToastUtils.showShortToast(MyApp.getContext(), "请选择网络连接状况");
                } else {
                  if (!NetworkUtil.isWifiConnected(context) && !PreferenceHelper.getBoolean(context, PrefKeys.allowDown4GKey)) {
                    new AllAlertDialog(context).builder().setTitle("当前非WiFi状态下，确定要下载吗？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                if (listener != null) {
                                  listener.onDownloadMaterial(position, holder, item.getCourseMaterial());
                                }
                              }
                            }).setNegativeButton("取消", null).show();
                  } else {
                    if (listener != null) {
                      listener.onDownloadMaterial(position, holder, item.getCourseMaterial());
                    }
                  }
                }
                break;
            }
            return true;
          }
        });
      } else {
        // Both handlers are cleared first, so a recycled holder does not keep a download or view
        // action from a different row.
        holder.materialLayout.setOnTouchListener(null);
        holder.materialLayout.setOnClickListener(null);
        // Status 4 is the finished case: a click opens the material. Any other status shows the
        // in-progress label.
        if (downloadMaterial.getStatus() == 4) { //如果下载完成
        final String materialLocalPath = downloadMaterial.getMaterialLocalPath();
        final String materialPath = downloadMaterial.getMaterialPath();
          holder.downloadText.setText("查看资料");
          holder.materialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (listener != null) {
                listener.onMaterialView(position, materialLocalPath, item.getCourseMaterial(), materialPath);
              }
            }
          });
        } else {//正在下载
          holder.downloadText.setText("正在下载");
          if (listener != null) {
            // Called on each bind of an unfinished download, passing the material id so the
            // listener can track its progress for this holder.
            listener.onDownloadMaterialId(position, holder, item.getCourseMaterial().getMaterialId());
          }
        }
      }
    }
    //录播信息
    recordAdapter = new LiveRecordAdapter(context, item.getTimeTableRecordlist(), courseId);
    holder.recordList.setAdapter(recordAdapter);
    holder.recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int recordPosition, long id) {
        // The listener receives the parent position derived from this child's id, the child
        // position, the tapped index into the session's record list, the session and the tapped
        // record.
        int position2 = (int) getItemId(position);
        if (listener != null) {
          listener.onRecordClicked(getParentPosition(position2), position, recordPosition, item,
                  item.getTimeTableRecordlist().get(recordPosition));
        }
      }
    });
  }


  public class GroupHolder extends ParentViewHolder {

    LinearLayout bgLayout;
    TextView unitCountView;
    TextView titleView;
    TextView subtitleView;

    public GroupHolder(View itemView) {
      super(itemView);
      bgLayout = (LinearLayout) itemView.findViewById(R.id.video_group_bg_color);
      unitCountView = (TextView) itemView.findViewById(R.id.video_group_unitcount);
      titleView = (TextView) itemView.findViewById(R.id.video_group_tv);
      subtitleView = (TextView) itemView.findViewById(R.id.video_group_tv2);
    }

    @Override
    public void setExpanded(boolean expanded) {
      super.setExpanded(expanded);
      if (!expanded) {
        subtitleView.setSelected(false);
        bgLayout.setBackgroundResource(R.drawable.white_shap);
      } else {
        MobclickAgent.onEvent(context, "expand_list");
        subtitleView.setSelected(true);
        bgLayout.setBackgroundResource(R.drawable.grey_shap);
      }
    }

  }

  public class ChildHolder extends ChildViewHolder {
    CusListView recordList;
    private TextView titleView;
    private TextView typeView;
    private TextView timeView;
    private TextView attendView;

    public TextView downloadText;
    /**
     * The download text as it was inflated from the layout, kept so bindChild can restore it on
     * reuse.
     */
    private CharSequence downloadLabel;
    private LinearLayout materialLayout;

    public ChildHolder(View itemView) {
      super(itemView);
      materialLayout = (LinearLayout) itemView.findViewById(R.id.video_children_ziliao);//资料
      titleView = (TextView) itemView.findViewById(R.id.video_children_tv);
      downloadText = (TextView) itemView.findViewById(R.id.course_item_down_ziliao);
      downloadLabel = downloadText.getText();
      typeView = (TextView) itemView.findViewById(R.id.video_children_type);
      timeView = (TextView) itemView.findViewById(R.id.video_children_tv2);
      attendView = (TextView) itemView.findViewById(R.id.video_children_noattend);
      recordList = (CusListView) itemView.findViewById(R.id.message_lv);
    }
  }

  /**
   * Receives child-row actions. onDownloadMaterialId is called for downloads already in progress,
   * while onDownloadMaterial is called for new ones.
   */
  public interface ScheduleActionListener {
    void onRecordClicked(int uId, int tId, int rId, StudentScheduleVo item, TimetableLiveRecordVo record);
    void onMaterialView(int position, String path, CourseMaterial item, String materialPath);
    void onDownloadMaterial(int parentPosition, ChildHolder holder, CourseMaterial material);

    void onDownloadMaterialId(int parentPosition, ChildHolder holder, String id);
  }

}
