/*
 * Lets a logged-in user replace their stored mobile number: it loads the cached user record from
 * preferences, asks the server for an SMS code for the typed new number, and then submits the
 * number, both codes and the password. Three text watchers keep a count of non-empty inputs that
 * decides when the confirm button is enabled. A 60-second countdown blocks re-requesting the code.
 * After three failed submissions an image captcha must also match locally before anything is sent.
 * Submitting relies on requestValidCode having succeeded first, because that call stores newPhone
 * and verifyCode.
 */
package com.example.feng.xuehuiwang.activity.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.UserInfo;
import com.example.feng.xuehuiwang.myview.EditTextWithDel;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.CaptchaManager;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.google.gson.Gson;

import network.ApiCallback;
import network.ApiClient;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 修改手机号界面
 */
public class ActModifyPhone extends BaseActivity {

    //标题
    @BindView(R.id.titlename)
    TextView titlename;
    //返回
    @BindView(R.id.iv_back)
    ImageView back;
    //新手机号码
    @BindView(R.id.modifyphome_newphone)
    EditTextWithDel modifyphome_newphone;
    //验证码
    @BindView(R.id.et_code)
    EditTextWithDel et_code;
    //密码
    @BindView(R.id.modifyphome_pwd)
    EditTextWithDel modifyphome_pwd;
    //获取验证码
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    //验证码布局
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    //确定按钮
    @BindView(R.id.btn_modifyphone_confirm)
    Button btn_modifyphone_confirm;
    // 验证码
    private String verifyCode;
    //是否显示密码
    private boolean pwdVisible;
    //查看密码
    @BindView(R.id.iv_pwd_visible)
    ImageView iv_pwd_visible;
    //新的手机号
    private String newPhone;
    //验证码倒计时
    private CodeCountDownTimer codeTimer;
    //旧手机号
    private String oldPhone;
    //已填写的输入框数
    private int flag;
    //图形验证码
    @BindView(R.id.iv_imagecode)
    ImageView iv_imagecode;
    //图形验证码
    @BindView(R.id.et_imagecode)
    EditTextWithDel et_imagecode;
    //图形验证码布局
    @BindView(R.id.rl_imagecode)
    RelativeLayout rl_imagecode;
    /**
     * Cached user record parsed in initData; on success it is changed and written back to
     * preferences, so it must be loaded before any submit.
     */
    private UserInfo userInfo;
    /**
     * Count of failed submissions for this screen instance; from 3 upward every submit must pass
     * the image captcha, and nothing resets it.
     */
    int errorCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_phone);
        // Binding must happen before initData and initListeners, since both touch bound views that
        // are null until then.
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    private void initListeners() {
        modifyphome_newphone.addTextChangedListener(new InputWatcher(modifyphome_newphone));
        et_code.addTextChangedListener(new InputWatcher(et_code));
        modifyphome_pwd.addTextChangedListener(new InputWatcher(modifyphome_pwd));
    }

    //初始化数据
    private void initData() {
        titlename.setText("修改手机号");
        userInfo = JsonUtils.fromJson(PreferenceHelper.getString(this, PrefKeys.userInfoKey),
                UserInfo.class);
        // Kept only to reject a submit whose new number equals the current one.
        oldPhone = userInfo.getStuMobileNumber();
    }

    @OnClick({R.id.iv_back, R.id.iv_pwd_visible, R.id.tv_getcode, R.id.btn_modifyphone_confirm,
            R.id.iv_imagecode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //查看密码
            case R.id.iv_pwd_visible:
                // pwdVisible mirrors the current transformation, so each tap flips both the
                // masking and the eye icon together.
                if (pwdVisible) {
                    pwdVisible = false;
                    modifyphome_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd_visible.setImageResource(R.drawable.login_ic_hidden);
                } else {
                    pwdVisible = true;
                    modifyphome_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd_visible.setImageResource(R.drawable.login_ic_accord);
                }
                break;
            //获取验证码
            case R.id.tv_getcode:
                requestValidCode();
                break;
            //确认修改手机号
            case R.id.btn_modifyphone_confirm:
                // This check runs before all others, so an unchanged number is reported even when
                // no code was requested; an empty oldPhone skips it.
                if (!oldPhone.isEmpty() && oldPhone.equals(modifyphome_newphone.getText().toString())) {
                    ToastUtils.showShortToast(MyApp.getContext(), "手机号未修改，请重新输入");
                    return;
                }
                // verifyCode is set only by a successful code request, so this stops a submit
                // before any code was fetched.
                if (verifyCode == null || verifyCode.isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请重新获取验证码");
                    return;
                } else if (modifyphome_newphone.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请输入新手机号");
                    return;
                } else if (et_code.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请输入验证码");
                    return;
                } else if (modifyphome_pwd.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请输入密码");
                    return;
                } else if (modifyphome_pwd.getText().toString().length() < 6) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请输入不小于六位密码");
                    return;
                }
                submitModifyPhone();
                break;
            case R.id.iv_imagecode:
                // Each tap shows a fresh bitmap from CaptchaManager; submitModifyPhone later reads
                // the expected answer from the same singleton.
                iv_imagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                break;
            default:
                break;
        }
    }

    //获取新手机号的短信验证码
    private void requestValidCode() {
        // Captured at request time; submitModifyPhone sends this stored value rather than
        // re-reading the field.
        newPhone = modifyphome_newphone.getText().toString();
        if (newPhone.equals("")) {
            ToastUtils.showShortToast(MyApp.getContext(), "请输入手机号");
        } else if (!CommonUtils.isPhoneNumber(newPhone)) {
            ToastUtils.showShortToast(MyApp.getContext(), "手机号格式不正确");
        } else {
            Map<String, Object> temp = new HashMap<>();
            temp.put("mobileNum", newPhone);
            temp.put("stuId", MyApp.userId);
            ApiClient.getSignedParams(ApiUrls.VALI_CODE_FOR_REMOBILE_URL, temp, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.log("valiCodeForReMobile==" + response);
                    // The server-issued code is kept and later sent back as valiCode alongside the
                    // code the user typed.
                    verifyCode = JsonUtils.getJsonString(response, "valiCode");
                    // 60 000 ms total with 1 000 ms ticks; tv_getcode stays disabled until
                    // onFinish re-enables it, and each success replaces the previous timer
                    // reference.
                    codeTimer = new CodeCountDownTimer(60 * 1000, 1 * 1000);
                    codeTimer.start();
                    tv_getcode.setEnabled(false);
                }

                @Override
                public void onFail(String result) {
                    ToastUtils.showShortToast(MyApp.getContext(), result);
                }

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.log("valiCodeForRePwdError==" + e.getMessage());
                }
            });
        }
    }

    //计时器
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division of the remaining milliseconds: 59 400 ms shows 59.
            tv_getcode.setText("重新发送（" + (millisUntilFinished / 1000) + "）");
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button so another code can be requested.
            tv_getcode.setText("获取验证码");
            tv_getcode.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from touching views of a destroyed activity.
        if (codeTimer != null) codeTimer.cancel();
    }

    /**
     * 修改手机号
     */
    private void submitModifyPhone() {
        // The captcha gate applies only after three failures, when onFail has already made
        // rl_imagecode visible.
        if (errorCount >= 3) {
            if (et_imagecode.getText().toString().equals("")) {
                ToastUtils.showShortToast(MyApp.getContext(), "请输入图形验证码");
                return;
            }
            // Exact string comparison; on a mismatch the input is cleared and a new image is
            // shown, so each wrong guess needs a new captcha.
            if (!CaptchaManager.getInstance().getCaptchaCode().equals(et_imagecode.getText().toString())) {
                ToastUtils.showShortToast(MyApp.getContext(), "图形验证码输入错误");
                et_imagecode.setText("");
                iv_imagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                return;
            }
        }
        Map<String, Object> temp = new HashMap<>();
        temp.put("stuId", MyApp.userId);
        temp.put("newMobileNum", newPhone);
        temp.put("valiCode", verifyCode);
        temp.put("code", et_code.getText().toString());
        temp.put("passwd", modifyphome_pwd.getText().toString());
        ApiClient.getSignedParams(ApiUrls.UPDATE_MOBILE_URL, temp, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("setnewpwdResponse=", response);
                ToastUtils.showShortToast(MyApp.getContext(), "修改手机号码成功");
                // The updated record is re-serialized under userInfoKey, so later reads of the
                // cached user see the new number.
                userInfo.setStuMobileNumber(newPhone);
                Gson gson = new Gson();
                PreferenceHelper.putString(ActModifyPhone.this, PrefKeys.userInfoKey, gson.toJson(userInfo));
                // Result code 2 tells the calling screen the number changed.
                setResult(2);
                finish();
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showShortToast(MyApp.getContext(), result);
                // Only onFail counts toward the captcha threshold; onError only logs. On the third
                // failure the captcha row appears with a fresh image.
                errorCount++;
                if (errorCount >= 3) {
                    rl_imagecode.setVisibility(View.VISIBLE);
                    iv_imagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("setnewpwdError=", e.getMessage());
            }
        });
    }

    /**
     * One instance per input field; it updates the shared flag counter and the confirm button's
     * enabled state.
     */
    private class InputWatcher implements TextWatcher {
        EditText editText;

        public InputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            if (editText == modifyphome_newphone) {
                if (TextUtils.isEmpty(modifyphome_newphone.getText())) {
                    btn_modifyphone_confirm.setEnabled(false);
                } else {
                    flag--;
                }
            }
            if (editText == et_code) {
                if (TextUtils.isEmpty(et_code.getText())) {
                    btn_modifyphone_confirm.setEnabled(false);
                } else {
                    flag--;
                }
            }
            if (editText == modifyphome_pwd) {
                if (TextUtils.isEmpty(modifyphome_pwd.getText())) {
                    btn_modifyphone_confirm.setEnabled(false);
                } else {
                    flag--;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editText == modifyphome_newphone) {
                if (TextUtils.isEmpty(modifyphome_newphone.getText())) {
                    btn_modifyphone_confirm.setEnabled(false);
                } else {
                    flag++;
                }
            }
            if (editText == et_code) {
                if (TextUtils.isEmpty(et_code.getText())) {
                    btn_modifyphone_confirm.setEnabled(false);
                } else {
                    flag++;
                }
            }
            if (editText == modifyphome_pwd) {
                if (TextUtils.isEmpty(modifyphome_pwd.getText())) {
                    btn_modifyphone_confirm.setEnabled(false);
                } else {
                    flag++;
                }
            }
            // The button is enabled only when all three fields are non-empty; a field becoming
            // empty disables it through the branches above.
            if (flag == 3) {
                btn_modifyphone_confirm.setEnabled(true);
            }
        }
    }

}
