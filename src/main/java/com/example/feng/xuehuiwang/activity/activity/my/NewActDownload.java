/*
 * Shows the learner's downloaded course materials in two sections: a list of unfinished downloads,
 * and an expandable list of finished ones grouped by course. onCreate binds the views, takes the
 * shared DownLoadManager and calls initData. initData registers the broadcast receiver and loads
 * both sections from MaterialDao, splitting entries on status 4. The edit button toggles a select
 * mode on the finished-list adapter, and that adapter's callbacks drive the delete button and the
 * empty state. A broadcast on this class's full name rebuilds only the finished section; the
 * unfinished list is read once, in onCreate.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.studycenter.ActFileDetail;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.myview.CusExpandableListView;
import com.example.feng.xuehuiwang.myview.CusRecycleView;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadManager;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadServiceMaterial;
import com.umeng.analytics.MobclickAgent;

import download.storage.MaterialDao;
import app.adapter2.DownloadingAdapter;
import app.adapter2.DownloadedMaterialAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewActDownload extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.downloadingrcy)
    CusRecycleView downloadingrcy;
    @BindView(R.id.downloadedlistview)
    CusExpandableListView downloadedlistview;
    /**
     * Rebuilt on each loadDownloadedList call, and still null if that method returned early on an
     * empty store, which is why enterEditMode and exitEditMode check it.
     */
    private DownloadedMaterialAdapter downloadedAdapter;
    /**
     * Stays null when no entry is in progress, because loadDownloadingList returns before creating
     * it.
     */
    private DownloadingAdapter downloadingAdapter;
    @BindView(R.id.download_edit)
    LinearLayout download_edit;
    @BindView(R.id.download_all_check)
    Button download_all_check;
    @BindView(R.id.download_all_delete)
    Button download_all_delete;
    @BindView(R.id.download_savepace)
    TextView download_savepace;
    @BindView(R.id.download_pauseall)
    TextView download_pauseall;
    /**
     * Shared manager taken from DownLoadServiceMaterial in onCreate; it is passed to both adapters
     * and used for pause all, start all and file deletion.
     */
    private DownLoadManager downloadController;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    /**
     * Group headers for the finished list: the first finished entry seen for each course id, whose
     * child list holds every finished entry of that course, itself included.
     */
    private ArrayList<DownLoadMaterial> downloadedGroups;
    /**
     * True while the finished list shows checkboxes and the delete bar; only enterEditMode and
     * exitEditMode change it.
     */
    private boolean inEditMode;
    /**
     * Select-all toggle; each press flips it and passes the new value to the adapter.
     */
    private boolean allChecked;
    /**
     * Pause-all toggle; it starts false, so the first press pauses.
     */
    private boolean allPaused;
    @BindView(R.id.download_now)
    LinearLayout download_now;
    /**
     * Entries whose status is not 4, loaded once in onCreate; the pause-all loops rewrite their
     * statuses in place.
     */
    private ArrayList<DownLoadMaterial> downloadingList;
    private DownloadStateReceiver stateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_act_download);
        ButterKnife.bind(this);
        downloadController = DownLoadServiceMaterial.getDownLoadManager();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initData() {
        titlename.setText("资料下载");
        confirm.setText("编辑");
        iv_nodata.setImageResource(R.drawable.zilia_pic_down);
        // Registered here and unregistered in onDestroy, so the receiver gets broadcasts for the
        // whole life of the activity, also while it is paused.
        stateReceiver = new DownloadStateReceiver();
        registerReceiver(stateReceiver, new IntentFilter("com.example.feng.xuehuiwang.activity.activity.my.NewActDownload"));
        // Shows phone storage as used over remaining, with both texts taken from FileUtils.
        download_savepace.setText("手机存储已用" + FileUtils.getUsedStorageText(this) + "/剩余" + FileUtils.getAvailableStorageText(this));
        // The in-progress list loads first because it is the one that can show the no-data image;
        // the finished-list load only toggles the edit button.
        loadDownloadingList();
        loadDownloadedList();
    }

    private void loadDownloadingList() {
        downloadingList = new ArrayList<>();
        List<DownLoadMaterial> downloadInfos = MaterialDao.getInstance(NewActDownload.this).getAllMaterialList();
        LogUtils.log("downloadInfos==" + downloadInfos.size());
        // Defaults to showing the in-progress section; the branches below override this.
        iv_nodata.setVisibility(View.GONE);
        download_now.setVisibility(View.VISIBLE);
        // No stored entries at all: hide the section, show the no-data image, and leave the
        // in-progress adapter unset.
        if (downloadInfos == null || downloadInfos.size() == 0) {
            download_now.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
            return;
        }
        for (DownLoadMaterial downloadInfo : downloadInfos) {
            // Status 4 entries belong to the finished list built in loadDownloadedList; every
            // other status counts as in progress here.
            if (downloadInfo.getStatus() != 4) {
                downloadingList.add(downloadInfo);
            }
        }
        // Every entry has status 4: hide the in-progress section but keep the no-data image
        // hidden, since finished entries exist.
        if (downloadingList == null || downloadingList.size() == 0) {
            download_now.setVisibility(View.GONE);
            return;
        }
        LogUtils.log("download_now.size==" + downloadingList.size());
        downloadingrcy.setLayoutManager(new WrapContentLinearLayoutManager(this));
        downloadingAdapter = new DownloadingAdapter(this, downloadingList, downloadController);
        downloadingrcy.setAdapter(downloadingAdapter);
        // The adapter reports when its last row is gone, and the section is hidden then.
        downloadingAdapter.setEmptyListener(new DownloadingAdapter.OnEmptyListener() {
            @Override
            public void onEmpty() {
                download_now.setVisibility(View.GONE);
            }
        });
    }

    private void loadDownloadedList() {
        // Reads the keyed map rather than the list used by loadDownloadingList; the keys are
        // carried over, so the filtered map keeps one entry per key.
        Map<String, DownLoadMaterial> downLoadMaterialMap = MaterialDao.getInstance(this).getAllMaterials();
        // Nothing stored: hide the edit button and leave any earlier adapter as it was.
        if (downLoadMaterialMap == null || downLoadMaterialMap.size() == 0) {
            confirm.setVisibility(View.GONE);
            return;
        }
        Map<String, DownLoadMaterial> newMap = new HashMap<>();
        /*  通过状态删选下载内容*/
        for (Map.Entry<String, DownLoadMaterial> entry : downLoadMaterialMap.entrySet()) {
            if (entry.getValue().getStatus() == 4) {
                newMap.put(entry.getKey(), entry.getValue());
            }
        }
        // Entries come out in HashMap iteration order, so the order of groups, and of children
        // within a group, is not fixed.
        List<DownLoadMaterial> downloadInfoList = new ArrayList<DownLoadMaterial>(newMap.values());
        downloadedGroups = new ArrayList<DownLoadMaterial>();
        //对下载列表进行分组
        for (int i = 0; i < downloadInfoList.size(); i++) {
            DownLoadMaterial downloadInfo = downloadInfoList.get(i);
            int flag = 0;
            for (int j = 0; j < downloadedGroups.size(); j++) {
                if (downloadInfoList.get(i).getCourseId().equals(downloadedGroups.get(j).getCourseId())) {
                    downloadedGroups.get(j).getChildMaterials().add(downloadInfo);
                    break;
                }
                flag++;
            }
            // No group matched: the entry itself becomes the new group header and its own first
            // child.
            if (flag == downloadedGroups.size()) {
                downloadedGroups.add(downloadInfo);
                ArrayList<DownLoadMaterial> childMaterials = new ArrayList<>();
                childMaterials.add(downloadInfo);
                downloadedGroups.get(downloadedGroups.size() - 1).setChildMaterials(childMaterials);
            }
        }
        LogUtils.log("downloadedlist==" + downloadedGroups.size());
        // Groups can be empty here when entries exist but none has status 4.
        if (downloadedGroups.size() == 0) {
            confirm.setVisibility(View.GONE);
        } else {
            confirm.setVisibility(View.VISIBLE);
        }
        // A new adapter replaces the old one on every reload, so the listener below has to be
        // attached again each time.
        downloadedAdapter = new DownloadedMaterialAdapter(this, downloadedGroups, downloadController);
        downloadedlistview.setAdapter(downloadedAdapter);
        downloadedAdapter.setListener(new DownloadedMaterialAdapter.OnMaterialClickListener() {
            @Override
            public void onChildClick(int parentPosition, int childPosition, String localPath, String materialId,String materialPath) {
                // Records an analytics event, then opens the file or cleans it up.
                MobclickAgent.onEvent(NewActDownload.this, "checkingdata");
                openDownloadedFile(parentPosition, childPosition, localPath, materialId,materialPath);
            }

            @Override
            public void onGroupCheckChanged(int pos) {
                // Collapsing and re-expanding the group makes the list rebuild its child rows so
                // they show the new check state.
                downloadedlistview.collapseGroup(pos);
                downloadedlistview.expandGroup(pos);
            }

            @Override
            public void onSelectedCountChanged(int selectedCount) {
                // The delete button is enabled only while at least one item is selected.
                if (selectedCount <= 0) {
                    download_all_delete.setEnabled(false);
                } else {
                    download_all_delete.setEnabled(true);
                }
            }

            @Override
            public void onMaterialsDeleted() {
                downloadedAdapter.notifyDataSetChanged();
                // Nothing left: showEmptyState also leaves edit mode. Otherwise the last group is
                // collapsed and re-expanded to redraw its rows.
                if (downloadedGroups.size() == 0) {
                    showEmptyState();
                } else {
                    downloadedlistview.collapseGroup(downloadedGroups.size() - 1);
                    downloadedlistview.expandGroup(downloadedGroups.size() - 1);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.confirm, R.id.download_pauseall, R.id.download_all_check, R.id.download_all_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.confirm:
                // The same button enters and leaves edit mode, and its label shows which action
                // the next press performs.
                if (!inEditMode) {
                    MobclickAgent.onEvent(this, "edit");
                    enterEditMode();
                } else {
                    exitEditMode();
                }
                break;
            case R.id.download_all_check:
                // The flag flips before it is passed on, so the first press selects all and the
                // label changes to deselect all.
                allChecked = !allChecked;
                downloadedAdapter.selectAll(allChecked);
                if (allChecked) {
                    MobclickAgent.onEvent(this, "selectall");
                    download_all_check.setText("取消全选");
                } else {
                    download_all_check.setText("全选");
                }
                break;
            case R.id.download_all_delete:
                MobclickAgent.onEvent(this, "downloaded_d");
                deleteSelected();
                break;
            case R.id.download_pauseall:
                allPaused = !allPaused;
                // Pausing stops every task and sets each in-progress entry to status 1. Starting
                // again resumes all tasks and sets status 2, and the label switches between start
                // all and pause all.
                if (allPaused) {
                    MobclickAgent.onEvent(this, "pause2");
                    downloadController.stopAllTasks();
                    downloadingAdapter.notifyDataSetChanged();
                    for(int i=0;i<downloadingList.size();i++){
                        downloadingList.get(i).setStatus(1);
                    }
                    download_pauseall.setText("全部开始");
                } else {
                    downloadController.startAllTasks();
                    for(int i=0;i<downloadingList.size();i++){
                        downloadingList.get(i).setStatus(2);
                    }
                    downloadingAdapter.notifyDataSetChanged();
                    download_pauseall.setText("全部暂停");
                }
                break;
        }
    }

    private void deleteSelected() {
        downloadedAdapter.deleteSelected();
    }

    /**
     * Called when the finished list becomes empty. The no-data image shows only if nothing is in
     * progress either; the edit button is hidden and edit mode is left.
     */
    public void showEmptyState() {
        if (downloadingList== null || downloadingList.size() == 0) {
            iv_nodata.setVisibility(View.VISIBLE);
        }
        confirm.setVisibility(View.GONE);
        exitEditMode();
    }

    /**
     * Turns on checkboxes in the finished list, shows the select-all and delete bar, and relabels
     * the edit button as cancel.
     */
    private void enterEditMode() {
        inEditMode = true;
        download_edit.setVisibility(View.VISIBLE);
        if (downloadedAdapter != null) {
            downloadedAdapter.setSelectMode(true);
        }
        confirm.setText("取消");
    }

    /**
     * Reverses enterEditMode: checkboxes off, bar hidden, label back to edit.
     */
    private void exitEditMode() {
        inEditMode = false;
        if (downloadedAdapter != null) {
            downloadedAdapter.setSelectMode(false);
        }
        download_edit.setVisibility(View.GONE);
        confirm.setText("编辑");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(stateReceiver);
    }

    /**
     * An archive needs both the archive file
     * and its extracted directory, whose name is the path without its last extension. For example,
     * /x/a.zip gives /x/a, and a path with no dot such as /x/a gives /x/a1.
     */
    private void openDownloadedFile(int parentPosition, int childPosition, String localPath, String materialId,String materialPath) {
        LogUtils.logWithTag("TAG", "url=" + localPath + "；materialId==" + materialId);
        File file = new File(localPath);
        // The archive test uses the material's remote path, while the existence checks use the
        // local path.
        if (FileUtils.isArchive(materialPath)) {
            // 压缩包需同时存在解压后的目录
            String unzipPath;
            if (localPath.lastIndexOf(".") != -1) {
                unzipPath = localPath.substring(0, localPath.lastIndexOf("."));
            } else {
                unzipPath = localPath + "1";
            }
            File openFile = new File(unzipPath);
            // The archive opens in ActFileDetail, which receives the local archive path, only when
            // both the archive and its extracted directory exist.
            if (file.exists() && openFile.exists()) {
                Intent intent = new Intent(NewActDownload.this, ActFileDetail.class);
                intent.putExtra(PrefKeys.fileUrlKey, localPath);
                startActivity(intent);
            } else {
                // A missing file is reported as deleted and must be downloaded again. The manager
                // is asked to delete it by id and local path, and the group is collapsed and
                // re-expanded to redraw.
                ToastUtils.showShortToast(MyApp.getContext(), "文件已删除，请重新下载");
                downloadController.deleteFiles(materialId,localPath);
                downloadedlistview.collapseGroup(parentPosition);
                downloadedlistview.expandGroup(parentPosition);
            }
        } else {
            if (!file.exists()) {
                ToastUtils.showShortToast(MyApp.getContext(), "文件已删除，请重新下载");
                downloadController.deleteFiles(materialId,localPath);
                downloadedlistview.collapseGroup(parentPosition);
                downloadedlistview.expandGroup(parentPosition);
            } else {
                // Files that are not archives open through FileUtils.openPdf.
                FileUtils.openPdf(this, file);
            }
        }
    }

    /**
     * Handles the broadcast registered in initData: leaves edit mode if it is on, then rebuilds
     * the finished list from MaterialDao.
     */
    private class DownloadStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (inEditMode) {
                exitEditMode();
            }
            loadDownloadedList();
        }
    }
}
