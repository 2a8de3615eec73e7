/*
 * Binds each live-replay offline task to a row showing its name, status text, percent bar and
 * sizes. Every bind and every count reads the DownloadDatabase singleton directly, so the adapter
 * keeps no list of its own. It shows whatever the database holds at the moment the RecyclerView
 * asks, and changes appear only after the adapter is notified.
 */
package privefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import download.DownloadTask;
import startup.DownloadDatabase;

/**
 * 直播回放离线下载列表，按加入顺序列出 DownloadDatabase 里的任务
 */
public class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.DownloadViewHolder> {
    private final Context context;

    public DownloadListAdapter(Context context) {
        this.context = context;
    }

    private List<DownloadTask> tasks() {
        // Builds a fresh list from the map's values() on every call. Positions follow that
        // iteration order, so the map must iterate in a stable order for rows to stay put.
        return new ArrayList<>(DownloadDatabase.getInstance(context).getLiveTasks().values());
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_download, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        // The task list is rebuilt for every bound row. The position is only valid while the map
        // still holds the number of entries getItemCount reported.
        DownloadTask task = tasks().get(position);
        holder.downloadUrl = task.getDownloadUrl();
        holder.downloadId = task.getDownloadId();
        holder.fileName.setText(task.getFileName());
        holder.status.setText(statusText(task.getStatus()));
        long end = task.getEnd();
        long start = task.getStart();
        holder.progressBar.setMax(100);
        // The multiplication is done in long before dividing. For example, start 2500 of end 10000
        // gives 25. An unknown end of 0 shows 0 instead of dividing by zero.
        holder.progressBar.setProgress(end > 0 ? (int) (start * 100 / end) : 0);
        // Shows downloaded over total, both formatted by FileUtils.formatSize.
        holder.size.setText(FileUtils.formatSize(start) + "/" + FileUtils.formatSize(end));
    }

    @Override
    public int getItemCount() {
        // Counts straight from the map so the count and the bound rows come from the same source.
        return DownloadDatabase.getInstance(context).getLiveTasks().size();
    }

    /**
     * 状态与 PilotActivity 的点击处理一致
     */
    private String statusText(int status) {
        // Mixes the Downloader codes (100 to 500) with post-download codes (10 to 17). A finished
        // download (400) reads the same as 10, waiting to unzip. Unknown codes show an empty
        // string.
        switch (status) {
            case 100:
                return "等待下载";
            case 200:
                return "正在下载，点击暂停";
            case 300:
                return "已暂停，点击继续";
            case 400:
            case 10:
                return "等待解压";
            case 11:
                return "解压中";
            case 12:
                return "下载失败，点击重新下载";
            case 13:
            case 17:
                return "解压失败，点击重新下载";
            case 15:
                return "校验中";
            case 16:
                return "已下载，点击播放";
            case 500:
                return "下载出错，点击重试";
            default:
                return "";
        }
    }

    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        public TextView fileName;
        /**
         * Copied from the task at bind time. The adapter itself never reads them back.
         */
        public String downloadUrl;
        public String downloadId;
        TextView status;
        TextView size;
        ProgressBar progressBar;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            fileName = (TextView) itemView.findViewById(R.id.live_download_name);
            status = (TextView) itemView.findViewById(R.id.live_download_status);
            size = (TextView) itemView.findViewById(R.id.live_download_size);
            progressBar = (ProgressBar) itemView.findViewById(R.id.live_download_progress);
        }
    }
}
