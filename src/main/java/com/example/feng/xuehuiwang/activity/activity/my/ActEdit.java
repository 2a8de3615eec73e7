/*
 * Shows the signed-in user's profile from the user JSON cached in preferences, and lets the user
 * change the avatar or sex. Each time the screen resumes, the fields are refilled from that cache,
 * so new values written to it appear. An avatar change runs from the flag-0 popup to a gallery
 * pick (request 1) or camera capture into temp.jpg (request 2), then a crop (request 4), then an
 * upload of temp.jpg whose returned student JSON replaces the cache. A sex change runs from the
 * flag-1 popup to updateSex, which replaces the cache with the response's "data" field. The popup
 * window, its three text views and the intent field are shared instance state that each showPopup
 * call replaces.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.UserInfo;
import com.example.feng.xuehuiwang.myview.GlideCircleTransform;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.ImageUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * The view fields are only filled after ButterKnife.bind in onCreate, so no method may touch them
 * before that call.
 */
public class ActEdit extends BaseActivity {
    @BindView(R.id.edit_head)
    ImageView editHead;
    @BindView(R.id.edit_rl01)
    RelativeLayout editRl01;
    @BindView(R.id.edit_rl02)
    RelativeLayout editRl02;
    @BindView(R.id.edit_rl03)
    RelativeLayout editRl03;
    @BindView(R.id.edit_rl04)
    RelativeLayout editRl04;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.edit_tv02)
    TextView editTv02;
    @BindView(R.id.edit_tv03)
    TextView editTv03;
    @BindView(R.id.edit_realname)
    RelativeLayout edit_realname;
    @BindView(R.id.tv_edit_realname)
    TextView tv_edit_realname;
    @BindView(R.id.edit_phonenum)
    RelativeLayout edit_phonenum;
    @BindView(R.id.tv_edit_phonenum)
    TextView tv_edit_phonenum;
    @BindView(R.id.edit_weichat)
    RelativeLayout edit_weichat;
    @BindView(R.id.tv_edit_weichat)
    TextView tv_edit_weichat;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.edit_qq)
    RelativeLayout edit_qq;
    @BindView(R.id.tv_edit_qq)
    TextView tv_edit_qq;
    /**
     * Reused by every navigation and picker launch, so it only ever holds the most recently
     * started intent.
     */
    private Intent intent;
    /**
     * Replaced on each showPopup call; the button listeners read this field when clicked, so they
     * dismiss whichever window was shown last.
     */
    private PopupWindow popupWindow;
    private View popupView ;
    private TextView albumText;
    private TextView cameraText;
    private TextView cancelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_edit);
        ButterKnife.bind(this);
        titlename.setText("个人资料");
        // The signature row is hidden as soon as the layout is bound, so only the other rows are
        // visible to tap.
        editRl04.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a user id the cache is not read and the views keep their layout defaults.
        if (MyApp.userId != null) {
            setData();
        }
    }

    private void setData() {
        // stu is used without a null check, so the cached JSON must be present and parseable
        // whenever userId is set.
        UserInfo stu = JsonUtils.fromJson(PreferenceHelper.getString(this, PrefKeys.userInfoKey), UserInfo.class);
        //0	女
        //1	男
        if ("0".equals(stu.getStuSex()))
        {
            editTv03.setText("女");
        }else if("1".equals(stu.getStuSex())){
            editTv03.setText("男");
        }else {
            editTv03.setText("请选择性别");
        }
        LogUtils.logWithTag("url", stu.getStuLogoUrl());
        // The same drawable serves as placeholder while loading and as fallback when the URL is
        // missing or fails, and the transform crops the image to a circle.
        Glide.with(MyApp.getContext()).load(stu.getStuLogoUrl()).transform(new GlideCircleTransform(MyApp.getContext())).placeholder(R.drawable.pho_all).error(R.drawable.pho_all).into(editHead);
        editTv02.setText(stu.getStuNickName());
        // The real name must be non-null here; an empty one is shown as "未填写".
        tv_edit_realname.setText(stu.getStuRealName().isEmpty() ? "未填写" : stu.getStuRealName());
        // Keeps the first three characters and everything from index 7 on, with four asterisks in
        // between. For example, "13812345678" becomes "138" + "****" + "5678" = "138****5678". A
        // number shorter than seven characters makes substring throw.
        StringBuilder stringBuilder = new StringBuilder(stu.getStuMobileNumber().substring(0,3)).append("****").append(stu.getStuMobileNumber().substring(7,stu.getStuMobileNumber().length()));
        tv_edit_phonenum.setText(stringBuilder);
        // Both null and empty QQ values fall through to "未绑定"; the WeChat branch below follows the
        // same rule.
        if (stu.getStuQq() != null && !"".equals(stu.getStuQq())) {
            tv_edit_qq.setText(stu.getStuQq());
        } else {
            tv_edit_qq.setText("未绑定");

        }
        if (stu.getStuWeixin()!= null && !"".equals(stu.getStuWeixin())) {
            tv_edit_weichat.setText(stu.getStuWeixin());
        } else {
            tv_edit_weichat.setText("未绑定");

        }
    }

    /**
     * The phone and QQ rows are bound here but have no case below, so tapping them does nothing.
     */
    @OnClick({R.id.iv_back, R.id.edit_rl01, R.id.edit_rl02, R.id.edit_rl03, R.id.edit_rl04, R.id.edit_realname
            , R.id.edit_phonenum, R.id.edit_weichat, R.id.edit_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.edit_realname:
                // Only records an analytics event; no screen is opened for the real name.
                MobclickAgent.onEvent(this, "actualname");
                break;
            case R.id.edit_rl01:
                MobclickAgent.onEvent(this,"changeavatar");
                // Flag 0 builds the popup with gallery and camera choices for the avatar.
                showPopup(0);
                break;
            case R.id.edit_rl02:
                MobclickAgent.onEvent(this,"changeusername");
                intent = new Intent(this, ActChangeName.class);
                startActivity(intent);
                break;
            case R.id.edit_rl03:
                MobclickAgent.onEvent(this,"modifysex");
                // Flag 1 keeps the popup's layout labels and wires both buttons to updateSex.
                showPopup(1);
                break;
            case R.id.edit_rl04:
                intent = new Intent(this, ActSignature.class);
                startActivity(intent);
                break;
            case R.id.edit_weichat:
                MobclickAgent.onEvent(this, "click_wx");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 is the gallery pick, 2 the camera capture and 4 the crop, which both
        // earlier branches start.
        switch (requestCode) {
            case 1:
                // When the gallery returns no data, the method returns early and
                // super.onActivityResult is skipped.
                if (data != null) {
                    Uri uri = data.getData();
                    ImageUtils.cropImage(this, uri, "temp.jpg", 4);
                    break;
                }
                return;
            case 2:
                // The camera was told where to write its photo, so only the result code is checked
                // and the image is read back from temp.jpg instead of from data.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // This path must match the EXTRA_OUTPUT file set when the camera was launched, or
                // the crop would start from a different file.
                Uri photouri = Uri.fromFile(FileUtils.getAppCategoryFile(this, 2, "temp.jpg"));
                ImageUtils.cropImage(this, photouri, "temp.jpg", 4);
                break;
            case 4:
                // A crop with no result data counts as a failed upload and also skips the super
                // call.
                if (data == null) {
                    ToastUtils.showShortToast(MyApp.getContext(), "上传失败，请重新上传");
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请判断网络连接状况");
                    return;
                } else {
                    // The progress dialog opened here is closed on every later path: the
                    // missing-file check and all three callbacks.
                    showProgress("正在上传");
                    File imgFile = FileUtils.getAppCategoryFile(this, 2, "temp.jpg");
                    if (!imgFile.exists()) {
                        dismissProgress();
                        ToastUtils.showShortToast(MyApp.getContext(), "上传失败，请重新上传");
                        return;
                    }
                    // Uploads the cropped temp.jpg for the current user; the callbacks update the
                    // UI when the request finishes.
                    ApiClient.uploadFile(ApiUrls.UPDATE_STUDENT_URL, MyApp.userId, imgFile, new ApiCallback() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.logWithTag("TAG", "HeadUploadresponse=" + response);
                            dismissProgress();
                            // The "student" object is both parsed to show the new avatar URL and
                            // saved raw as the cached user info, so the next setData shows the new
                            // avatar too.
                            String student = JsonUtils.getJsonString(response, "student");
                            UserInfo userInfo = JsonUtils.fromJson(student, UserInfo.class);
                            Glide.with(MyApp.getContext()).load(userInfo.getStuLogoUrl()).transform(new GlideCircleTransform(MyApp.getContext())).placeholder(R.drawable.pho_all).error(R.drawable.pho_all).into(editHead);
                            ToastUtils.showShortToast(MyApp.getContext(), "修改成功");
                            PreferenceHelper.putString(MyApp.getContext(), PrefKeys.userInfoKey, student);
                        }

                        @Override
                        public void onFail(String err) {
                            dismissProgress();
                            ToastUtils.showShortToast(MyApp.getContext(), err);
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            LogUtils.logWithTag("TAG", "e.getmessage=" + e.getMessage());
                            ToastUtils.showShortToast(MyApp.getContext(), "修改失败");
                            dismissProgress();
                        }
                    });
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * For what 152 the obj must be a String, or the cast throws ClassCastException; what 1 only
     * logs a fixed marker.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 152:
                    String string = (String) msg.obj;
                    Log.i("icon", string);
                    break;
                case 1:
                    Log.i("icon", "tt");
                    break;
            }
        }
    };

    /**
     * A fresh popup view is inflated on every call, so listeners from earlier calls stay on
     * discarded views.
     */
    private void showPopup(int flag) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.chosesexoravator, null);
        initPopupButtons(flag);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        // The focusable flag lets the back key and outside touches dismiss the window.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable, even one with no bitmap, is what lets older Android releases
        // dismiss a PopupWindow on outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal path ends here, so the dimming set in showPopup is always
                // undone.
                CommonUtils.setWindowAlpha(ActEdit.this, 1.0f);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(ll_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity behind the popup to 70% while it is shown.
        CommonUtils.setWindowAlpha(this, 0.7f);
    }

    /**
     * The same two text views serve both modes: with flag 0 they become album and camera buttons,
     * otherwise they keep their layout text and choose a sex.
     */
    private void initPopupButtons(final int flag) {
        albumText = (TextView) popupView.findViewById(R.id.tv_boy_choosepicture);
        cameraText = (TextView) popupView.findViewById(R.id.tv_gril_takephoto);
        cancelText = (TextView) popupView.findViewById(R.id.tvcancle);
        if (flag == 0) {
            albumText.setText("相册选取");
            cameraText.setText("拍照");
            albumText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // ACTION_PICK limited to images on external storage; the chosen URI comes back
                    // as request 1.
                    intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 1);
                }
            });
            cameraText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Asks the camera to write the full photo to temp.jpg, which the request-2
                    // branch later crops.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtils.getAppCategoryFile(ActEdit.this, 2, "temp.jpg")));
                    startActivityForResult(intent, 2);
                }
            });
        } else {
            albumText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The first button sends 1, which setData shows as 男; the second below sends
                    // 0, shown as 女.
                    updateSex(1);
                    popupWindow.dismiss();
                }
            });
            cameraText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSex(0);
                    popupWindow.dismiss();
                }
            });
        }
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sends stuSex and stuId through getSignedParams; without a network it only shows a toast and
     * no request is made.
     */
    private void updateSex(final int rad) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShortToast(MyApp.getContext(), "请判断网络连接状况");
        } else {
            showProgress("正在修改");
            Map<String, Object> map = new HashMap<>();
            map.put("stuSex", rad);
            map.put("stuId", MyApp.userId);
            ApiClient.getSignedParams(ApiUrls.UPDATE_STUDENT2_URL, map, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("TAG", "response=" + response);
                    dismissProgress();
                    ToastUtils.showShortToast(MyApp.getContext(), "修改成功");
                    // Unlike the avatar upload, which caches the "student" field, this caches the
                    // response's "data" field as the whole user info.
                    PreferenceHelper.putString(ActEdit.this, PrefKeys.userInfoKey, JsonUtils.getJsonString(response, "data"));
                    // The label comes from the value sent, not from the response: 0 shows 女, any
                    // other value 男.
                    if (rad == 0) {
                        editTv03.setText("女");
                    } else {
                        editTv03.setText("男");
                    }
                }

                @Override
                public void onFail(String err) {
                    dismissProgress();
                    ToastUtils.showShortToast(MyApp.getContext(), err);
                }

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.logWithTag("TAG", "e.getmessage==" + e.getMessage());
                    dismissProgress();
                }
            });
        }
    }
}
