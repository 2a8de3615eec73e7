/*
 * Shows the current user's course materials as a paged list, twenty rows per page, fetched by a
 * signed request keyed by student id, type, page and course id, with pull-to-refresh and pull-up
 * load-more. createContentView reads the course id, name and type from the arguments and loads
 * page 1. The refresh listener and the retry image set the shared pageNum and loadState fields
 * before calling loadData. Its response callback stores the parsed result in userData and calls
 * showData, which reads loadState to decide whether to build, replace or extend the adapter. Row
 * callbacks either queue a download in the shared download manager and watch its progress, or open
 * an already downloaded file after checking that it is still on disk.
 */
package com.example.feng.xuehuiwang.activity.fragment.mydatafragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import app.adapter2.MyMaterialAdapter;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.studycenter.ActFileDetail;
import com.example.feng.xuehuiwang.base.BaseFragmentNoTrace;
import com.example.feng.xuehuiwang.model.CourseMaterial;
import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.model.MyUserData;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadListener;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadManager;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadServiceMaterial;
import com.umeng.analytics.MobclickAgent;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 我的资料
 */

public class MyDatasfragment extends BaseFragmentNoTrace implements View.OnClickListener {
    View rootView;
    private ListView listView;
    private MyMaterialAdapter adapter;
    private MyUserData userData;
    private DownLoadManager downloadManager;
    private String courseId;
    private String courseName;
    private MaterialRefreshLayout mrlOneFragment;
    private ImageView iv_nodata,ivNet;
    /**
     * These states tell showData how to use a response: build a fresh adapter, replace the rows,
     * or append them. loadState starts as STATE_NORMAL and returns to it only through the retry
     * image.
     */
    private final int STATE_NORMAL = 0;
    private final int STATE_REFRESH = 1;
    private final int STATE_LOAD_MORE = 2;
    /**
     * Returns the type read from the arguments, so that refresh and load-more request the same
     * list as the first load.
     */
    public int getType() {
        return type;
    }

    /**
     * Stays 0 when the fragment has no arguments bundle.
     */
    int type=0;
    String id="";
    public MyDatasfragment(){

    }
    @Override
    public View createContentView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_my_data, null);
        mrlOneFragment = (MaterialRefreshLayout) rootView.findViewById(R.id.mrl_one_fragment);
        iv_nodata = (ImageView) rootView.findViewById(R.id.iv_nodata);
        iv_nodata.setImageResource(R.drawable.my_bg_shangchuan);
        ivNet= (ImageView) rootView.findViewById(R.id.iv_net);
        listView= (ListView) rootView.findViewById(R.id.fragment_lv);
        // Without arguments, courseId and courseName stay null and the null courseId is still sent
        // as a request parameter.
        Bundle bundle=getArguments();
        if (bundle!=null){
            courseId=bundle.getString(PrefKeys.courseIdKey);
            courseName=bundle.getString("courseName");
            type=bundle.getInt("type");
        }

        // Load-more is enabled before the first response arrives; the response then switches it
        // off when there is only one page or none.
        mrlOneFragment.setLoadMore(true);
        mrlOneFragment.setMaterialRefreshListener(new RefreshListener());
        loadData(type,1);
        ivNet.setOnClickListener(this);
        // Download callbacks fetch the manager again if it is still null when they run.
        downloadManager = DownLoadServiceMaterial.getDownLoadManager();
        return rootView;
    }

    /**
     * 加载数据的方法
     * @param pageNum
     */
    private int pageNum = 1;
    /**
     * Starts at 1 so that a load-more before any response finds no further page.
     */
    private int totalPage = 1;//PageCount返回值，
    private int  loadState=STATE_NORMAL;
    private boolean isLoading=false;
    /**
     * Hides the empty and offline images and shows the list first, so that a successful load
     * always starts from the list view.
     */
    private void loadData(int type,final int pageNum) {
        if (mrlOneFragment.isShown()){
            mrlOneFragment.finishRefresh();
        }
        iv_nodata.setVisibility(View.GONE);
        ivNet.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Offline on page 1 replaces the list with the retry image. Offline on a later page shows
        // a toast and rolls the field back one step: if a load-more raised pageNum from 2 to 3, it
        // returns to 2, and the next pull asks for page 3 again.
        if (pageNum==1&&!NetworkUtil.isNetworkAvailable(context)){
            if (mrlOneFragment.isShown()){
                mrlOneFragment.finishRefresh();
            }
            ivNet.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }else if(pageNum!=1&&!NetworkUtil.isNetworkAvailable(context)){
            ToastUtils.showShortToast(MyApp.getContext(), "请判断网络连接状况");
            this.pageNum = pageNum - 1;
            if (mrlOneFragment.isShown()){
                mrlOneFragment.finishRefreshLoadMore();
            }
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("type", type);
        params.put("pageNum", pageNum);
        params.put("pageSize",20);
        params.put("courseId", courseId);
        ApiClient.getSignedParams(ApiUrls.MATERIAL_DETAIL_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.log("CourseMaterialsresponse" +response);
                userData = JsonUtils.fromJson(response, MyUserData.class);
                // A PageCount of 3 keeps load-more on; a PageCount of 1 or 0 turns it off.
                totalPage=userData.getPageCount();
                if (totalPage<=1){
                    mrlOneFragment.setLoadMore(false);
                }else{
                    mrlOneFragment.setLoadMore(true);
                }
                showData();
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showShortToast(MyApp.getContext(), message);
                // The page number captured from this call, not the field, is passed, so
                // failLoadMore can tell whether a refresh has moved the field since the request.
                failLoadMore(pageNum);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log("CourseMaterialsError==" + e.getMessage());
                failLoadMore(pageNum);
            }
        });
    }

    // A failed load-more gives back its page number, unless a refresh has reset it since.
    private void failLoadMore(int pageNum) {
        // A failed page 1 needs no rollback, because loadData already finished the refresh
        // indicator. Example: a load-more asks for page 3, a refresh resets the field to 1, then
        // page 3 fails; the field is 1, not 3, so it stays 1.
        if (pageNum != 1) {
            if (this.pageNum == pageNum) {
                this.pageNum = pageNum - 1;
            }
            mrlOneFragment.finishRefreshLoadMore();
        }
    }

    /**
     * 刷新控件初始化
     */
    private class RefreshListener extends MaterialRefreshListener {

        /**
         * Resets to page 1 and marks the load as a refresh, so showData replaces the existing rows
         * instead of appending to them.
         */
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {//下拉刷新被调用
            loadState=STATE_REFRESH;
            pageNum=1;
            loadData(getType(), pageNum);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {//上拉加载更多被调用
            LogUtils.logWithTag("TAG","totalpage=="+totalPage);
            // With pageNum 2 and totalPage 3, the field moves to 3 and page 3 is requested. At 3
            // of 3, a "no more data" toast is shown and the footer is closed instead.
            if (pageNum<totalPage){
                pageNum++;
                loadState=STATE_LOAD_MORE;
                loadData(getType(), pageNum);
             }else{
                ToastUtils.showShortToast(MyApp.getContext(),"没有更多数据了");
                mrlOneFragment.finishRefreshLoadMore();
            }

        }
    }

    /**
     * 显示异常处理及数据加载及初始化
     */
    private void showData() {
        // The empty-image check applies only to page 1, so an empty later page goes to the
        // LOAD_MORE branch and appends nothing.
        if (pageNum==1&&userData.getCurrentDataList().size()==0){
            iv_nodata.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            if (mrlOneFragment.isShown()) {
                mrlOneFragment.finishRefresh();
            }
        }else{
            // STATE_NORMAL builds a new adapter over the whole response. STATE_REFRESH clears the
            // existing adapter and refills it, creating one only if none exists. STATE_LOAD_MORE
            // adds the new rows after the current last row.
            switch (loadState){
                case STATE_NORMAL:
                    adapter = new MyMaterialAdapter(context, userData);
                    listView.setAdapter(adapter);
                    break;
                case STATE_REFRESH:
                    if (adapter==null){
                        adapter = new MyMaterialAdapter(context, userData);
                        listView.setAdapter(adapter);
                    }else{
                        adapter.clearItems();
                        adapter.prepend(userData.getCurrentDataList());
                    }
                    if (mrlOneFragment.isShown()) {
                        mrlOneFragment.finishRefresh();
                    }
                    break;
                case STATE_LOAD_MORE:
                    adapter.insertAll(adapter.getDataSize(),userData.getCurrentDataList());
                    mrlOneFragment.finishRefreshLoadMore();
                    break;
            }
            //接口回调，点击资料
            adapter.setListener(new MyMaterialAdapter.MaterialActionListener() {
                @Override
                public void onDownloadMaterial(int position, MyMaterialAdapter.ViewHolder holder, CourseMaterial courseMaterial) {
                    LogUtils.log("onDownLoad" + "+" + position);
                    downloadMaterial(position,holder,courseMaterial);//点击下载的按钮
                }

                @Override
                public void onMaterialView(int position,String localPath,CourseMaterial courseMaterial,String materialPath) {//点击查看资料的按钮会执行
                    //查看资料的统计处理  友盟
                    MobclickAgent.onEvent(context, "checkingdata");
                    openFile(position,localPath,courseMaterial.getMaterialId(),materialPath);
                }
                @Override
                public void onDownloadProgress(int position,MyMaterialAdapter.ViewHolder holder,CourseMaterial courseMaterial) {
                    startDownload(position,holder,courseMaterial);
                }

            });

        }
    }

    /**
     * Registers a listener on the manager's task for this material id. The captured holder and
     * position are used by the callbacks to update that row.
     */
    private void startDownload(final int position, final MyMaterialAdapter.ViewHolder viewHolder, final CourseMaterial courseMaterial) {
        if (downloadManager == null) {
            downloadManager = DownLoadServiceMaterial.getDownLoadManager();
        }
        downloadManager.setTaskListener(courseMaterial.getMaterialId(),new DownLoadListener() {
            @Override
            public void onTaskStarted(DownLoadMaterial progressMaterial) {
                LogUtils.log("onstart=getMaterialId=" + progressMaterial.getMaterialId());
            }
            @Override
            public void onTaskStarted(DownLoadMaterial progressMaterial, boolean isResume) {
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.progressText.setVisibility(View.VISIBLE);
                // The percentage is progress times 100 divided by the total. For example, 512 of
                // 2048 gives 25. A total of 0 leaves the bar at 0 and avoids dividing by zero.
                int progress = 0;
                if (progressMaterial.getTotalprogress() > 0) {
                    progress= (int) ((progressMaterial.getProgress() * 100) /
                            (progressMaterial.getTotalprogress()));
                }
                viewHolder.progressBar.setProgress(progress);
                viewHolder.progressText.setText(progress + "%");
            }

            @Override
            public void onTaskStopped(DownLoadMaterial stopedMaterial, boolean isCancelled) {
                LogUtils.log("onStop=getMaterialId=" + stopedMaterial.getMaterialId());
            }

            @Override
            public void onTaskStopped(DownLoadMaterial stoppedMaterial) {
                LogUtils.log(("onError=="));

                ToastUtils.showShortToast(MyApp.getContext(), "下载失败");
                downloadManager.removeTask(stoppedMaterial);
            }

            @Override
            public void onTaskCompleted(DownLoadMaterial completedMaterial) {
                LogUtils.log("onSuccess=getMaterialId=" + completedMaterial.getMaterialId());
                viewHolder.downloadIcon.setImageResource(R.drawable.ic_eye);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.progressText.setVisibility(View.GONE);
                Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                // The row is redrawn so that the adapter can show the downloaded state for this
                // position.
                adapter.refreshItem(position);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The retry image reloads page 1 in STATE_NORMAL, which makes showData build a fresh
        // adapter.
        switch (view.getId()){
            case R.id.iv_net:
                pageNum=1;
                loadState=STATE_NORMAL;
                loadData(getType(), pageNum);
                break;
        }
    }

    /**
     * 点击资料下载的方法
     * @param courseMaterial
     */
    private void downloadMaterial(int position, MyMaterialAdapter.ViewHolder holder, CourseMaterial courseMaterial) {
        LogUtils.log("getMaterialPathName=" + courseMaterial.getMaterialPathName() + "getMaterialType==" + courseMaterial.getMaterialType());
        //下载资料的统计处理  友盟
        MobclickAgent.onEvent(context, "download3");
        Date data = new Date(courseMaterial.getUploadTime());//上传时间
        DownLoadMaterial downloadMaterial = new DownLoadMaterial(courseMaterial.getMaterialPathName(), null,
                courseMaterial.getMaterialName(), courseId, courseMaterial.getMaterialId(), courseName, 0, 0, courseMaterial.getMaterialType(), new Date(), data, courseMaterial.getMaterialFileSize(), 5, null);
        downloadManager.addTask(downloadMaterial, courseMaterial.getMaterialId(), courseMaterial.getMaterialPathName(), courseMaterial.getMaterialName());
        startDownload(position, holder, courseMaterial);
    }

    /**
     * 打开文件的方案
     * @param localPath
     */
    private void openFile(int position,String localPath,String materialId,String  materialPath) {
        Intent intent;
        LogUtils.log("url=" + localPath+"；materialId=="+materialId);
        File file = new File(localPath);
        if (FileUtils.isArchive(materialPath)){
            String fileName="";
            // The sibling path is the local path up to its last dot, so "a/b.zip" gives "a/b". A local path with
            // no dot gets "1" appended instead.
            if(localPath.lastIndexOf(".") == -1)
            {
                fileName=localPath+"1";
            }else{
                fileName=localPath.substring(0,localPath.lastIndexOf("."));//去掉小数点
            }
            File file1=new File(fileName);
            // If either path is missing, the files stored for this id are deleted and the row is
            // redrawn.
            if (!file.exists()||!file1.exists()){
                ToastUtils.showShortToast(MyApp.getContext(), "文件已删除，请重新下载");
                downloadManager.deleteFiles(materialId,localPath);
                adapter.refreshItem(position);
            }else{
                // Archives are opened in ActFileDetail, which receives the local path; other types
                // are opened through FileUtils.openPdf.
                intent=new Intent(context,ActFileDetail.class);
                intent.putExtra(PrefKeys.fileUrlKey,localPath);
                context.startActivity(intent);
            }

        }else{
            if (!file.exists()) {
                ToastUtils.showShortToast(MyApp.getContext(), "文件已删除，请重新下载");
                downloadManager.deleteFiles(materialId,localPath);
                adapter.refreshItem(position);
            }else{
                FileUtils.openPdf(context, file);
            }
        }

    }
}
