/*
 * Lists a course's live sessions from a serializable list passed in the arguments, or shows a
 * placeholder image when the list is missing or empty. The course id and name also come from the
 * arguments and are copied into each download task. Tapping a session enters its live room through
 * LiveCourseHelper. Material rows queue downloads in the shared download manager and follow each
 * one by material id, changing the row's button text as it starts and completes. Viewing a
 * material runs the same file-existence check as the materials list before opening it.
 */
package com.example.feng.xuehuiwang.activity.fragment.studycenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import app.adapter2.LiveTimetableAdapter2;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.studycenter.ActFileDetail;
import com.example.feng.xuehuiwang.base.BaseFragment;
import com.example.feng.xuehuiwang.base.LiveCourseHelper;
import com.example.feng.xuehuiwang.model.ClassNumTimetableVO;
import com.example.feng.xuehuiwang.model.CourseMaterial;
import com.example.feng.xuehuiwang.model.DownLoadMaterial;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadListener;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadManager;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadServiceMaterial;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * 直播界面
 */

public class Livefragment extends BaseFragment implements LiveTimetableAdapter2.OnLiveClickListener{
    private RecyclerView recyclerView;
    ViewGroup rootView;
    private ArrayList<ClassNumTimetableVO> liveData;
    private LiveTimetableAdapter2 liveAdapter;
    private String courseId;
    private String courseName;
    private ImageView noLiveImage;
    private DownLoadManager downloadManager;
    @Override
    public View createContentView() {
        rootView = (ViewGroup) View.inflate(context,R.layout.live_fragment,null);
        noLiveImage= (ImageView) rootView.findViewById(R.id.iv_nolive);
        recyclerView= (RecyclerView) rootView.findViewById(R.id.live_rcy);
        initLiveList();
        downloadManager = DownLoadServiceMaterial.getDownLoadManager();
        return rootView;
    }

    private void initLiveList() {
        // Reads the "liveData", "courseId" and "courseName" arguments, so the arguments must be
        // set before the view is created.
        liveData = (ArrayList<ClassNumTimetableVO>) getArguments().getSerializable("liveData");
        courseId=getArguments().getString("courseId");
        courseName=getArguments().getString("courseName");
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        LogUtils.log("liveData="+liveData);
        if (liveData!=null&&liveData.size()!=0){
            recyclerView.setVisibility(View.VISIBLE);
            noLiveImage.setVisibility(View.GONE);
            liveAdapter = new LiveTimetableAdapter2(context, liveData, Livefragment.this);
            recyclerView.setAdapter(liveAdapter);
            // There are three callbacks: a new download queues a task and watches it, viewing
            // opens the file, and the by-id callback only attaches a listener to a task the
            // manager already holds.
            liveAdapter.setMaterialListener(new LiveTimetableAdapter2.OnMaterialActionListener() {
                @Override
                public void onMaterialDownload(int position , LiveTimetableAdapter2.LiveItemHolder viewHolder,CourseMaterial courseMaterial) {
                    startDownload(position,viewHolder,courseMaterial);// 点击下载资料
                }

                @Override
                public void onMaterialView(int position, String localPath,CourseMaterial courseMaterial,String materialPath) {
                    //查看资料的统计处理  友盟
                    MobclickAgent.onEvent(context, "checkingdata");
                    openFile(position,localPath,courseMaterial.getMaterialId(),materialPath);//点击查看资料打开文件
                }
                @Override
                public void onMaterialDownloadById(int position, LiveTimetableAdapter2.LiveItemHolder viewHolder, String id) {
                    downloadById(position, viewHolder,id);
                }
            });
        }else{
            recyclerView.setVisibility(View.GONE);
            noLiveImage.setVisibility(View.VISIBLE);
        }
    }

    String stuNickName="";
    @Override
    public void onLiveClick(int position,String liveId,String courseSpeakerPassword,String nickName) {//点击进入直播
        LiveCourseHelper.getInstance().enterLiveRoom(liveId, courseSpeakerPassword, nickName);
    }
    /**
     * Builds the task from the same fields as the materials-list download, but logs the analytics
     * event "download1". It adds the task to the manager, then attaches the listener through
     * downloadById.
     */
    private void startDownload(final int position, final LiveTimetableAdapter2.LiveItemHolder viewHolder, final CourseMaterial courseMaterial) {
        LogUtils.log("getMaterialPathName=" + courseMaterial.getMaterialPathName() + "getMaterialType==" + courseMaterial.getMaterialType());
        //下载资料的统计处理  友盟
        MobclickAgent.onEvent(context, "download1");
        Date data = new Date(courseMaterial.getUploadTime());//上传时间
        DownLoadMaterial downloadMaterial = new DownLoadMaterial(courseMaterial.getMaterialPathName(), null,
                courseMaterial.getMaterialName(), courseId, courseMaterial.getMaterialId(), courseName, 0, 0, courseMaterial.getMaterialType(), new Date(), data, courseMaterial.getMaterialFileSize(), 5, null);
        if (downloadManager == null) {
            downloadManager = DownLoadServiceMaterial.getDownLoadManager();
        }
        downloadManager.addTask(downloadMaterial, courseMaterial.getMaterialId(), courseMaterial.getMaterialPathName(), courseMaterial.getMaterialName());
        downloadById(position,viewHolder,courseMaterial.getMaterialId());

    }

    /**
     * Registers a listener for this material id. The button text changes to "正在下载" when the task
     * starts and to "查看资料" when it completes.
     */
    private void downloadById(final int position, final LiveTimetableAdapter2.LiveItemHolder viewHolder, String materialId) {
        if (downloadManager == null) {
            downloadManager = DownLoadServiceMaterial.getDownLoadManager();
        }
        downloadManager.setTaskListener(materialId,new DownLoadListener() {
            @Override
            public void onTaskStarted(DownLoadMaterial progressMaterial) {
                LogUtils.log("onstart=getMaterialId=" + progressMaterial.getMaterialId());
            }

            @Override
            public void onTaskStarted(DownLoadMaterial progressMaterial, boolean isResume) {
                viewHolder.downloadButton.setText("正在下载");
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
                viewHolder.downloadButton.setText("查看资料");
                Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
                // Notifying the changed position lets the adapter redraw the row in its downloaded
                // state.
                liveAdapter.notifyItemChanged(position);

            }
        });
    }


    /**
     * The same check as in MyDatasfragment. Archive types need the file and its path without the
     * extension (or the local path plus "1" when there is no dot). A missing file deletes the stored
     * files for this id and redraws the row.
     */
    private void openFile(int position, String localPath, String materialId, String materialPath) {
        Intent intent=null;
        LogUtils.log("url=" + localPath+"；materialId=="+materialId);
        File file = new File(localPath);
        if (FileUtils.isArchive(materialPath)){
            String fileName="";
            if(localPath.lastIndexOf(".") == -1)
            {
                fileName=localPath+"1";
            }else{
                fileName=localPath.substring(0,localPath.lastIndexOf("."));//去掉小数点
            }
            File file1=new File(fileName);
            if (!file.exists()||!file1.exists()){
                ToastUtils.showShortToast(MyApp.getContext(), "文件已删除，请重新下载");
                downloadManager.deleteFiles(materialId,localPath);
                liveAdapter.notifyItemChanged(position);
            }else{
                // Archives open in ActFileDetail with the local path; other types open through
                // FileUtils.openPdf.
                intent=new Intent(context,ActFileDetail.class);
                intent.putExtra(PrefKeys.fileUrlKey,localPath);
                context.startActivity(intent);
            }

        }else{
            if (!file.exists()) {
                ToastUtils.showShortToast(MyApp.getContext(), "文件已删除，请重新下载");
                downloadManager.deleteFiles(materialId,localPath);
                liveAdapter.notifyItemChanged(position);
            }else{
                FileUtils.openPdf(context, file);
            }
        }
    }

}
