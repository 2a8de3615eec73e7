/*
 * Lists materials that are still downloading and keeps each row in step with the DownLoadManager.
 * Every bind draws the name, the progress bar and the done-over-total size text, registers a
 * listener for that material's id and sets up the buttons from the item's integer status. The
 * manager callbacks change the shared list entry's status or progress and ask for a rebind. The
 * click handlers start, stop, restart or remove tasks. When a completion or a delete leaves the
 * list empty, OnEmptyListener is told.
 */
package app.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.myview.CusNoScorllSeekBar;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadListener;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DownloadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's own list. Removals made here on completion or delete change it
     * directly.
     */
    private final ArrayList<DownLoadMaterial> materials;
    private final DownLoadManager downloadManager;
    private OnEmptyListener emptyListener;
    /**
     * It is cleared by a delete click and set back by a background thread 500 ms later, so further
     * delete clicks in that window skip the removal.
     */
    private boolean canDelete = true;//防止删除时重复回调删除
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the root layout params from the XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_downloading_material, null, false);
        DownloadingViewHolder holder = new DownloadingViewHolder(view);
        return holder;
    }

    public DownloadingAdapter(Context context, ArrayList<DownLoadMaterial> materials, DownLoadManager downloadManager) {
        this.context = context;
        this.materials = materials;
        this.downloadManager = downloadManager;
    }

    public void setEmptyListener(OnEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        final DownloadingViewHolder holder = (DownloadingViewHolder) viewholder;
        final DownLoadMaterial item = materials.get(position);
        holder.titleView.setText(item.getMaterialName());
        LogUtils.log("downloading_onBindViewHolder" + "position=" + position + ";name==" + item.getMaterialName());

        // Byte counts are long and are narrowed to int for the bar. The text uses
        // FileUtils.formatSize for both the done value and the total.
        holder.progressBar.setMax((int) item.getTotalprogress());
        holder.progressBar.setProgress((int) item.getProgress());

        String allString = FileUtils.formatSize(item.getTotalprogress());
        String edString = FileUtils.formatSize(item.getProgress());

        holder.progressText.setText(edString + "/" + allString);

        try {
            // A new listener is registered for this material id on every bind. It captures this
            // holder, this item and the position current at bind time.
            downloadManager.setTaskListener(item.getMaterialId(), new DownLoadListener() {
                @Override
                public void onTaskStarted(DownLoadMaterial material) {
                    // This start callback sets status 2 and redraws the row so that the buttons
                    // are rebuilt for the running state.
                    item.setStatus(2);
                    notifyItemChanged(position);
                }

                @Override
                public void onTaskStarted(DownLoadMaterial downLoadMaterial, boolean Multiple) {
                    String allString = FileUtils.formatSize(downLoadMaterial.getTotalprogress());
                    String edString = FileUtils.formatSize(downLoadMaterial.getProgress());
                    // Progress is applied only while the formatted done and total strings differ.
                    // Once they read the same, the bar and text stop changing and completion is
                    // left to onTaskCompleted.
                    if (!allString.equals(edString)) {
                        // The captured position is checked against the current list size, because
                        // removals may have shrunk the list since the bind.
                        if (position <= materials.size() - 1) {
                            holder.progressBar.setProgress((int) downLoadMaterial.getProgress());
                            holder.progressText.setText(edString + "/" + allString);
                            item.setProgress(downLoadMaterial.getProgress());
                            // The total is copied from the callback only when the item has none
                            // yet (zero or less), so a known total is never overwritten.
                            if (item.getTotalprogress() <= 0) {
                                item.setTotalprogress(downLoadMaterial.getTotalprogress());
                            }
                        }
                    }
                }

                @Override
                public void onTaskStopped(DownLoadMaterial downLoadMaterial, boolean Multiple) {
                    LogUtils.log("downloading_onStop==" + position + ";getMaterialName" + downLoadMaterial.getMaterialName());
                    // A stop carrying the flag sets status 1, so the manager button is rebuilt.
                    // The stop without a flag sets status 3, which shows the reload button
                    // instead.
                    item.setStatus(1);
                    notifyItemChanged(position);
                }

                @Override
                public void onTaskStopped(DownLoadMaterial downLoadMaterial) {
                    item.setStatus(3);
                    notifyItemChanged(position);
                }

                @Override
                public void onTaskCompleted(DownLoadMaterial downLoadMaterial) {
                    LogUtils.log("downloading_onSuccess" + "position=" + position + ";getMaterialName" + downLoadMaterial.getMaterialName());
                    // The row is looked up with indexOf and not the captured position, which can
                    // be stale after earlier removals. If the item is already gone, nothing is
                    // removed.
                    int index = materials.indexOf(item);
                    if (index >= 0) {
                        materials.remove(index);
                        notifyItemRemoved(index);
                        // Rebinding the rows from the removed index onward registers fresh
                        // listeners and click handlers that carry the shifted positions.
                        notifyItemRangeChanged(index, getItemCount());
                    }
                    if (materials == null||materials.size()==0) {
                        if (emptyListener != null)
                            emptyListener.onEmpty();
                    }
                }
            });
            // Statuses 0, 1, 2 and 5 show the manager button with a label, and 0 and 2 share the
            // same label. Status 3 shows only the reload button. Status 4 removes the item. Any
            // other value leaves both visibilities as the recycled row had them.
            switch (item.getStatus()) {
                case 0:
                    holder.managerView.setVisibility(View.VISIBLE);
                    holder.reloadView.setVisibility(View.GONE);
                    holder.managerView.setText("暂停");
                    break;
                case 1:
                    holder.managerView.setVisibility(View.VISIBLE);
                    holder.reloadView.setVisibility(View.GONE);
                    holder.managerView.setText("继续");
                    break;
                case 5:
                    holder.managerView.setVisibility(View.VISIBLE);
                    holder.reloadView.setVisibility(View.GONE);
                    holder.managerView.setText("等待中");
                    break;
                case 3:
                    holder.reloadView.setVisibility(View.VISIBLE);
                    holder.managerView.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.managerView.setVisibility(View.VISIBLE);
                    holder.reloadView.setVisibility(View.GONE);
                    holder.managerView.setText("暂停");
                    break;
                case 4:
                    LogUtils.log("downloading_TASK_SUCCESS_" + "position=" + position + "name=" + item.getMaterialName());
                    // A status-4 item found during bind is removed at once, and the return skips
                    // the click handlers, so its recycled row keeps the handlers it already had.
                    if (materials.remove(item)) {
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, getItemCount());
                    }
                    return;
            }
            holder.managerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Statuses 0 and 2 stop the task and set 1, and status 1 starts it and sets 2.
                    // Any other status makes the click do nothing. Case 0 reads the id from the
                    // item, while cases 1 and 2 read it through the captured position.
                    switch (item.getStatus()) {
                        case 0:
                            //暂停
                            MobclickAgent.onEvent(context, "pause1");
                            downloadManager.stopTask(item.getMaterialId());
                            item.setStatus(1);
                            notifyItemChanged(position);
                            break;
                        case 1:
                            //继续
                            downloadManager.startTask(materials.get(position).getMaterialId());
                            item.setStatus(2);
                            notifyItemChanged(position);
                            break;
                        case 2:
                            MobclickAgent.onEvent(context, "pause1");
                            downloadManager.stopTask(materials.get(position).getMaterialId());
                            item.setStatus(1);
                            notifyItemChanged(position);
                            break;
                    }

                }
            });
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The analytics event is sent on every delete click, including clicks ignored
                    // by the canDelete guard.
                    MobclickAgent.onEvent(context, "download_d");
                    LogUtils.log("downloading_item_delete=" + position + ";name" + item.getMaterialName());
                    //删除
                    if (canDelete) {
                        canDelete = false;
                        // The row is taken out of the list before the manager is told to remove
                        // the task, so the view updates even when removeTask takes time.
                        if (materials.remove(item)) {
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, getItemCount());
                        }
                        downloadManager.removeTask(item);
                        // The sleep runs off the main thread, so the UI is not blocked while the
                        // delete guard is held.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                    canDelete = true;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    // The empty check runs on every delete click, whether or not this click
                    // removed anything.
                    if (materials == null||materials.size()==0) {
                        if (emptyListener != null)
                            emptyListener.onEmpty();
                    }
                }
            });
            holder.reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //重新下载
                    downloadManager.startTask(item.getMaterialId());
                    // The status is not changed here. The row is redrawn with its current status
                    // until a manager callback sets a new one.
                    notifyItemChanged(position);
                }
            });
        } catch (Exception e) {
            // Any exception in the bind ends it early and is only logged, so the row may be left
            // partly set up.
            LogUtils.logWithTag("position=" + position + "Exception=", e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return materials.size();
    }

    class DownloadingViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private CusNoScorllSeekBar progressBar;
        private TextView progressText;
        private TextView allText;
        private TextView managerView;
        private TextView reloadView;
        private TextView deleteView;

        public DownloadingViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.downloading_item_title);
            progressBar = itemView.findViewById(R.id.downloading_item_sb);
            progressText = itemView.findViewById(R.id.downloading_item_ed);
            allText = itemView.findViewById(R.id.downloading_item_all);
            managerView = itemView.findViewById(R.id.downloading_item_manager);
            reloadView = itemView.findViewById(R.id.downloading_item_reload);
            deleteView = itemView.findViewById(R.id.downloading_item_delete);
        }
    }

    /**
     * Called after a completion or a delete click finds the list empty. Callers can use it to
     * switch to an empty state.
     */
    public interface OnEmptyListener {
        void onEmpty();
    }
}
