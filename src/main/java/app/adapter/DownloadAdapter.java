/*
 * Feeds a list of download tasks into a list view, one row per task showing title, status label,
 * speed, progress text and a progress bar. Each row's widgets are looked up once when the row is
 * inflated and kept in a holder stored as the view tag, so recycled rows skip the lookups. The
 * task list is held by reference, so a caller changes it and then notifies the adapter for rows to
 * refresh.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

import config.DownloadTask;

import java.util.List;

/**
 * 下载适配器
 */

public class DownloadAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller; getCount and getView read it live, so its size must match what the
     * list view was last told.
     */
    private List<DownloadTask> tasks;

    public DownloadAdapter(Context context, List<DownloadTask> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when tasks are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadTask task = tasks.get(position);
        DownloadViewHolder viewHolder;
        // A null convertView means there is no row to recycle; otherwise the tag set below already
        // holds the widgets.
        if (convertView == null) {
            convertView = (LinearLayout) View.inflate(context, R.layout.download_single_layout, null);
            TextView titleView = (TextView) convertView.findViewById(R.id.download_title);
            TextView statusView = (TextView) convertView.findViewById(R.id.download_status);
            TextView speedView = (TextView) convertView.findViewById(R.id.download_speed);
            TextView progressTextView = (TextView) convertView.findViewById(R.id.download_progress);
            ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.download_progressBar);
            // A max of 100 means getProgress is treated as a percentage; the bar clamps values
            // outside 0..100.
            progressBar.setMax(100);
            viewHolder = new DownloadViewHolder();
            viewHolder.progressBar = progressBar;
            viewHolder.progressTextView = progressTextView;
            viewHolder.speedView = speedView;
            viewHolder.statusView = statusView;
            viewHolder.titleView = titleView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DownloadViewHolder) convertView.getTag();
        }

        viewHolder.titleView.setText(task.getDownloadInfo().getTitle());
        viewHolder.statusView.setText("" + statusText(task.getStatus()));
        // 200 is the downloading status, and only then is a speed shown.
        if (task.getStatus() == 200) {
            viewHolder.speedView.setText(task.getSpeedText(context));
            viewHolder.progressTextView.setText(task.getProgressText(context));
            viewHolder.progressBar.setProgress((int)task.getProgress());
        } else {
            // Clearing matters because a recycled row may still show the speed of a task that was
            // downloading before.
            viewHolder.speedView.setText("");
            viewHolder.progressTextView.setText(task.getProgressText(context));
            viewHolder.progressBar.setProgress((int) task.getProgress());
        }
        return convertView;
    }

    /**
     * Maps status codes 100 through 500 to display labels; any other code leaves the result null.
     */
    private String statusText(int status) {
        String statusString = null;
        switch (status) {
            case 100:
                statusString = "等待中";
                break;
            case 200:
                statusString = "下载中";
                break;
            case 300:
                statusString = "已暂停";
                break;
            case 400:
                statusString = "已完成";
                break;
            case 500:
                statusString = "已完成";
                break;
        }
        return statusString;
    }
    /**
     * Caches a row's widgets so getView sets text without searching the view tree again.
     */
    public class DownloadViewHolder {
        public TextView titleView;
        public TextView statusView;
        public TextView speedView;
        public TextView progressTextView;
        public ProgressBar progressBar;
    }
}
