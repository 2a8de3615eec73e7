/*
 * Shows the detail thread of one course question, passed in as a serialized CourseQANewVo, and
 * lets the student open or download its attachments, ask a follow-up or rate the answer. Each
 * onResume fetches the detail with a signed API call, shows or hides the follow-up and resolved
 * controls by the parent question's status, and rebuilds the recycler list. Clicking an attachment
 * either opens the copy recorded in AttachCenterStore or offers a DownloadManager download. The
 * canDownload flag and the downloadingAttach field are shared with the completion receiver, which
 * saves the local path and re-allows downloading. The receiver is registered in onCreate and
 * unregistered in onDestroy, which also removes every tracked download.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.activity.activity.studycenter.NewActNewQuestion1;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.AttachCenter;
import com.example.feng.xuehuiwang.model.CourseQANewVo;
import com.example.feng.xuehuiwang.model.QuesDetailData;
import com.example.feng.xuehuiwang.myview.AllAlertDialog;
import com.example.feng.xuehuiwang.myview.CusRecycleView;
import com.example.feng.xuehuiwang.myview.ValueStarDialog;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.AttachCenterStore;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.ApiUrls;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import app.adapter2.QuestionAdapter;

public class ActMyQuesDetail extends BaseActivity {

    // 问题ID
    private String questionId;
    // 问题详情
    private QuesDetailData quesDetail;
    // 问题条目
    private CourseQANewVo courseQa;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.rel_pa)
    RelativeLayout rel_pa;
    @BindView(R.id.iv_add_ques)
    ImageView iv_add_ques;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.iv_net)
    ImageView ivNet;
    @BindView(R.id.btn_resloved)
    Button btn_resloved;
    @BindView(R.id.tv_resloved)
    TextView tv_resloved;
    @BindView(R.id.rcy_quesdetail)
    CusRecycleView rcy_quesdetail;

    private final int STATE_NORMAL = 0;
    private final int STATE_DONE = 1;
    private final int STATE_RESOLVED = 2;

    /**
     * Local records of downloaded attachments keyed by attachment id: read before choosing open or
     * download, written when a download completes, and deleted when the recorded file is missing.
     */
    private AttachCenterStore attachDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_my_trouble_detail);
        ButterKnife.bind(this);
        titlename.setText("问答详情");
        // The starting intent must carry the "CourseQANewVo" extra; without it getQaId is called
        // on null and onCreate throws.
        courseQa = (CourseQANewVo) getIntent().getSerializableExtra("CourseQANewVo");
        questionId = courseQa.getQaId();
        // Moves the initial focus onto the container layout rather than onto one of its child
        // views.
        rel_pa.setFocusable(true);
        rel_pa.setFocusableInTouchMode(true);
        rel_pa.requestFocus();
        rcy_quesdetail.setNestedScrollingEnabled(false);
        // Registered here and unregistered in onDestroy, so completion broadcasts are only handled
        // while this screen exists.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(receiver, filter);
        attachDao = new AttachCenterStore(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the follow-up question screen shows
        // the updated thread.
        loadQuesDetail();
    }

    /**
     * 加载问题详情
     */
    private void loadQuesDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("qaId", questionId);
        ApiClient.getSignedParams(ApiUrls.QA_DETAIL_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String responseJson) {
                LogUtils.logWithTag("TAG", "toCourseQADetailResponse" + responseJson);
                quesDetail = JsonUtils.fromJson(responseJson, QuesDetailData.class);
                // A status of 1 or 2 shows the follow-up and resolved controls and 3 hides them;
                // any other value leaves their visibility as it was.
                switch (quesDetail.getParentCourseQa().getQaStatus()) {
                    case 1:
                        setButtonsVisibility(View.VISIBLE);
                        break;
                    case 2:
                        setButtonsVisibility(View.VISIBLE);
                        break;
                    case 3:
                        setButtonsVisibility(View.GONE);
                        break;
                }
                // A new adapter is built on every successful load, including a manual refresh from
                // iv_net, so the list always reflects the latest response.
                setupRecycler();
            }

            @Override
            public void onFail(String errmsg) {
                LogUtils.logWithTag("TAG", "toCourseQADetailonFail" + errmsg);
                ToastUtils.showShortToast(MyApp.getContext(), "提交失败，请检查");
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "toCourseQADetailonError" + e.getMessage());
            }
        });
    }

    private void setupRecycler() {
        rcy_quesdetail.setLayoutManager(new WrapContentLinearLayoutManager(this));
        QuestionAdapter adapter = new QuestionAdapter(this, quesDetail.getDataList());
        rcy_quesdetail.setAdapter(adapter);
        adapter.setListener(new QuestionAdapter.AttachClickListener() {
            @Override
            public void onAttachClick(AttachCenter attachCenter) {
                downloadOrOpen(attachCenter);
            }
        });
    }

    /**
     * Chooses between opening and downloading by looking the attachment id up in attachDao; only a
     * stored record counts as downloaded, and openLocalFile still checks that the file exists.
     */
    private void downloadOrOpen(final AttachCenter attachCenter) {
        AttachCenter downloadedAttach = attachDao.getAttachCenter(attachCenter.getId());
        if (downloadedAttach != null) { // 如果已下载
            LogUtils.log("TAG已下载");
            openLocalFile(downloadedAttach.getLocalFilePath(), downloadedAttach.getId());
        } else { // 未下载
            LogUtils.log("TAG未下载");
            AllAlertDialog dialog = new AllAlertDialog(this).builder();
            dialog.setTitle("附件下载");
            String message = "文件名称: " + attachCenter.getFileName()
                    + "\n文件大小: " + FileUtils.formatSize(attachCenter.getFileSize().intValue());
            dialog.setMsg(message);
            dialog.setPositiveButton("下载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one download runs at a time: the flag is cleared here before
                    // startDownload and set back by the completion receiver, and downloadingAttach
                    // tells the receiver which attachment finished.
                    if (canDownload) {
                        canDownload = false;
                        downloadingAttach = attachCenter;
                        startDownload();
                    } else {
                        ToastUtils.showShortToast(MyApp.getContext(), "已有下载任务，请稍后");
                    }
                }
            });
            dialog.setNegativeButton("取消", null);
            dialog.show();
        }
    }

    /**
     * Attachment of the running download, read by the receiver when a completion broadcast
     * arrives.
     */
    public AttachCenter downloadingAttach;
    /**
     * Assigned only in startDownload, so it stays null until the first download is started.
     */
    DownloadManager downloadManager;
    long downloadId;
    private boolean canDownload = true;
    // 存储所有下载任务,<url， id>
    Map<String, Long> downloadIds = new HashMap<>();

    /**
     * Queues downloadingAttach's remote file path with the system DownloadManager and records the
     * returned id under that path.
     */
    private void startDownload() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // 判断是否存在正在下载的同URL任务
        for (int i = 0; i < downloadIds.size(); i++) {
            // Returns early without queuing anything when this file path is already recorded in
            // downloadIds.
            if (downloadIds.containsKey(downloadingAttach.getFilePath())) {
                ToastUtils.showShortToast(MyApp.getContext(), "正在下载");
                return;
            }
        }
        // 开始新任务
        Uri uri = Uri.parse(downloadingAttach.getFilePath());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 放到该应用专属的外部存储目录
        request.setDestinationInExternalFilesDir(ActMyQuesDetail.this,
                Environment.DIRECTORY_DOWNLOADS, downloadingAttach.getFileName());
        // The id returned by enqueue is kept per URL so that onDestroy can remove the task later.
        downloadId = downloadManager.enqueue(request);
        downloadIds.put(downloadingAttach.getFilePath(), downloadId);
        LogUtils.logWithTag("TAG", "开始下载enqueue=" + downloadId);
    }

    // 接收附件下载完成广播
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // The broadcast's download id is read with -1 as the default when the extra is
                // absent.
                long downloadCompletedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                ToastUtils.showShortToast(MyApp.getContext(), "下载完成");
                // Records are only updated while the activity is not finishing.
                if (!ActMyQuesDetail.this.isFinishing()) {
                    // 保存附件下载信息
                    Uri uri = downloadManager.getUriForDownloadedFile(downloadCompletedId);
                    String filePathByUri = FileUtils.getFilePathFromUri(ActMyQuesDetail.this,
                            uri);
                    LogUtils.logWithTag("TAG", "filePathByUri=" + filePathByUri);
                    if (filePathByUri != null) {
                        downloadingAttach.setLocalFilePath(filePathByUri);
                        attachDao.saveAttachCenter(downloadingAttach);
                    }
                    // Drops the finished URL from tracking and allows the next download.
                    downloadIds.remove(downloadingAttach.getFilePath());
                    canDownload = true;
                }
            }
        }
    };

    /**
     * Opens a stored attachment with a viewer, or deletes its record and asks for a new download
     * when the file no longer exists.
     */
    private void openLocalFile(String filePath, int id) {
        LogUtils.logWithTag("TAG", "path=" + filePath);
        File file = new File(filePath);
        if (!file.exists()) {
            attachDao.delete(id);
            ToastUtils.showShortToast(MyApp.getContext(), "该文件已删除，请重新下载");
        } else {
            // File types 3, 4 and 5 as returned by FileUtils.getFileType go to FileUtils.openPdf;
            // all other types use a generic ACTION_VIEW intent.
            switch (FileUtils.getFileType(filePath)) {
                case 3:
                case 4:
                case 5:
                    FileUtils.openPdf(this, file);
                    break;
                default:
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri uri = FileProvider.getUriForFile(this,
                                "com.example.feng.xuehuiwang.fileProvider", file);
                        LogUtils.logWithTag("TAG", "uri=" + uri);
                        // The wildcard MIME type lets the system offer any app that can view the
                        // file.
                        intent.setDataAndType(uri, "*/*");
                    } else {
                        intent.setDataAndType(Uri.fromFile(file), "*/*");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loop only reaches downloadManager when downloadIds has entries, which exist only
        // after startDownload has assigned it; removing the ids also cancels downloads that have
        // not finished.
        unregisterReceiver(receiver);
        for (Map.Entry<String, Long> entry : downloadIds.entrySet()) {
            downloadManager.remove(entry.getValue());
        }
    }

    /**
     * The follow-up icon, the resolved text and the resolved button are always shown or hidden
     * together.
     */
    private void setButtonsVisibility(int visibility) {
        iv_add_ques.setVisibility(visibility);
        tv_resloved.setVisibility(visibility);
        btn_resloved.setVisibility(visibility);
    }

    @OnClick({R.id.iv_back, R.id.iv_add_ques, R.id.iv_net, R.id.btn_resloved})
    public void onClick(View view) {
        // Back closes the screen, iv_net reloads the detail, and the resolved button opens the
        // rating dialog.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_ques:
                openAddQuestion();
                break;
            case R.id.iv_net:
                loadQuesDetail();
                break;
            case R.id.btn_resloved:
                showEvalDialog();
                break;
        }
    }

    /**
     * Posts the chosen star value as qaScore with the question id and hides the follow-up and
     * resolved controls after a successful response.
     */
    private void showEvalDialog() {
        final ValueStarDialog starDialog = new ValueStarDialog(this).builder()
                .setValueTitle("亲，请对我们老师的回答予以评价哦~");
        starDialog.setPositiveButton("确定", new ValueStarDialog.ValueOnClickListener() {
            @Override
            public void onClick(View v, int value, String string) {
                // Skips the request if the activity is already finishing when the rating is
                // confirmed.
                if (!ActMyQuesDetail.this.isFinishing()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("qaScore", value);
                    params.put("questionId", questionId);
                    ApiClient.getSignedParams(ApiUrls.SAVE_QA_EVAL_URL, params, new ApiCallback() {
                        @Override
                        public void onResponse(String responseJson) {
                            LogUtils.log("saveStudentQuestionEval=onResponse=" + responseJson);
                            ToastUtils.showShortToast(MyApp.getContext(), "评价成功");
                            setButtonsVisibility(View.GONE);
                        }

                        @Override
                        public void onFail(String s) {
                            ToastUtils.showShortToast(MyApp.getContext(), "评价失败");
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            LogUtils.log("saveStudentQuestionEval=onError=" + e.getMessage());
                        }
                    });

                }
            }
        }).setNavButton(false, null).show();
    }

    /**
     * Opens the follow-up question screen with the same CourseQANewVo this screen received.
     */
    private void openAddQuestion() {
        Intent intent = new Intent(this, NewActNewQuestion1.class);
        intent.putExtra("CourseQANewVo", courseQa);
        startActivity(intent);
    }
}
