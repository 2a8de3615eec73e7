/*
 * Lists replay recordings of a course's live sessions: each row is labelled "回看" with its 1-based
 * number and has a circular watch-progress bar and a download control. Download state is looked up
 * in DownloadDatabase under a key made from the room id, the live id and ".ccr", and the same key
 * becomes the download id of any new task. Tapping the download icon asks the server for an
 * offline package URL for the record's ccRecordId. On success it builds a DownloadInfo from the
 * record, the course id and the stored user info, then adds it to the database and notifies its
 * listeners.
 */
package app.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.TimetableLiveRecordVo;
import com.example.feng.xuehuiwang.model.UserInfo;
import com.example.feng.xuehuiwang.myview.CusCircleProgressBar;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import download.DownloadInfo;
import download.DownloadTask;
import network.ApiCallback;
import network.ApiClient;
import startup.DownloadDatabase;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 *
 * 文件名：LiveRecordAdapter
 * <p/>
 * 文件作用描述：listview适配器
 * <p/>
 */
public class LiveRecordAdapter extends BaseAdapter {
    private Context context;
    private List<TimetableLiveRecordVo> records;
    private LayoutInflater inflater;
    /**
     * Fixed at construction and copied into every download task this adapter creates.
     */
    private final String courseId;

    public LiveRecordAdapter(Context context, List<TimetableLiveRecordVo> records, String courseId) {
        this.context = context;
        this.records = records;
        this.courseId = courseId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (records == null) ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final TimetableLiveRecordVo record = records.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_play, null);
            viewHolder.messageText = (TextView) convertView.findViewById(R.id.msg_item_tv);
            viewHolder.progressBar = (CusCircleProgressBar) convertView.findViewById(R.id.course_item_playpro);
            viewHolder.progressText = (TextView) convertView.findViewById(R.id.tv_progress);
            viewHolder.downloadIcon = (ImageView) convertView.findViewById(R.id.iv_download_video);
            viewHolder.downloadText = (TextView) convertView.findViewById(R.id.tv_download_video);
            viewHolder.loadingBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Progress shows only when both the total length and the last played time are positive;
        // otherwise the bar is set to 0, which also clears a value left on a recycled row.
        if (record.getTimePeriod() > 0 && record.getLastPlayerTime() > 0) {
            viewHolder.progressBar.setMax(record.getTimePeriod());
            viewHolder.progressBar.setProgress(record.getLastPlayerTime());
        } else {
            viewHolder.progressBar.setProgress(0);
        }
        // The room id depends on the record type: type 1 uses the live room id, type 3 the special
        // room id, and any other type keeps an empty id and hides both download views.
        String roomId = "";
        if (record.getRecordType() == 1) {
            roomId = record.getLiveRoomId();
        } else if (record.getRecordType() == 3) {
            roomId = record.getSpecRoomid();

        } else {
            viewHolder.downloadIcon.setVisibility(View.GONE);
            viewHolder.downloadText.setVisibility(View.GONE);
        }
        // Type 2 skips the download block entirely; types other than 1 and 3 enter it with an
        // empty room id, so their key is just the live id plus ".ccr".
        if (record.getRecordType() != 2) {
            //2017年10月10日
            long startTimeBatch = 1507564800000L;

            // Records that started before the cutoff timestamp get no download icon.
            if (record.getStartTime() < startTimeBatch) {
                viewHolder.downloadIcon.setVisibility(View.GONE);
            } else {
                // 最终的下载id,出现再次用来判断文件是否存在
                final StringBuilder keyBuilder = new StringBuilder(roomId);
                keyBuilder.append(record.getLiveId());
                keyBuilder.append(".ccr");
                // A non-null task means a download was already queued under this key, and its
                // status picks the label text.
                DownloadTask wrapper = DownloadDatabase.getInstance(MyApp.getContext()).getLiveTask(keyBuilder.toString());
                if (wrapper != null) {
                    Log.e("TAG", "wrapper.getStatus()=" + wrapper.getStatus());
                    // The listed in-progress statuses show "正在下载" and the completed status shows
                    // "已下载"; any other status leaves the label text as it was.
                    switch (wrapper.getStatus()) {
                        case 12:
                        case 100:
                        case 200:
                        case 300:
                        case 500:
                            viewHolder.downloadIcon.setVisibility(View.GONE);
                            viewHolder.downloadText.setVisibility(View.VISIBLE);
                            viewHolder.downloadText.setText("正在下载");
                            break;
                        case 16:
                            //表示下载完成
                            viewHolder.downloadIcon.setVisibility(View.GONE);
                            viewHolder.downloadText.setVisibility(View.VISIBLE);
                            viewHolder.downloadText.setText("已下载");
                            break;
                        default:
                            break;
                    }
                    // Whatever the status, an existing task hides the icon and shows the label, so
                    // the icon cannot be tapped for a key that is already queued.
                    viewHolder.downloadIcon.setVisibility(View.GONE);
                    viewHolder.downloadText.setVisibility(View.VISIBLE);
                } else {
                    // No task yet: hide the label and show the icon so a download can be started.
                    viewHolder.downloadText.setVisibility(View.GONE);
                    viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                }

                //下载地址
                final String finalRoomId = roomId;
                viewHolder.downloadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap inside the fast-click window is ignored, and a blank ccRecordId
                        // shows an error toast without sending any request.
                        if (DateUtils.isFastClick()) {
                            //快速点击检验

                        } else if (TextUtils.isEmpty(record.getCcRecordId())) {
                            ToastUtils.showShortToast(MyApp.getContext(), "下载地址有误");
                        } else {
                            // The spinner takes the icon's place while the request runs, so the
                            // row cannot start a second request.
                            viewHolder.loadingBar.setVisibility(View.VISIBLE);
                            viewHolder.downloadIcon.setVisibility(View.GONE);
                            Map<String, Object> publicParams = new HashMap<>();
                            publicParams.put("ccRecordId", record.getCcRecordId());
                            // The only parameter is ccRecordId, passed to
                            // ApiClient.getSignedParams along with the offline URL endpoint.
                            ApiClient.getSignedParams(ApiUrls.LIVE_OFFLINE_URL, publicParams, new ApiCallback() {
                                @Override
                                public void onResponse(String response) {
                                    LogUtils.logWithTag("TAG", "getLiveVideoOfflineUrlresponse=" + response);
                                    viewHolder.loadingBar.setVisibility(View.GONE);
                                    // The response must carry "offlinePackageUrl"; a missing or
                                    // empty value ends with an error toast and leaves the icon
                                    // hidden.
                                    String offlineUrl = JsonUtils.getJsonString(response, "offlinePackageUrl");
                                    if (TextUtils.isEmpty(offlineUrl)) {
                                        ToastUtils.showShortToast(MyApp.getContext(), "下载地址有误");
                                    } else {
                                        DownloadInfo info = new DownloadInfo();
                                        info.setDownloadUrl(offlineUrl.toString());
                                        info.setDownloadId(keyBuilder.toString());
                                        // The file name is the timetable name, then "回看", then the
                                        // 1-based row number; row index 2 gives a name ending in
                                        // "回看3".
                                        info.setFileName(record.getTimeTableName() + "回看" + (position + 1));
                                        info.setVideoStartTime(new Date(record.getStartTime()));
                                        info.setStuId(MyApp.userId);
                                        // User info is read back from preferences as JSON; without
                                        // it no task is saved and the user is told to log in
                                        // again.
                                        UserInfo userInfo = JsonUtils.fromJson(PreferenceHelper.getString(MyApp.getContext(), PrefKeys.userInfoKey), UserInfo.class);
                                        if (userInfo == null) {
                                            ToastUtils.showShortToast(MyApp.getContext(), "没有查到用户信息,请重新登录");
                                        } else {
                                            // The first non-empty of real name and nickname is
                                            // used, else the mobile number.
                                            String name = (!userInfo.getStuRealName().isEmpty()) ? userInfo.getStuRealName() : ((!userInfo.getStuNickName().isEmpty()) ? userInfo.getStuNickName() : userInfo.getStuMobileNumber());
                                            info.setStuName(name);
                                            info.setCourseId(courseId);
                                            info.setTimetableId(record.getTimetableId());
                                            info.setRoomId(finalRoomId);
                                            info.setCcRecordId(record.getCcRecordId());
                                            //notify
                                            DownloadDatabase.getInstance(MyApp.getContext()).addLiveTask(info);
                                            DownloadDatabase.notifyListeners();
                                            // The label is shown with whatever text it already
                                            // holds; the next bind sets the text from the task
                                            // status.
                                            viewHolder.downloadText.setVisibility(View.VISIBLE);

                                        }

                                    }
                                }

                                @Override
                                public void onFail(String message) {
                                    LogUtils.logWithTag("TAG", "getLiveVideoOfflineUrlonFail=" + message);
                                    // Both failure paths hide the spinner and show "下载失败", leaving
                                    // the icon hidden until the row is bound again.
                                    viewHolder.loadingBar.setVisibility(View.GONE);
                                    viewHolder.downloadText.setVisibility(View.VISIBLE);
                                    viewHolder.downloadText.setText("下载失败");
                                    ToastUtils.showShortToast(MyApp.getContext(), message);


                                }

                                @Override
                                public void onError(Request request, Exception exception) {
                                    ToastUtils.showShortToast(MyApp.getContext(), "下载地址有误");
                                    viewHolder.loadingBar.setVisibility(View.GONE);
                                    viewHolder.downloadText.setVisibility(View.VISIBLE);
                                    viewHolder.downloadText.setText("下载失败");
                                    LogUtils.logWithTag("TAG", "getLiveVideoOfflineUrlonError=" + exception.getMessage());

                                }
                            });
                        }

                    }
                });
            }
        }

        // The row title is "回看" followed by the 1-based row number, matching the download file
        // name.
        viewHolder.messageText.setText("回看" + (position + 1));
        return convertView;
    }

    //创建viewHolder
    class ViewHolder {
        TextView messageText;
        CusCircleProgressBar progressBar;
        TextView progressText;
        ImageView downloadIcon;
        ProgressBar loadingBar;
        TextView downloadText;
    }


}
