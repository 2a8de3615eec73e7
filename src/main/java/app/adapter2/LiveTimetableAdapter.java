/*
 * Lists a student's upcoming and ongoing live lessons as cards, and lets the user request leave or
 * cancel it from each card. getItemViewType picks one of three card sizes from the list size and
 * the position. onBindViewHolder chooses countdown or live display from the time until start, and
 * the leave or cancel button from the absence flag. Each button sends a signed request through
 * ApiClient. On success it updates the bound lesson object; on any outcome it rebinds that
 * lesson's current row with notifyItemChanged. Taps on the card area go to an optional
 * OnItemClickListener with the bound position.
 */
package app.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.AppStudentTimeTableVo;
import com.example.feng.xuehuiwang.myview.GlideCircleTransform;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;
import okhttp3.Request;

public class LiveTimetableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<AppStudentTimeTableVo> timeTables;
    /**
     * This may stay null; PositionClickListener checks it before forwarding a tap.
     */
    private OnItemClickListener itemClickListener;

    public LiveTimetableAdapter(Context context, List<AppStudentTimeTableVo> timeTables) {
        this.context = context;
        this.timeTables = timeTables;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_scrcy_liveone, null, false);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.leftMargin = DensityUtils.dip2px(context, 10);
                layoutParams1.rightMargin=DensityUtils.dip2px(context,10);
                view.setLayoutParams(layoutParams1);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_scrcy_livemore, null, false);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 155), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.rightMargin = DensityUtils.dip2px(context, 5);
                layoutParams2.leftMargin=DensityUtils.dip2px(context,10);
                view.setLayoutParams(layoutParams2);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_scrcy_livemore, null, false);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 155), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams3.rightMargin = DensityUtils.dip2px(context, 5);
                layoutParams3.leftMargin=DensityUtils.dip2px(context,5);
                view.setLayoutParams(layoutParams3);
                break;
        }
        return new LiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder always wraps its view in a LiveViewHolder.
        final LiveViewHolder viewHolder = (LiveViewHolder) holder;
        // The lesson object is captured here so the request callbacks below update this exact
        // object even if the list changes meanwhile.
        final AppStudentTimeTableVo timeTable = timeTables.get(position);
        // A new listener is attached on every bind so the card reports the position it was last
        // bound at.
        viewHolder.itemLayout.setOnClickListener(new PositionClickListener(position));
        viewHolder.titleText.setText(timeTables.get(position).getTypeAlias());
        viewHolder.classNameText.setText(timeTables.get(position).getTimeTableName());
        viewHolder.teacherNameText.setText(timeTables.get(position).getTeacherNickName());
        // The spinner is hidden on every bind, so the rebind that follows a request removes the
        // spinner shown while it ran.
        viewHolder.progressBar.setVisibility(View.GONE);
        // A lesson with zero or negative time until start is treated as live. Leave can no longer
        // be changed, so the button is shown disabled, with text that depends on whether leave was
        // taken.
        if (timeTables.get(position).getHowLongStart() <= 0) {
            viewHolder.timeAfterText.setText("直播中");
            viewHolder.timeStartText.setVisibility(View.GONE);
            viewHolder.absentButton.setVisibility(View.VISIBLE);
            viewHolder.leaveButton.setVisibility(View.GONE);
            if (timeTables.get(position).isAbsent()==0) {
                viewHolder.absentButton.setText("直播中");
                viewHolder.absentButton.setEnabled(false);
            } else {
                viewHolder.absentButton.setText("已请假");
                viewHolder.absentButton.setEnabled(false);
            }
        } else {
            // Before the start, the countdown and start time are shown. With absence flag 0, the
            // leave button appears; with any other value, the enabled "销假" button appears instead.
            viewHolder.timeAfterText.setText(DateUtils.formatDurationMinutes(timeTables.get(position).getHowLongStart()) + "后");
            viewHolder.timeStartText.setVisibility(View.VISIBLE);
            viewHolder.timeStartText.setText("" + timeTables.get(position).getLiveStartTime());
            if (timeTables.get(position).isAbsent()==0) {
                viewHolder.leaveButton.setVisibility(View.VISIBLE);
                viewHolder.absentButton.setVisibility(View.GONE);
            } else {
                viewHolder.leaveButton.setVisibility(View.GONE);
                viewHolder.absentButton.setVisibility(View.VISIBLE);
                viewHolder.absentButton.setEnabled(true);
                viewHolder.absentButton.setText("销假");
            }
        }

        //销假
        viewHolder.absentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the network is unavailable, only a toast is shown and the button stays as
                // it was.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请检查网络连接状况");
                    return;
                }
                // The button is swapped for the spinner until one of the callbacks rebinds the
                // row.
                viewHolder.absentButton.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("stuId", MyApp.userId);
                // The ids are read at click time from the position captured when the row was
                // bound.
                params.put("timetableId", timeTables.get(position).getTimeTableId());
                params.put("courseId", timeTables.get(position).getCourseId());
                ApiClient.getSignedParams(ApiUrls.DELETE_ABSENT_URL, params, new ApiCallback() {
                    @Override
                    public void onResponse(String json) {
                        LogUtils.log("v3AbsentLeave==" + json);
                        // The holder may show another lesson by now, and a refresh may have moved
                        // this one, so the lesson bound here is changed and its current row is
                        // rebound. The payload makes that row rebind in place instead of
                        // cross-fading to a new holder. indexOf is -1 once a refresh has replaced
                        // the lesson, and then no row is rebound.
                        timeTable.setAbsent(0);
                        notifyItemChanged(timeTables.indexOf(timeTable), timeTable);
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure or error the model is left unchanged and the lesson's row is
                        // rebound, which brings the original button back so the user can retry.
                        ToastUtils.showShortToast(MyApp.getContext(), msg);
                        notifyItemChanged(timeTables.indexOf(timeTable), timeTable);

                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logWithTag("TAG", "e.getmessage==" + e.getMessage());
                        notifyItemChanged(timeTables.indexOf(timeTable), timeTable);
                    }
                });
            }
        });

        //请假
        viewHolder.leaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is recorded before the network check, so a tap while offline
                // is still counted.
                MobclickAgent.onEvent(context, "courseleave1");
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请检查网络连接状况");
                    return;
                }
                // Same flow as cancelling leave, but it posts to the leave endpoint.
                viewHolder.leaveButton.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("stuId", MyApp.userId);
                params.put("timetableId", timeTables.get(position).getTimeTableId());
                params.put("courseId", timeTables.get(position).getCourseId());
                ApiClient.getSignedParams(ApiUrls.LEAVE_URL, params, new ApiCallback() {
                    @Override
                    public void onResponse(String json) {
                        LogUtils.log("v3AbsentLeave==" + json);
                        // Setting absent to 1 makes the rebind take the "销假" branch above.
                        timeTable.setAbsent(1);
                        notifyItemChanged(timeTables.indexOf(timeTable), timeTable);
                    }

                    @Override
                    public void onFail(String msg) {
                        // The absence flag is left at 0, so the rebind brings the leave button
                        // back for another try.
                        ToastUtils.showShortToast(MyApp.getContext(), msg);
                        notifyItemChanged(timeTables.indexOf(timeTable), timeTable);

                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logWithTag("TAG", "e.getmessage==" + e.getMessage());
                        notifyItemChanged(timeTables.indexOf(timeTable), timeTable);
                    }
                });
            }
        });
        // The teacher's logo is drawn as a circle, with the same drawable shown while loading and
        // on error.
        Glide.with(MyApp.getContext()).load(timeTables.get(position).getTeacherLogoUrl())
                .placeholder(R.drawable.pho_all).error(R.drawable.pho_all).transform(new GlideCircleTransform(MyApp.getContext())).into(viewHolder.teacherAvatar);
    }

    // 0: no data, 1: single item, 2: first of several, 3: the following ones
    @Override
    public int getItemViewType(int position) {
        // With one lesson the only type is 1. Type 0 is returned only for an empty or null list,
        // and then getItemCount is 0, so no row asks for it.
        int returnType = 1;
        if (timeTables == null || timeTables.size() == 0) {
            returnType = 0;
        } else if (timeTables.size() == 1) {
            returnType = 1;
        } else if (position == 0) {
            returnType = 2;
        } else {
            returnType = 3;
        }
        return returnType;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return timeTables == null ? 0 : timeTables.size();
    }

    class LiveViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private TextView titleText;
        private TextView classNameText;
        private ImageView teacherAvatar;
        private TextView teacherNameText;
        private TextView timeAfterText;
        private TextView timeStartText;
        private Button leaveButton;
        private Button absentButton;
        private ProgressBar progressBar;

        /**
         * Each child view is looked up once here, and both button listeners are attached to these
         * fields on every bind.
         */
        public LiveViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_gotoliveroom);
            titleText = (TextView) itemView.findViewById(R.id.tv_livename);
            teacherAvatar = (ImageView) itemView.findViewById(R.id.iv_liveteacher_avator);
            classNameText = (TextView) itemView.findViewById(R.id.tv_live_zjname);
            teacherNameText = (TextView) itemView.findViewById(R.id.tv_liveteacher_name);
            timeAfterText = (TextView) itemView.findViewById(R.id.tv_timeafter);
            timeStartText = (TextView) itemView.findViewById(R.id.tv_timestart);
            leaveButton = (Button) itemView.findViewById(R.id.btn_qj);
            absentButton = (Button) itemView.findViewById(R.id.btn_xj);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    public void prependData(List<AppStudentTimeTableVo> list) {
        insertData(0,list);
    }
    /**
     * A null or empty list is ignored. Otherwise the lessons go in at position, which must lie
     * within the current size, and the whole list is refreshed.
     */
    public void insertData(int position,List<AppStudentTimeTableVo> list) {
        if (list != null && list.size() > 0) {
            timeTables.addAll(position,list);
            notifyDataSetChanged();
        }
    }
    /**
     * Because the list is shared with the constructor's caller, the caller's list is emptied too.
     */
    public void clearData() {
        timeTables.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the position from bind time and forwards it only for taps on the card layout with id
     * ll_gotoliveroom.
     */
    private class PositionClickListener implements View.OnClickListener {
        int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The id check means this listener does nothing if it is ever attached to another
            // view.
            switch (v.getId()) {
                case R.id.ll_gotoliveroom:
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                    break;
            }
        }
    }
}
