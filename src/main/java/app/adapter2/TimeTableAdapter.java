/*
 * Lists the timetable sessions of a live course: each row shows the session name and, once the
 * session has ended by the supplied current time and allows free audit, a replay label. Tapping
 * that label runs playReplay, which needs MyApp.userId and a non-empty record list: a single
 * record plays directly, while several records first open a dialog that lists them through
 * ReplayAdapter. Both paths build a PlayModel with type 88 and start position 0 and pass it to
 * LiveCourseHelper, whose callback either starts the returned intent or toasts the failure
 * message.
 */
package app.adapter2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.LiveCourseHelper;
import com.example.feng.xuehuiwang.base.PlayCallback;
import com.example.feng.xuehuiwang.model.BuyGetCourseData;
import com.example.feng.xuehuiwang.model.PlayModel;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.util.List;

public class TimeTableAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept as given and not copied; playReplay reads each session's record list from it when a row
     * is tapped.
     */
    private List<BuyGetCourseData.LiveBean.DataBeanX.TimeTableListBean> timeTableList;
    private LayoutInflater inflater;
    /**
     * A decimal string parsed with Long.valueOf on each bind and compared with getClassEndTime, so
     * it must be numeric and in the same unit as that value, or getView throws
     * NumberFormatException.
     */
    private String currentTime;
    //录播
    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();
    /**
     * Holds the replay chooser opened most recently; each new chooser replaces it.
     */
    AlertDialog dialog;
    /**
     * The id given at construction, copied into every PlayModel built here.
     */
    private String courseId;

    public TimeTableAdapter(Context context, List<BuyGetCourseData.LiveBean.DataBeanX.TimeTableListBean> timeTableList, String currentTime, String id) {
        this.context = context;
        this.timeTableList = timeTableList;
        this.currentTime = currentTime;
        this.courseId = id;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Yields the session count in both branches, so an empty list gives 0 rows.
        return timeTableList.size() == 0 ? 0 : timeTableList.size();
    }

    @Override
    public Object getItem(int position) {
        return timeTableList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Reuses the layout of the catalog rows, with the second text view acting as the
            // status label.
            convertView = inflater.inflate(R.layout.out_line_lv_item_lv,
                    null);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.out_line_lv_item_tv);
            viewHolder.statusView = (TextView) convertView
                    .findViewById(R.id.out_line_lv_item_tv2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(timeTableList.get(position).getTimeTableName());

        // This is a strict comparison, so a session whose end time equals currentTime is not yet
        // treated as ended. currentTime is fixed at construction, so rows only change state when a
        // new adapter is built. A reused row drops the replay action of the row it showed before.
        viewHolder.statusView.setOnClickListener(null);
        if (Long.valueOf(currentTime) > timeTableList.get(position).getClassEndTime()) {
            // getClassFreeAudit must be exactly 1 for an ended session to offer replay; e.g.
            // currentTime "2000" with end time 1500 and audit 1 shows the label, while audit 0
            // leaves it blank.
            if (timeTableList.get(position).getClassFreeAudit() == 1) {
                viewHolder.statusView.setText("回放");
                viewHolder.statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playReplay(position);
                    }
                });
            } else {

                viewHolder.statusView.setText("");

            }
        } else {
            viewHolder.statusView.setText("");

        }
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        TextView statusView;
    }

    /**
     * Bound to the looper of the thread that builds the adapter; code -1 toasts the String in
     * msg.obj, code -2 shows a fixed message instead, and other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    String description = (String) msg.obj;
                    Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    String desc = (String) msg.obj;
                    Toast.makeText(context, "该视频暂时无法播放", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Checks run in a fixed order: login first, then whether any record exists, then one record
     * against several.
     */
    private void playReplay(int position) {
        if (MyApp.userId == null) {
            ToastUtils.showShortToast(MyApp.getContext(), "请先登录");
        } else if (timeTableList.get(position).getRecordList().size() != 0) {
            if (timeTableList.get(position).getRecordList().size() > 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View view = View.inflate(context, R.layout.message_layout_lv, null);
                builder.setView(view);
                dialog = builder.create();
                dialog.show();
                TextView tv = (TextView) view.findViewById(R.id.message_tv);
                tv.setText("请选择回放");
                ListView lv = (ListView) view.findViewById(R.id.message_lv);
                // Each record becomes one row of the chooser, drawn by ReplayAdapter.
                lv.setAdapter(new ReplayAdapter(context, timeTableList.get(position).getRecordList()));

                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position1, long id) {
                        // position still names the tapped session, and position1 names the record
                        // picked inside it.
                        String roomId = timeTableList.get(position).getRecordList().get(position1).getSpecRoomid();
                        String liveId = timeTableList.get(position).getRecordList().get(position1).getLiveId();
                        // The chooser closes as soon as a record is picked, before the play
                        // request is made.
                        dialog.dismiss();
                        PlayModel play = new PlayModel();
                        play.setLastPlayerTime(0);
                        play.setCourseId(courseId);
                        play.setLiveRoomId(roomId);
                        play.setLiveId(liveId);
                        play.setType(88);
                        play.setTimeTableName(timeTableList.get(position).getTimeTableName());
                        // The timetable id comes from the picked record, while the class unit id
                        // comes from the session.
                        play.setTimeTableId(timeTableList.get(position).getRecordList().get(position1).getTimeTableId());
                        play.setClassUnitId(timeTableList.get(position).getClassUnitId());
                        // LiveCourseHelper answers through PlayCallback: onIntentReady hands over
                        // the intent to start, and onLaunchFail hands over a message to toast.
                        LiveCourseHelper.getInstance().playLiveThreeToThree(play, new PlayCallback() {
                            @Override
                            public void onIntentReady(Intent intent) {
                                dialog.dismiss();
                                context.startActivity(intent);
                            }

                            @Override
                            public void onLaunchFail(String message) {
                                dialog.dismiss();
                                ToastUtils.showShortToast(MyApp.getContext(), message);
                            }
                        });
                    }
                });
            } else {
                // With exactly one record no chooser is shown; the PlayModel takes the same fields
                // from record 0, and the callback has no dialog to close.
                String roomId = timeTableList.get(position).getRecordList().get(0).getSpecRoomid();
                String liveId = timeTableList.get(position).getRecordList().get(0).getLiveId();

                PlayModel play = new PlayModel();
                play.setLastPlayerTime(0);
                play.setCourseId(courseId);
                play.setLiveRoomId(roomId);
                play.setLiveId(liveId);
                play.setType(88);
                play.setTimeTableName(timeTableList.get(position).getTimeTableName());
                play.setTimeTableId(timeTableList.get(position).getRecordList().get(0).getTimeTableId());
                play.setClassUnitId(timeTableList.get(position).getClassUnitId());
                LiveCourseHelper.getInstance().playLiveThreeToThree(play, new PlayCallback() {
                    @Override
                    public void onIntentReady(Intent intent) {
                        context.startActivity(intent);
                    }

                    @Override
                    public void onLaunchFail(String message) {
                        ToastUtils.showShortToast(MyApp.getContext(), message);
                    }
                });
            }
        } else {
            ToastUtils.showShortToast(MyApp.getContext(), "此视频暂不支持播放");

        }

    }

}
