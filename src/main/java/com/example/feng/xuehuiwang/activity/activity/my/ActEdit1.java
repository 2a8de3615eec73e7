/*
 * Shows and edits the signed-in student's profile: avatar, nickname, sex, real name, masked phone
 * number, QQ and WeChat. onResume fills the rows from the user JSON cached in preferences under
 * PrefKeys.userInfoKey. onClick sends each row to another screen, to an analytics event or to a
 * shared bottom popup. That popup either picks an avatar from the album or camera, which leads to
 * uploadAvatar, or picks a sex, which leads to updateSex. Both requests write the user JSON from
 * the reply back to the same preference key, so the cache follows the server's answer.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Every field marked BindView is assigned by ActEdit1_ViewBinding when ButterKnife.bind runs in
 * onCreate, so none of them may be used before that call.
 */
public class ActEdit1 extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.edit_rl01)
    RelativeLayout editRl01;
    @BindView(R.id.edit_rl02)
    RelativeLayout editRl02;
    @BindView(R.id.edit_rl03)
    RelativeLayout editRl03;
    @BindView(R.id.edit_rl04)
    RelativeLayout editRl04;
    @BindView(R.id.edit_head)
    ImageView editHead;

    @BindView(R.id.edit_tv02)
    TextView editTv02;

    @BindView(R.id.edit_tv03)
    TextView editTv03;
    /**
     * Inflated anew on each showPopup call, and bindPopupClicks reassigns the three popup
     * TextViews from it, so they refer to the latest popup.
     */
    private View popupView;
    /**
     * Also rebuilt on each showPopup. The listeners set in bindPopupClicks read this field when
     * clicked, not when registered. That is why they work even though bindPopupClicks runs before
     * the window is constructed.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    private TextView choosePictureTv;
    private TextView takePhotoTv;
    private TextView cancelTv;
    /**
     * Shared by the onClick branches that start another screen, and it holds only the last Intent
     * built.
     */
    private Intent intent;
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
    @BindView(R.id.edit_qq)
    RelativeLayout edit_qq;
    @BindView(R.id.tv_edit_qq)
    TextView tv_edit_qq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_edit);
        // Must come before any use of the bound view fields below.
        ButterKnife.bind(this);
        titlename.setText("个人资料");
        // Hides the row whose click case opens ActSignature, so that branch of onClick can't be
        // reached from this screen.
        editRl04.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the rows reflect whatever the cached user JSON holds at that
        // moment, including after returning from ActChangeName. With no MyApp.userId the layout
        // keeps its defaults.
        if (MyApp.userId!=null)
        setData();
    }


    /**
     * Parses the cached JSON into UserInfo and copies each property to its row. A stuSex of "0"
     * shows female, "1" shows male, and anything else shows the prompt to choose a sex.
     */
    private void setData() {
        String userInfo = PreferenceHelper.getString(this, PrefKeys.userInfoKey);
        UserInfo userData = JsonUtils.fromJson(userInfo, UserInfo.class);
        if ("0".equals(userData.getStuSex())) {
            editTv03.setText("女");
        } else if ("1".equals(userData.getStuSex())) {
            editTv03.setText("男");
        } else {
            editTv03.setText("请选择性别");
        }
        LogUtils.logWithTag("url", userData.getStuLogoUrl());
        // Loads the avatar with a circular transform, and the default drawable shows both while
        // loading and when the URL fails to load.
        Glide.with(MyApp.getContext())
                .load(userData.getStuLogoUrl())
                .transform(new GlideCircleTransform(MyApp.getContext()))
                .placeholder(R.drawable.pho_all)
                .error(R.drawable.pho_all)
                .into(editHead);
        editTv02.setText(userData.getStuNickName());
        // An empty real name shows the text for "not filled in".
        tv_edit_realname.setText(userData.getStuRealName().isEmpty() ? "未填写" : userData.getStuRealName());
        // Masks the middle of the number: it keeps the first three characters, adds four
        // asterisks, then appends everything from index 7 on, so 13812345678 becomes 138****5678.
        StringBuilder sbPhone = new StringBuilder(userData.getStuMobileNumber().substring(0, 3)).append("****")
                .append(userData.getStuMobileNumber().substring(7, userData.getStuMobileNumber().length()));
        tv_edit_phonenum.setText(sbPhone);
        // A null or empty QQ or WeChat value shows the "not bound" text.
        if (userData.getStuQq() == null ||"".equals(userData.getStuQq())) {
            tv_edit_qq.setText("未绑定");
        } else {
            tv_edit_qq.setText(userData.getStuQq());
        }
        if (userData.getStuWeixin() == null ||"".equals(userData.getStuWeixin())) {
            tv_edit_weichat.setText("未绑定");
        } else {
            tv_edit_weichat.setText(userData.getStuWeixin());
        }
    }

    /**
     * One handler serves all listed ids. The real-name and WeChat rows only record an analytics
     * event, while the avatar and sex rows open the shared popup with type 0 and 1.
     */
    @OnClick({R.id.iv_back, R.id.edit_rl01, R.id.edit_rl02, R.id.edit_rl03, R.id.edit_rl04, R.id.edit_qq, R.id.edit_realname, R.id.edit_phonenum, R.id.edit_weichat})
    public void onClick(View view) {
        switch (view.getId()) {
            // 点击返回键 返回
            case R.id.iv_back:
                finish();
                break;
            case R.id.edit_realname:
                MobclickAgent.onEvent(ActEdit1.this,"actualname");
                break;
            // 进入修改头像的弹出框
            case R.id.edit_rl01:
                MobclickAgent.onEvent(ActEdit1.this,"changeavatar");
                showPopup(0);
                break;
            // 进入修改昵称
            case R.id.edit_rl02:
                MobclickAgent.onEvent(ActEdit1.this,"changeusername");
                intent = new Intent(ActEdit1.this, ActChangeName.class);
                startActivity(intent);
                break;
            // 进入修改性别的弹出框
            case R.id.edit_rl03:
                MobclickAgent.onEvent(ActEdit1.this,"modifysex");
                showPopup(1);
                break;
            // 进入修改签名界面
            case R.id.edit_rl04:
                intent = new Intent(ActEdit1.this, ActSignature.class);
                startActivity(intent);
                break;
            case R.id.edit_weichat:
                MobclickAgent.onEvent(ActEdit1.this,"click_wx");
                break;
        }
    }


    /**
     * Builds a fresh bottom popup for the given type, 0 for avatar and any other value for sex. It
     * dims the activity window to alpha 0.7 while shown, and the dismiss listener restores 1.0, so
     * the dim lifts whichever way the popup closes.
     */
    private void showPopup(int type) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.chosesexoravator, null);
        // Listeners are attached before popupWindow is assigned below; they only dereference it
        // when clicked.
        bindPopupClicks(type);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        // The last argument makes the popup focusable, so it takes touches and the back key ahead
        // of the activity.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 由于这里设置setOutsideTouchable(true)的时候，popupwindow外面是可以点击的
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable, even an empty one, is what lets setOutsideTouchable dismiss the
        // popup on a touch outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 设置监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(ActEdit1.this, 1.0f);
                popupWindow.dismiss();
            }
        });
        // 在底部显示
        popupWindow.showAtLocation(ll_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // 背景设置成了透明，设置alpha属性，弹出的时候背景是暗色
        CommonUtils.setWindowAlpha(this, 0.7f);

    }

    /**
     * Looks up the three popup buttons and wires them by type. For type 0 it relabels them to
     * album and camera and dismisses before opening the picker. For sex the first button sends 1
     * and the second sends 0, matching setData's mapping of 1 to male and 0 to female.
     */
    private void bindPopupClicks(int type) {
        choosePictureTv = (TextView) popupView.findViewById(R.id.tv_boy_choosepicture);
        takePhotoTv = (TextView) popupView.findViewById(R.id.tv_gril_takephoto);
        cancelTv = (TextView) popupView.findViewById(R.id.tvcancle);
        if (type == 0) {
            choosePictureTv.setText("相册选取");
            takePhotoTv.setText("拍照");
            choosePictureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                   openAlbum();
                }
            });
            takePhotoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    openCamera();
                }
            });
        } else {
            choosePictureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSex(1);
                    popupWindow.dismiss();
                }
            });
            takePhotoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSex(0);
                    popupWindow.dismiss();
                }
            });
        }
        // Cancel only dismisses, which still runs the dismiss listener and undims the window.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 打开相机拍摄作为头像
     */
    private void openCamera() {
        // Starts the camera for a still image. The captured file path goes straight to
        // uploadAvatar, and cancelling does nothing.
        Album.camera(this)
                .image()
                .requestCode(2)
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                        uploadAvatar(result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Single-choice picker with two columns and no camera tile, styled with a dark widget in a
        // fixed colour.
        Album.image(this)
                .singleChoice()
                .requestCode(200)
                .columnCount(2)
                .camera(false)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择图片")
                                .statusBarColor(Color.parseColor("#34394b"))
                                .toolBarColor(Color.parseColor("#34394b"))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, ArrayList<AlbumFile> result) {
                        // Only a non-empty selection uploads, using the path of its first item.
                        if (result != null && result.size() != 0) {
                            uploadAvatar(result.get(0).getPath());
                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, String result) {
                    }
                })
                .start();
    }

    /**
     * Logs a fixed message for what 1 and the String carried in obj for what 152; other codes are
     * ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.i("icon", "tt");
                    break;
                case 152:
                    String aa = (String) msg.obj;
                    Log.i("icon", aa);
                    break;
            }
        }
    };

    /**
     * Rejects a path with no file behind it. Otherwise it shows a loading indicator and posts the
     * file with MyApp.userId, and each of the three callbacks hides the indicator.
     */
    private void uploadAvatar(String path) {
        final File file = new File(path);
        if (!file.exists()) {
            ToastUtils.showShortToast(MyApp.getContext(), "上传失败，请重新选择图片");
        } else {
            showLoading();
            ApiClient.uploadFile(ApiUrls.UPDATE_STUDENT_URL, MyApp.userId, file, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("TAG", "HeadUploadresponse=" + response);
                    hideLoading();
                    // The updated user sits under the "student" key. Its logo URL refreshes the
                    // avatar, and the same JSON replaces the cached user info, so the next setData
                    // shows the new avatar too.
                    String userData = JsonUtils.getJsonString(response, "student");
                    UserInfo infoBean = JsonUtils.fromJson(userData, UserInfo.class);
                    Glide.with(MyApp.getContext())
                            .load(infoBean.getStuLogoUrl())
                            .transform(new GlideCircleTransform(MyApp.getContext()))
                            .placeholder(R.drawable.pho_all)
                            .error(R.drawable.pho_all)
                            .into(editHead);
                    ToastUtils.showShortToast(MyApp.getContext(), "修改成功");
                    PreferenceHelper.putString(MyApp.getContext(), PrefKeys.userInfoKey, userData);
                }

                @Override
                public void onFail(String msg) {
                    hideLoading();
                    // onFail shows the message handed over by ApiClient as it is.
                    ToastUtils.showShortToast(MyApp.getContext(), msg);
                }

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.logWithTag("TAG", "e.getmessage=" + e.getMessage());
                    // Errors show a generic failure toast and hide the loader so the screen is not
                    // left blocked.
                    ToastUtils.showShortToast(MyApp.getContext(), "修改失败");
                    hideLoading();
                }
            });
        }
    }

    /**
     * 修改性别
     */
    private void updateSex(final int sex) {
        // Requires a network connection first. It then sends stuSex (0 or 1) with stuId as signed
        // parameters.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShortToast(MyApp.getContext(), "请判断网络连接状况");
        } else {
            showLoadingText("正在修改");
            Map<String, Object> signed = new HashMap<>();
            signed.put("stuSex", sex);
            signed.put("stuId", MyApp.userId);
            ApiClient.getSignedParams(ApiUrls.UPDATE_STUDENT2_URL, signed, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("TAG", "response=" + response);
                    hideLoading();
                    ToastUtils.showShortToast(MyApp.getContext(), "修改成功");
                    // On success the user JSON under the "data" key replaces the cache. The label
                    // is then set from the requested sex, not reread from that JSON.
                    String jsonUserInfo = JsonUtils.getJsonString(response, "data");
                    PreferenceHelper.putString(ActEdit1.this, PrefKeys.userInfoKey, jsonUserInfo);
                    if (sex == 0) {
                        editTv03.setText("女");
                    } else {
                        editTv03.setText("男");
                    }
                }

                @Override
                public void onFail(String msg) {
                    hideLoading();
                    ToastUtils.showShortToast(MyApp.getContext(), msg);
                }

                @Override
                public void onError(Request request, Exception e) {
                    // Errors only log and hide the loader; the sex label keeps its old value.
                    LogUtils.logWithTag("TAG", "e.getmessage==" + e.getMessage());
                    hideLoading();
                }
            });
        }
    }
}
