/*
 * Resets a password by phone: the user requests an SMS code, then submits the phone, the code and
 * a new password to the reset endpoint. requestSmsCode stores the entered number and the server's
 * valiCode in fields and starts a 60-second countdown that disables the resend link.
 * submitNewPassword later sends those stored values rather than reading the phone field again.
 * Each failed reset raises errorCount, and from the third failure on an image captcha must match
 * CaptchaManager's code before another request goes out. The FormTextWatcher instances share the
 * flag counter that enables the confirm button.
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
import com.example.feng.xuehuiwang.myview.EditTextWithDel;
import com.example.feng.xuehuiwang.utils.CaptchaManager;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import network.ApiCallback;
import network.ApiClient;
import okhttp3.Request;

public class ActForgetpwd extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.iv_back)
    ImageView back;

    @BindView(R.id.et_phone)
    EditTextWithDel et_phone;
    @BindView(R.id.et_code)
    EditTextWithDel et_code;
    @BindView(R.id.et_newpwd)
    EditTextWithDel et_newpwd;
    @BindView(R.id.tv_getcode)
    TextView tv_forgetpwd_getcode;

    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.btn_forgetpwd_confirm)
    Button btn_forgetpwd_confirm;
    @BindView(R.id.iv_pwd_visible)
    ImageView iv_pwd_visible;
    /**
     * Whether et_newpwd currently shows plain text; it starts hidden and is toggled by the eye
     * icon.
     */
    private boolean passwordVisible = false;
    @BindView(R.id.iv_imagecode)
    ImageView iv_imagecode;
    @BindView(R.id.et_imagecode)
    EditTextWithDel et_imagecode;
    @BindView(R.id.rl_imagecode)
    RelativeLayout rl_imagecode;
    /**
     * Raised only in the reset onFail and never lowered here, so once it reaches 3 the captcha
     * check applies to every later submit.
     */
    int errorCount;
    /**
     * Held so that onDestroy can cancel the running countdown.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Shared by the three watchers: afterTextChanged adds 1 for a non-empty field and
     * beforeTextChanged takes 1 back, so each filled field counts once. For example, phone "1",
     * code "2" and password "a" give 3.
     */
    private int flag;
    /**
     * The valiCode from the last successful SMS request; null until one succeeds, which is why the
     * confirm branch checks it first.
     */
    private String smsCode;
    /**
     * The number captured when the code was requested; this value, not the current field text,
     * goes with the reset.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forgetpwd);
        // Must run before initData and initTextWatchers, because both read the @BindView fields.
        ButterKnife.bind(this);
        initData();
        initTextWatchers();
    }

    private void initTextWatchers() {
        et_phone.addTextChangedListener(new FormTextWatcher(et_phone));
        et_code.addTextChangedListener(new FormTextWatcher(et_code));
        et_newpwd.addTextChangedListener(new FormTextWatcher(et_newpwd));
    }

    private void initData() {
        titlename.setText("找回密码");
    }

    /**
     * Single dispatcher for every bound click; dismisskeyboard has no case here and ends in
     * default.
     */
    @OnClick({R.id.iv_back, R.id.tv_getcode, R.id.btn_forgetpwd_confirm,R.id.dismisskeyboard, R.id.iv_imagecode, R.id.iv_pwd_visible})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getcode:
                requestSmsCode();
                break;
            case R.id.btn_forgetpwd_confirm:
                // Checks run in order and only the first problem is shown; an empty smsCode means
                // no SMS request has succeeded yet.
                if (smsCode == null || smsCode.isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请重新获取验证码");
                } else if (et_phone.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请输入手机号");
                }
                else if (et_code.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请输入验证码");
                }
                else if (et_newpwd.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "请输入密码");
                }
                else if(et_newpwd.getText().toString().length()<6){
                    ToastUtils.showShortToast(MyApp.getContext(), "请输入不小于六位密码");
                }
                else {
                    submitNewPassword();
                }
                break;
            case R.id.iv_pwd_visible:
                if(!passwordVisible){
                    passwordVisible = true;
                    //显示密码
                    et_newpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd_visible.setImageResource(R.drawable.login_ic_accord);
                }
                else{
                    passwordVisible = false;
                    //隐藏密码
                    et_newpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd_visible.setImageResource(R.drawable.login_ic_hidden);
                }
                break;
            case R.id.iv_imagecode:
                // Clicking the captcha image replaces it with the bitmap CaptchaManager returns
                // now.
                iv_imagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                break;
            default:
                break;
        }
    }

    private void submitNewPassword() {
        // This gate applies only after three failed resets. An empty entry returns before any
        // request. A mismatch under the exact, case-sensitive equals also clears the field and
        // reloads the image.
        if (errorCount >= 3) {
            if (et_imagecode.getText().toString().equals("")) {
                ToastUtils.showShortToast(MyApp.getContext(), "请输入图形验证码");
                return;
            } else if (!CaptchaManager.getInstance().getCaptchaCode().equals(et_imagecode.getText().toString())) {
                ToastUtils.showShortToast(MyApp.getContext(), "图形验证码输入错误");
                et_imagecode.setText("");
                iv_imagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();

        // mobileNum and valiCode come from the stored SMS request, while code is what the user
        // typed, so editing the phone after requesting a code does not change the number sent.
        params.put("mobileNum", phoneNumber);
        params.put("valiCode", smsCode);
        params.put("code", et_code.getText().toString());
        params.put("passwd", et_newpwd.getText().toString());

        ApiClient.postSignedParams(ApiUrls.RESET_PWD_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String str) {
                LogUtils.log("setnewpwdResponse=" + str);
                // Every onResponse counts as success and closes the screen; the body is only
                // logged.
                ToastUtils.showShortToast(MyApp.getContext(), "设置成功");
                finish();
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtils.showShortToast(MyApp.getContext(), errMsg);
                // For example, the third failure makes errorCount 3, which reveals rl_imagecode
                // and loads a captcha for the check at the top of this method.
                errorCount++;
                if (errorCount >= 3) {
                    rl_imagecode.setVisibility(View.VISIBLE);
                    iv_imagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Transport errors are only logged and do not count toward errorCount.
                LogUtils.log("setnewpwdError=" + e.getMessage());
            }
        });
    }

    private void requestSmsCode() {
        // Stored before validation, so phoneNumber holds even a rejected entry until the next
        // request.
        phoneNumber = et_phone.getText().toString();
        if (phoneNumber.equals("")) {
            ToastUtils.showLongToast(this, "请输入手机号");
        } else if (!CommonUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showLongToast(this, "手机号格式不正确");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("mobileNum", phoneNumber);
            ApiClient.postSignedParams(ApiUrls.VALI_CODE_FOR_REPWD_URL, params, new ApiCallback() {
                @Override
                public void onResponse(String str) {
                    LogUtils.log("valiCodeForRePwdResponse==" + str);
                    smsCode = JsonUtils.getJsonString(str, "valiCode");
                    // 60000 ms in total with 1000 ms ticks, so the label counts down from about 60
                    // to 1 before onFinish enables the link again.
                    countDownTimer = new SmsCountDownTimer(60000, 1000);
                    countDownTimer.start();
                    // Disabled only after the server answers, so taps before that can send more
                    // requests.
                    tv_forgetpwd_getcode.setEnabled(false);
                }

                @Override
                public void onFail(String errMsg) {
                    ToastUtils.showShortToast(MyApp.getContext(), errMsg);
                }

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.log("valiCodeForRePwdError==" + e.getMessage());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if no code was ever requested; cancelling stops ticks that would otherwise update
        // views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    //添加短信验证计时
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates; 42500 ms left shows 42.
            tv_forgetpwd_getcode.setText("重新发送（" + millisUntilFinished / 1000 + "）");
        }

        @Override
        public void onFinish() {
            tv_forgetpwd_getcode.setText("获取验证码");
            // Lets the user ask for a new code once the minute is over.
            tv_forgetpwd_getcode.setEnabled(true);
        }
    }

    /**
     * 监听EditText文本变化事件的实现类
     */
    private class FormTextWatcher implements TextWatcher {

        /**
         * The field this watcher serves, compared by identity against the three bound fields.
         */
        EditText editText;

        public FormTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Before an edit, a non-empty field gives its point back so that afterTextChanged can
            // add it again without counting it twice.
            if (editText == et_phone) {
                if (TextUtils.isEmpty(et_phone.getText())) {
                    btn_forgetpwd_confirm.setEnabled(false);
                } else {
                    flag--;
                }
            }
            if (editText == et_code) {
                if (TextUtils.isEmpty(et_code.getText())) {
                    btn_forgetpwd_confirm.setEnabled(false);
                } else {
                    flag--;
                }
            }
            if (editText == et_newpwd) {
                if (TextUtils.isEmpty(et_newpwd.getText())) {
                    btn_forgetpwd_confirm.setEnabled(false);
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
            if (editText == et_phone) {
                if (TextUtils.isEmpty(et_phone.getText())) {
                    btn_forgetpwd_confirm.setEnabled(false);
                } else {
                    flag++;
                }
            }
            if (editText == et_code) {
                if (TextUtils.isEmpty(et_code.getText())) {
                    btn_forgetpwd_confirm.setEnabled(false);
                } else {
                    flag++;
                }
            }
            if (editText == et_newpwd) {
                if (TextUtils.isEmpty(et_newpwd.getText())) {
                    btn_forgetpwd_confirm.setEnabled(false);
                } else {
                    flag++;
                }
            }
            // Reached only when all three fields are non-empty; an empty field disables the button
            // in the branches above.
            if (flag == 3) {
                btn_forgetpwd_confirm.setEnabled(true);
            }
        }
    }
}
