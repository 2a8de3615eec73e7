/*
 * Lists the signed-in student's courses in an expandable list and lets the student file one of
 * three requests per course, each through a form dialog. loadMyServices fetches the list and
 * parses it into serviceData. A child click goes to ServiceActionListener, which calls checkApply
 * for types 1 and 3, or checkRebuild and then checkApply for type 2. Only a check that reaches
 * onResponse opens showApplyDialog, whose confirm button dispatches by type to submitChange,
 * submitRebuild or submitDropout. For type 2, up to three proof photos pass through
 * showPhotoPicker and onActivityResult, with imagePosition carrying the slot index from the pick
 * step through the crop step into files.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.adapter2.ServiceGroupAdapter;
import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.MyServiceGroupData;
import network.ApiCallback;
import network.ApiClient;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.ImageUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 我的服务
 */
public class ActMyServe extends BaseActivity{
    /**
     * Expandable list with one group per entry in serviceData; it gets its adapter only in
     * showServices.
     */
    @BindView(R.id.myserve_lv)
    ExpandableListView myserveLv;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.titlename)
    TextView titlename;

    /**
     * Empty-state text; it is hidden before each render and shown again only when the response has
     * no entries.
     */
    @BindView(R.id.tv_data)
    TextView tv_data;
    /**
     * Parsed course-list response. Every check and submit method indexes getData() by the adapter
     * position, so loadMyServices must have set it before any child click can reach them.
     */
    MyServiceGroupData serviceData;
    private ServiceGroupAdapter serviceAdapter;
    /**
     * The most recently shown apply dialog; showApplyDialog replaces it each time, and the cancel
     * button or a successful submit dismisses it.
     */
    private AlertDialog applyDialog;
    /**
     * Form fields looked up from the dialog view every time showApplyDialog runs, so the submit
     * methods always read the newest dialog.
     */
    private EditText etRealName;
    private EditText etPhone;
    private EditText etQq;
    private EditText etReason;
    /**
     * Looked up only for type 3, so these stay null until a type 3 dialog has been shown, and only
     * submitDropout reads them.
     */
    private EditText etStartTime;
    private EditText etEndTime;
    private TextView tvTotalTime;
    private TextView tvTitle;
    private TextView tvSure;
    private TextView tvCancel;
    private TextView tvContent;
    /**
     * Hidden sections of the dialog layout; showApplyDialog makes at most one of them visible,
     * depending on the request type.
     */
    private RelativeLayout layoutSuspend;
    private RelativeLayout layoutRebuild;

    /**
     * Photo slots 0 to 2 of the type 2 dialog; case 4 of onActivityResult fills them, and
     * DeleteClickListener puts the add icon back.
     */
    private ImageView ivPhoto1;
    private ImageView ivPhoto2;
    private ImageView ivPhoto3;

    /**
     * Delete labels paired with the photo slots by id in DeleteClickListener.
     */
    private TextView tvDelete1;
    private TextView tvDelete2;
    private TextView tvDelete3;

    /**
     * Index (0 to 2) of the photo slot being filled. PhotoClickListener sets it before the picker
     * opens, and it is read again when each later activity result arrives, so it must not change
     * between those steps.
     */
    private int imagePosition;
    private Intent intent;

    /**
     * Cropped proof photos indexed by slot, where a null entry means the slot is empty;
     * showApplyDialog gives every type 2 dialog a fresh array so earlier picks do not carry over.
     */
    File[] files = new File[3];
    /**
     * Recomputed at the start of every submitRebuild; it becomes true once any slot in files is
     * non-null.
     */
    private boolean hasCertificate = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_my_serve);
        ButterKnife.bind(this);
        titlename.setText("我的服务");

        loadMyServices();
    }

    /**
     * Sends the student id to the course-list endpoint and, on a response, parses the whole body
     * into serviceData with Gson and renders it. The loading indicator is dismissed on every
     * callback path. onFail shows the server message, while onError only logs.
     */
    private void loadMyServices() {
        showLoading("正在加载");
        HashMap<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        ApiClient.getSignedParams(ApiUrls.COURSE_LIST_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "myCourseCourseListresponse==" + response);
                dismissLoading();
                // Parsing replaces serviceData as a whole, and showServices then builds a new
                // adapter over it, so adapter positions and serviceData stay in step.
                serviceData = new Gson().fromJson(response, MyServiceGroupData.class);
                showServices();
            }

            @Override
            public void onFail(String msg) {
                dismissLoading();
                ToastUtils.showShortToast(MyApp.getContext(), msg);
            }

            @Override
            public void onError(Request request, Exception ex) {
                LogUtils.logWithTag("TAG", "myCourseCourseListError==" + ex.getMessage());
                dismissLoading();
            }
        });

    }

    /**
     * Hides the empty text first. It then either attaches a new adapter over the data list and
     * routes child clicks to ServiceActionListener, or shows the empty text when the list is null
     * or has size 0.
     */
    private void showServices() {
        tv_data.setVisibility(View.GONE);
        if(serviceData.getData() != null && serviceData.getData().size() != 0){
            //显示服务列表
            serviceAdapter = new ServiceGroupAdapter(this, serviceData.getData());
            myserveLv.setAdapter(serviceAdapter);
            serviceAdapter.setChildClickListener(new ServiceActionListener());
        }else{
            //显示暂无数据
            tv_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the back arrow; closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Asks the server whether the student may apply for the course at position. The response body
     * is only logged: any onResponse opens the dialog for type, while onFail shows the server
     * message and no dialog appears. Example: the third action on group 0 calls checkApply(3, 0),
     * which opens the dialog with the type 3 section.
     */
    private void checkApply(final int type, final int position) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        params.put("courseId", serviceData.getData().get(position).getCourseId());
        ApiClient.getSignedParams(ApiUrls.CHECK_APPLY_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.log("checkApplyResponse=" + response);
                showApplyDialog(type, position);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(MyApp.getContext(), msg);
            }

            @Override
            public void onError(Request request, Exception ex) {
                LogUtils.logWithTag("checkApplyError", ex.getMessage());
            }
        });
    }

    /**
     * First gate for type 2; it sends only the course id and, on a response, chains into
     * checkApply(2, position), so a type 2 dialog needs both calls to reach onResponse.
     */
    private void checkRebuild(final int position) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("courseId", serviceData.getData().get(position).getCourseId());
        ApiClient.getSignedParams(ApiUrls.CHECK_REBUILD_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.log("checkRebuildResponse=" + response);
                checkApply(2, position);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(MyApp.getContext(), msg);
            }

            @Override
            public void onError(Request request, Exception ex) {
                LogUtils.log("checkRebuildError=" + ex.getMessage());
            }
        });
    }

    /**
     * Inflates a new dialog view on every call and rebinds all field references to it. Type 2 and
     * type 3 each reveal one extra section, and type 1 shows only the shared fields. The confirm
     * click dispatches on the captured type and position.
     */
    private void showApplyDialog(final int type, final int position) {
        //显示弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.my_expandable_dialog_transfer, null);
        builder.setView(view);
        applyDialog = builder.create();
        applyDialog.show();
        tvTitle = (TextView) view.findViewById(R.id.transter_tv_title);
        tvContent = (TextView) view.findViewById(R.id.transfer_tv_content);
        etRealName = (EditText) view.findViewById(R.id.transfer_et);
        etPhone = (EditText) view.findViewById(R.id.transfer_et2);
        etQq = (EditText) view.findViewById(R.id.transfer_et3);
        etReason = (EditText) view.findViewById(R.id.transfer_et4);

        layoutSuspend = (RelativeLayout) view.findViewById(R.id.includ1);
        layoutRebuild = (RelativeLayout) view.findViewById(R.id.includ2);

        // Resetting files here means a new type 2 dialog starts with all three slots empty, which
        // is the state submitRebuild checks against.
        if(type == 2){
            layoutRebuild.setVisibility(View.VISIBLE);
            files = new File[3];
            tvTitle.setText("重修申请");
            tvContent.setText("说明：您可以在服务期内申请课程重修，在提交您的考试未通过凭证后，会有服务人员和您联系重修的具体安排！");
            ivPhoto1 = (ImageView) view.findViewById(R.id.chongxiu_iv1);
            ivPhoto2 = (ImageView) view.findViewById(R.id.chongxiu_iv2);
            ivPhoto3 = (ImageView) view.findViewById(R.id.chongxiu_iv3);

            tvDelete1 = (TextView) view.findViewById(R.id.tv_delete1);
            tvDelete2 = (TextView) view.findViewById(R.id.tv_delete2);
            tvDelete3 = (TextView) view.findViewById(R.id.tv_delete3);

            //设置点击事件
            PhotoClickListener photoListener = new PhotoClickListener();
            ivPhoto1.setOnClickListener(photoListener);
            ivPhoto2.setOnClickListener(photoListener);
            ivPhoto3.setOnClickListener(photoListener);

            DeleteClickListener deleteListener = new DeleteClickListener();
            tvDelete1.setOnClickListener(deleteListener);
            tvDelete2.setOnClickListener(deleteListener);
            tvDelete3.setOnClickListener(deleteListener);
        }
        if(type == 3){
            layoutSuspend.setVisibility(View.VISIBLE);
            tvTitle.setText("休学申请");
            tvContent.setText("说明：你在一年之内只能申请2次休学。");
            etStartTime = (EditText) view.findViewById(R.id.transfer_et_start);
            etEndTime = (EditText) view.findViewById(R.id.transfer_et_end);
            tvTotalTime = (TextView) view.findViewById(R.id.transfer_all_time);
        }
        tvSure = (TextView) view.findViewById(R.id.transfer_tvSure);
        tvCancel = (TextView) view.findViewById(R.id.transfer_tvCancle);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyDialog.dismiss();
            }
        });
        // The dialog stays open after this click; each submit method dismisses it only from its
        // own onResponse callback.
        tvSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(type == 1){
                    submitChange(position);
                }else
                if(type == 2){
                    submitRebuild(position);
                }else if(type == 3){
                    submitDropout(position);
                }
            }
        });

    }

    /**
     * Validates and then uploads a type 2 request. At least one slot in files must be filled and
     * the phone must pass CommonUtils.isPhoneNumber; otherwise a toast appears and nothing is
     * sent. The other fields go as typed, even when empty.
     */
    private void submitRebuild(int position) {
        //需要提交图片
        hasCertificate = false;
        for (File file : files) {
            if(file != null){
                hasCertificate = true;
                break;
            }
        }
        if(!hasCertificate){
            ToastUtils.showShortToast(MyApp.getContext(), "请上传凭证");
            return;
        }

        if(!CommonUtils.isPhoneNumber(etPhone.getText().toString())){
            ToastUtils.showShortToast(MyApp.getContext(), "请输入有效手机号");
            return;
        }

        Map<String,Object> params = new HashMap<>();
        params.put("applyType", 2);
        params.put("stuId", MyApp.userId);
        params.put("stuRealName", etRealName.getText().toString());
        params.put("courseId", serviceData.getData().get(position).getCourseId());
        params.put("applyReason", etReason.getText().toString());
        params.put("applyQq", etQq.getText().toString());
        params.put("applyPhone", etPhone.getText().toString());

        // All three slots are copied in slot order, null ones included, so the list always has
        // three entries that line up with the slot indexes.
        ArrayList<File> fileList = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            fileList.add(files[i]);
        }

        // Sends the form fields and the files in one ApiClient.uploadFiles call. onResponse shows
        // a success toast and closes the dialog, onFail shows a fixed failure text, and onError
        // only logs.
        ApiClient.uploadFiles(ApiUrls.REBUILD_URL, params, fileList, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.log("rebuildResponse=" + response);
                JsonUtils.getJsonString(response, "success");
                ToastUtils.showShortToast(MyApp.getContext(), "提交成功");
                applyDialog.dismiss();

            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(MyApp.getContext(), "提交失败，请检查");
            }

            @Override
            public void onError(Request request, Exception ex) {
                LogUtils.log("rebuildError=" + ex.getMessage());
            }
        });
    }

    /**
     * Sends a type 3 request without checking any field; the start and end values go as the raw
     * text of the two date fields looked up for type 3.
     */
    private void submitDropout(final int position) {
        Map<String,Object> params = new HashMap<>();
        params.put("applyType", 3);
        params.put("stuId", MyApp.userId);
        params.put("courseId", serviceData.getData().get(position).getCourseId());
        params.put("applyReason", etReason.getText().toString());
        params.put("stuRealName", etRealName.getText().toString());
        params.put("startTime", etStartTime.getText().toString());
        params.put("endTime", etEndTime.getText().toString());
        params.put("applyPhone", etPhone.getText().toString());
        params.put("applyQq", etQq.getText().toString());
        ApiClient.getSignedParams(ApiUrls.DROPOUT_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "dropoutresponse==" + response);
                ToastUtils.showShortToast(MyApp.getContext(), "提交成功");
                applyDialog.dismiss();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(MyApp.getContext(), "提交失败，请检查");
            }

            @Override
            public void onError(Request request, Exception ex) {
                LogUtils.logWithTag("TAG", "dropoutError==" + ex.getMessage());
            }
        });
    }

    /**
     * Builds a type 1 request and checks reason, QQ, phone and real name in that order. The first
     * empty field stops the submit with a toast, so filling it in can reveal the next message.
     */
    private void submitChange(final int position) {
        Map<String,Object> params = new HashMap<>();
        params.put("applyType", 1);
        params.put("stuId", MyApp.userId);
        // The course id is added only when it is not an empty string; the empty-field checks below
        // do not depend on it.
        if(!serviceData.getData().get(position).getCourseId().equals("")){
            params.put("courseId", serviceData.getData().get(position).getCourseId());
        }

        if(!etReason.getText().toString().equals("")){
            params.put("applyReason", etReason.getText().toString());
        }else{
            ToastUtils.showShortToast(MyApp.getContext(),"原因不能为空");
            return;
        }
        if(!etQq.getText().toString().equals("")){
            params.put("applyQq", etQq.getText().toString());
        }else{
            ToastUtils.showShortToast(MyApp.getContext(),"QQ不能为空");
            return;
        }

        if(!etPhone.getText().toString().equals("")){
            params.put("applyPhone", etPhone.getText().toString());
        }else{
            ToastUtils.showShortToast(MyApp.getContext(),"手机号不能为空");
            return;
        }

        if(!etRealName.getText().toString().equals("")){
            params.put("stuRealName", etRealName.getText().toString());
        }else{
            ToastUtils.showShortToast(MyApp.getContext(),"用户名不能为空");
            return;
        }

        ApiClient.getSignedParams(ApiUrls.CHANGE_APPLY_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.log("changeResponse=" + response);
                ToastUtils.showShortToast(MyApp.getContext(),"提交成功");
                applyDialog.dismiss();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShortToast(MyApp.getContext(), "提交失败，请检查");
            }

            @Override
            public void onError(Request request, Exception ex) {
                LogUtils.log("changeError=" + ex.getMessage());
            }
        });
    }

    /**
     * Offers camera or gallery for the slot in imagePosition. The camera writes straight into that
     * slot's file through a FileProvider URI and returns with request code 2, while the gallery
     * returns a content URI with request code 1.
     */
    protected void showPhotoPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择照片");
        String[] strings = new String[]{"拍照","从手机相册中选取"};
        builder.setNegativeButton("取消",null);
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:
                        //拍照
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The file name embeds the slot index, for example restudy1.jpg for slot
                        // 1, so each slot keeps its own file and the crop step can find it again.
                        File file = FileUtils.getAppCategoryFile(ActMyServe.this, 2, "restudy"+imagePosition+".jpg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ActMyServe.this, "com.example.feng.xuehuiwang.fileProvider", file));
                        startActivityForResult(intent, 2);
                        break;
                    case 1:
                        //从相册中选取
                        intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 1);
                        break;
                    default:
                        break;
                }

            }
        });
        builder.create().show();
    }
    /**
     * Handles the photo flow in two passes. Codes 1 and 2 send the picked or taken image to
     * cropping under the same slot file name with request code 4, and code 4 then records that
     * file in files[imagePosition] and shows it in the matching view. Results other than RESULT_OK
     * are ignored, and the early returns on null data also skip the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                // Rebuilds the same URI that showPhotoPicker gave the camera, because the photo
                // was written to that file.
                case 2:
                    //照相机回调，裁剪照片
                    ImageUtils.cropImage(this, FileProvider.getUriForFile(this, "com.example.feng.xuehuiwang.fileProvider", FileUtils.getAppCategoryFile(ActMyServe.this, 2, "restudy"+imagePosition+".jpg")),
                            "restudy"+imagePosition+".jpg", 4);
                    break;
                case 1:
                    //相册回调
                    if(data == null)
                        return;
                    ImageUtils.cropImage(this, data.getData(), "restudy"+imagePosition+".jpg", 4);
                    break;
                // Code 4 is the value passed to cropImage above. The stored File is rebuilt from
                // the slot name rather than read from data, which only has to be non-null.
                case 4:
                    if (data != null) {
                        files[imagePosition] = FileUtils.getAppCategoryFile(ActMyServe.this, 2, "restudy" + imagePosition + ".jpg");
                        LogUtils.logWithTag("TAG", "files=["+imagePosition+"]==" + files[imagePosition].getAbsolutePath());

                        // Example: with imagePosition 2, files[2] holds restudy2.jpg and Glide
                        // loads it into ivPhoto3, showing the default icon while loading or on
                        // error.
                        switch (imagePosition){
                            case 0:
                                Glide.with(this).load(files[imagePosition])
                                        .placeholder(R.mipmap.ic_default)
                                        .error(R.mipmap.ic_default)
                                        .into(ivPhoto1);
                                break;
                            case 1:
                                Glide.with(this).load(files[imagePosition])
                                        .placeholder(R.mipmap.ic_default)
                                        .error(R.mipmap.ic_default)
                                        .into(ivPhoto2);
                                break;
                            case 2:
                                Glide.with(this).load(files[imagePosition])
                                        .placeholder(R.mipmap.ic_default)
                                        .error(R.mipmap.ic_default)
                                        .into(ivPhoto3);
                                break;
                            default:
                                break;
                        }
                    } else {
                        return;
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Maps the adapter's three child actions to request types: the first to type 1 via checkApply,
     * the second to type 2 via checkRebuild, and the third to type 3 via checkApply.
     */
    private class ServiceActionListener implements ServiceGroupAdapter.ChildClickListener {
        @Override
        public void onChangeFirst(int position) {
            //转派
            checkApply(1, position);
        }

        @Override
        public void onChangeSecond(int position) {
            //重修
            checkRebuild(position);
        }



        @Override
        public void onChangeThird(int position) {
            //休学
            checkApply(3, position);
        }
    }

    /**
     * Stores the tapped slot in imagePosition before opening the picker, so the later results land
     * in that slot; an id not in the switch keeps the previous index.
     */
    private class PhotoClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.chongxiu_iv1:
                    imagePosition = 0;
                    break;
                case R.id.chongxiu_iv2:
                    imagePosition = 1;
                    break;
                case R.id.chongxiu_iv3:
                    imagePosition = 2;
                    break;
                default:
                    break;
            }
            LogUtils.log("imageposition="+imagePosition);
            showPhotoPicker();
        }
    }

    /**
     * Empties the slot of the tapped delete label by nulling its files entry and restoring the add
     * icon, so submitRebuild no longer counts that slot.
     */
    private class DeleteClickListener implements View.OnClickListener {
        /**
         * Kept between clicks; an id not in the switch reuses the last value.
         */
        private int position;
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_delete1:
                    position = 0;
                    break;
                case R.id.tv_delete2:
                    position = 1;
                    break;
                case R.id.tv_delete3:
                    position = 2;
                    break;
                default:
                    break;
            }
            //将这个点击的图片取消
            files[position] = null;
            //将imageView也设置为默认的情况
            switch (position){
                case 0:
                    ivPhoto1.setImageResource(R.mipmap.ic_add);
                    break;
                case 1:
                    ivPhoto2.setImageResource(R.mipmap.ic_add);
                    break;
                case 2:
                    ivPhoto3.setImageResource(R.mipmap.ic_add);
                    break;
            }
        }
    }
}
