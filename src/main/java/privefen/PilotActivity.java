/*
 * Shows the downloaded replay tasks in a list and acts on a tap or long press according to the
 * task's current status code. The list is redrawn from two sources: a DownloadDatabase listener
 * that is attached only between onResume and onPause, and a broadcast receiver that is registered
 * in onViewCreated and removed in onDestroy. onViewCreated also asks for storage permission if it
 * is missing, starts DownloadService and builds the list. The adapter, the root view and the
 * delete dialog are all created there, so they must exist before any refresh or long press uses
 * them.
 */
package privefen;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.PlayModel;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.StatusBarUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;

import dialog.DeleteDownloadDialog;
import download.DownloadTask;
import soldetra.activity.ReplayActivity;
import soldetra.base.BaseActivity;
import soldetra.recycle.OnItemTouchCallback;
import soldetra.recycle.RecyclerItemTouchListener;

import privefen.adapter.DownloadListAdapter;
import privefen.util.DownloadPathUtil;
import privefen.util.DownloadService;

import startup.DownloadDatabase;

public class PilotActivity extends BaseActivity implements  DownloadDatabase.DataListener {
    /**
     * Created and registered in onViewCreated, and unregistered in onDestroy, so it receives
     * broadcasts for the whole life of the view.
     */
    private RefreshReceiver refreshReceiver;

    @BindView(R.id.id_download_list)
    RecyclerView downloadListView;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.download_savepace)
    TextView download_savepace;

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }

    /**
     * DownloadDatabase calls this when task data changes, but only while the activity is resumed,
     * because it is added as a listener in onResume and removed in onPause.
     */
    @Override
    public void update() {
        refreshList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeListener in onPause so the database never holds this activity as a
        // listener while it is paused.
        DownloadDatabase.addListener(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        DownloadDatabase.removeListener(this);
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Routes the refresh through runOnUiThread so the adapter and views are only touched
            // on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshList();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_pilot;
    }

    /**
     * Tells the adapter that all rows may have changed, then shows the empty-list image when there
     * are zero items and hides it otherwise. It relies on downloadAdapter, which is set in
     * initList.
     */
    public void refreshList() {
        downloadAdapter.notifyDataSetChanged();
        if (downloadAdapter.getItemCount() <= 0) {
            iv_nodata.setVisibility(View.VISIBLE);

        }else {
            iv_nodata.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onViewCreated() {
        StatusBarUtils.with(this).setDarkFont(true).setFitWindow(false).applyStyle();
        titlename.setText("直播回放下载");
        // Requests both read and write permission when write permission is missing. The result is
        // not awaited, so setup below carries on either way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
        download_savepace.setText(FileUtils.getStorageUsageText());
        refreshReceiver = new RefreshReceiver();
        // Only broadcasts with exactly this action string reach refreshReceiver.
        IntentFilter intentFilter = new IntentFilter("com.service.action");
        registerReceiver(refreshReceiver, intentFilter);
        startService(new Intent(PilotActivity.this, DownloadService.class));
        initList();
        // The content view, used later as the anchor for actionSheet.show on a long press.
        mRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        actionSheet = new DeleteDownloadDialog(this);
        actionSheet.setCancelEnabled(true);
        actionSheet.setOutsideCancelable(true);
    }

    DownloadListAdapter downloadAdapter;
    View mRoot;
    DeleteDownloadDialog actionSheet;
    /**
     * One touch listener on the RecyclerView handles every row. Each callback gets the row's view
     * holder and finds its task by the holder's downloadId.
     */
    private void initList() {
        //初始化下载列表
        downloadListView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        downloadAdapter = new DownloadListAdapter(this);
        downloadListView.setAdapter(downloadAdapter);
        // Only sets the placeholder visible here. Hiding it when the list later fills is left to
        // refreshList.
        if (downloadAdapter.getItemCount() <= 0) {
            iv_nodata.setVisibility(View.VISIBLE);

        }
        downloadListView.addItemDecoration(new DividerItemDecoration(PilotActivity.this, DividerItemDecoration.VERTICAL));
        downloadListView.addOnItemTouchListener(new RecyclerItemTouchListener(downloadListView, new OnItemTouchCallback() {
            @Override
            public void onItemDown(RecyclerView.ViewHolder vh) {
            }
            @Override
            public void onItemUp(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Casts without a check, so every row must use DownloadViewHolder.
                DownloadListAdapter.DownloadViewHolder downloadVh = (DownloadListAdapter.DownloadViewHolder) vh;
                String filename = downloadVh.fileName.getText().toString();
                String url = downloadVh.downloadUrl;
                String downloadId = downloadVh.downloadId;
                // Live tasks are keyed by downloadId, the same key the adapter stores in each
                // holder.
                DownloadTask wrapper = DownloadDatabase.getInstance(PilotActivity.this).getLiveTasks().get(downloadId);
                Log.e("TAG","wrapper.getStatus()="+wrapper.getStatus());
                switch (wrapper.getStatus()) {
                    case 16:
                        //判断对应的文件存在，便跳转播放界面，否则移除该任务
                        if (!DownloadPathUtil.getDownloadFile(1, downloadId.substring(0, downloadId.indexOf(".ccr"))).exists()) {
                            ToastUtils.showShortToast(MyApp.getInstance(), "视频已删除，请重新下载");
                            DownloadDatabase.getInstance(PilotActivity.this).removeLiveTask(downloadId);
                            refreshList();
                            break;
                        }
                        // Starts ReplayActivity with a PlayModel that carries the row title and
                        // download id and is flagged for local play.
                        Intent intent = new Intent(PilotActivity.this, ReplayActivity.class);
                        PlayModel playModel = new PlayModel();
                        playModel.setTimeTableName(filename);
                        playModel.setDownloadId(downloadId);
                        playModel.setLocalplay(true);
                        intent.putExtra("PlayModel", playModel);
                        startActivity(intent);
                        break;
                    // Codes 12, 13 and 17 each show a failure toast and then call reset on the
                    // task. 12 uses the download message, and 13 and 17 share the decompression
                    // message.
                    case 12:
                        Toast.makeText(PilotActivity.this, "下载失败，文件重新加入下载队列", Toast.LENGTH_SHORT).show();
                        wrapper.reset();
                        break;
                    case 13:
                        Toast.makeText(PilotActivity.this, "解压失败，文件重新加入下载队列", Toast.LENGTH_SHORT).show();
                        wrapper.reset();
                        break;
                    case 17:
                        Toast.makeText(PilotActivity.this, "解压失败，文件重新加入下载队列", Toast.LENGTH_SHORT).show();
                        wrapper.reset();
                        break;
                    // Codes 100, 300 and 500 share one branch: the status is set to 100 first,
                    // then the database is asked to start the pending task with this id.
                    case 100:
                    case 300:
                    case 500:
                        // 重新开始下载
                        wrapper.setStatus(100);
                        DownloadDatabase.getInstance(PilotActivity.this).startPendingTask(downloadId);
                        break;
                    // Code 200 pauses the task. Codes not listed in this switch do nothing on a
                    // tap.
                    case 200:
                        wrapper.pauseDownload();
                        break;
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                DownloadListAdapter.DownloadViewHolder downloadVh = (DownloadListAdapter.DownloadViewHolder) vh;
                LogUtils.logWithTag("TAG", downloadVh.downloadId);
                DownloadTask wrapper = DownloadDatabase.getInstance(PilotActivity.this).getLiveTasks().get(downloadVh.downloadId);
                // 状态10、11：正在解压
                if (wrapper.getStatus() == 11||wrapper.getStatus() == 10) {
                    toastOnUiThread("解压中，请稍候……");
                } else {
                    // The dialog is given the pressed row's name, URL and id before show, so it
                    // acts on that row.
                    actionSheet.setFileName(downloadVh.fileName.getText().toString());
                    actionSheet.setDownloadUrl(downloadVh.downloadUrl);
                    actionSheet.setDownloadId(downloadVh.downloadId);
                    actionSheet.show(mRoot);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver created in onViewCreated before the base class tears the
        // activity down.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
