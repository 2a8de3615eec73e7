/*
 * Runs the registration screen: four text watchers keep a shared count of non-empty inputs that
 * enables the confirm button, and the get-code tap asks the server for a verification code for the
 * phone number, then locks that button for 60 seconds. submitRegister checks the inputs locally,
 * then posts them together with the valiCode taken from the code response. The click handler, the
 * Enter-key listener and the network callbacks all read and write the same activity fields, so a
 * code must be fetched before a registration can be sent. After three failed registrations an
 * image captcha row appears, and it must match CaptchaManager's code before any further request
 * goes out.
 */
package com.example.feng.xuehuiwang.activity.activity.login;

import network.ApiCallback;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.myview.EditTextWithDel;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.CaptchaManager;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import network.ApiClient;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 注册界面
 */
public class ActRegist extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.regist_username)
    EditTextWithDel regist_username;
    @BindView(R.id.regist_phone)
    EditTextWithDel regist_phone;
    @BindView(R.id.regist_etcode)
    EditTextWithDel regist_etcode;
    @BindView(R.id.regist_getcode)
    TextView registTv;
    @BindView(R.id.regist_etpwd)
    EditTextWithDel regist_etpwd;
    @BindView(R.id.regist_confirm)
    Button regist_confirm;
    @BindView(R.id.et_imagecode)
    EditTextWithDel etImagecode;
    @BindView(R.id.iv_imagecode)
    ImageView ivImagecode;
    @BindView(R.id.rl_imagecode)
    RelativeLayout rl_imagecode;
    @BindView(R.id.regist_login)
    TextView regist_login;
    @BindView(R.id.regist_bottom)
    TextView regist_bottom;
    @BindView(R.id.iv_pwd_visible)
    ImageView iv_pwd_visible;

    /**
     * Equals the number of the four inputs that are currently non-empty; the watchers subtract a
     * field's share before each edit and add it back after.
     */
    private int flag = 0;  //输入框是否都已填写，都已填写flag==4
    private CodeCountDownTimer codeTimer; //获取验证码倒计时
    /**
     * Holds the valiCode field from the code response; it stays empty until a request succeeds,
     * and submitRegister refuses to register while it is empty.
     */
    private String valiCode = "";//验证码
    /**
     * Starts false, so the password is masked until the eye icon is first tapped.
     */
    private boolean passwordVisible;//密码是否可见
    /**
     * Counts only onFail results of registration; onError leaves it unchanged. From 3 onward the
     * image captcha is shown and checked.
     */
    int errorCount;//注册失败的次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_regist);
        // Binding must come before titlename and the inputs are used, because the annotated fields
        // stay null until this call.
        ButterKnife.bind(this);
        titlename.setText("注册");
        initData();
    }

    private void initData() {
        regist_username.addTextChangedListener(new RegisterInputWatcher(regist_username));
        regist_phone.addTextChangedListener(new RegisterInputWatcher(regist_phone));
        regist_etcode.addTextChangedListener(new RegisterInputWatcher(regist_etcode));
        regist_etpwd.addTextChangedListener(new RegisterInputWatcher(regist_etpwd));
        // Only the password field submits on Enter.
        regist_etpwd.setOnKeyListener(onKeyListener);

    }

    /**
     * 监听输入框，判断输入框是否为空
     *
     */
    private class RegisterInputWatcher implements TextWatcher {
        EditText editText;

        public RegisterInputWatcher(EditText currentEditText) {
            this.editText = currentEditText;
        }

        /**
         * Removes this field's share before the edit: a non-empty field takes one off flag, while
         * an empty one adds nothing and only disables the button. Paired with afterTextChanged,
         * each edit nets out to the field's new state. For example, typing the first character
         * into an empty username gives no decrement and then one increment (0 to 1). Deleting its
         * last character gives one decrement and then none (1 to 0).
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            if (editText == regist_username) {
                if (TextUtils.isEmpty(regist_username.getText())) {
                    regist_confirm.setEnabled(false);
                } else
                    flag--;
            }
            if (editText == regist_phone) {
                if (TextUtils.isEmpty(regist_phone.getText())) {
                    regist_confirm.setEnabled(false);
                } else
                    flag--;
            }
            if (editText == regist_etcode) {
                if (TextUtils.isEmpty(regist_etcode.getText())) {
                    regist_confirm.setEnabled(false);
                } else
                    flag--;
            }

            if (editText == regist_etpwd) {
                if (TextUtils.isEmpty(regist_etpwd.getText())) {
                    regist_confirm.setEnabled(false);
                } else flag--;
            }

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Adds the field back if it is still non-empty, so flag again counts the filled fields. An
         * edit that leaves the field empty disables the button.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (editText == regist_username) {
                if (TextUtils.isEmpty(regist_username.getText())) {
                    regist_confirm.setEnabled(false);
                } else
                    flag++;
            }
            if (editText == regist_phone) {
                if (TextUtils.isEmpty(regist_phone.getText())) {
                    regist_confirm.setEnabled(false);
                } else flag++;
            }
            if (editText == regist_etcode) {
                if (TextUtils.isEmpty(regist_etcode.getText())) {
                    regist_confirm.setEnabled(false);
                } else
                    flag++;
            }

            if (editText == regist_etpwd) {
                if (TextUtils.isEmpty(regist_etpwd.getText())) {
                    regist_confirm.setEnabled(false);
                } else
                    flag++;

            }
            // The button is re-enabled only when all four inputs hold text.
            if (flag == 4) {
                regist_confirm.setEnabled(true);
            }
        }
    }

    //软键盘监听
    View.OnKeyListener onKeyListener = new View.OnKeyListener() {

        //修改回车键功能
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // 如果是回车键
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                // Checking for ACTION_DOWN lets a single Enter press submit once rather than on
                // both the down and the up event.
                submitRegister();
            }
            // Returning false leaves the key event to the field's default handling as well.
            return false;
        }
    };


    /**
     * Dispatches every bound clickable view by its id. Taps on the input fields only record an
     * analytics event, and the eye icon switches the password between plain and masked text and
     * swaps its icon to match.
     */
    @OnClick({R.id.iv_back, R.id.regist_username, R.id.regist_phone, R.id.regist_etcode, R.id.regist_getcode, R.id.regist_etpwd, R.id.regist_confirm,R.id.iv_pwd_visible,
            R.id.iv_imagecode, R.id.regist_login,R.id.dismisskeyboard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.regist_username:
                MobclickAgent.onEvent(this, "signinusername");
                break;
            case R.id.iv_pwd_visible:
                if (!passwordVisible){//密码可见
                    passwordVisible = true;
                    regist_etpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd_visible.setImageResource(R.drawable.login_ic_accord);
                }else {  //密码不可见
                    passwordVisible = false;
                    regist_etpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd_visible.setImageResource(R.drawable.login_ic_hidden);
                }
                break;
            case R.id.regist_phone:
                MobclickAgent.onEvent(this, "signinphone");
                break;
            case R.id.regist_etcode:
                MobclickAgent.onEvent(this, "inputv_code");
                break;
            case R.id.regist_getcode:  //点击获取验证码
                MobclickAgent.onEvent(this, "signinv_code");
                requestValiCode();
                break;
            case R.id.regist_etpwd:
                MobclickAgent.onEvent(this, "signinpassw");
                break;
            case R.id.regist_confirm:
                submitRegister();
                break;
            case R.id.iv_imagecode:
                // Sets the image to whatever CaptchaManager.getCaptchaBitmap returns.
                ivImagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                break;
            case R.id.regist_login:
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestValiCode() {
        // Emptiness is checked first, so an empty number gets its own message instead of the
        // format error.
        if (regist_phone.getText().toString().equals("")) {
            ToastUtils.showLongToast(this, "请输入手机号");
        } else if (!CommonUtils.isPhoneNumber(regist_phone.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号格式不正确");
        } else {
            Map<String, Object> paramMap = new HashMap<String, Object>();//传递参数
            paramMap.put("mobileNum", regist_phone.getText().toString());
            // Only a successful response stores valiCode and starts the lockout. Failures and
            // errors just show a toast and leave the get-code button enabled for another try.
            ApiClient.getSignedParams(ApiUrls.VALIDATE_CODE_URL, paramMap, new ApiCallback() {
                @Override
                public void onResponse(String returnInfo) {
                    LogUtils.log("getcodeResponse received");
                    valiCode = JsonUtils.getJsonString(returnInfo, "valiCode");
                    LogUtils.logWithTag("TAG", "valicode received");
                    //验证码倒计时
                    codeTimer = new CodeCountDownTimer(60000, 1000);
                    codeTimer.start();
                    registTv.setEnabled(false);
                }

                @Override
                public void onFail(String retStr) {
                    ToastUtils.showShortToast(MyApp.getContext(), retStr);
                }

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.log("e.getmessage==" + e.getMessage());
                    ToastUtils.showShortToast(MyApp.getContext(), "请检查网络连接状况");
                }
            });
        }
    }

    /**
     * 点击注册
     */
    private void submitRegister() {
        // The local checks run in a fixed order and stop at the first failure: the four fields,
        // then whether a code was fetched, then the phone format. Only after all of them pass does
        // the code reach the captcha gate and the request.
        if ("".equals(regist_phone.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号不能为空");
        } else if ("".equals(regist_etcode.getText().toString())) {
            ToastUtils.showLongToast(this, "验证码不能为空");
        } else if ("".equals(regist_etpwd.getText().toString())) {
            ToastUtils.showLongToast(this, "密码不能为空");
        } else if ("".equals(regist_username.getText().toString())) {
            ToastUtils.showLongToast(this, "用户名不能为空");
        } else if ("".equals(valiCode)) {
            ToastUtils.showLongToast(this, "请重新获取验证码");
            // The code field shakes because valiCode is still empty, meaning no code request has
            // succeeded yet.
            regist_etcode.setShakeAnimation();
        } else if (!CommonUtils.isPhoneNumber(regist_phone.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号格式不正确");
            regist_phone.setShakeAnimation();
        } else {
            // After three or more failures, the image captcha must be non-empty and equal to
            // CaptchaManager's code. A wrong entry clears the field, reloads the image and returns
            // without sending anything.
            if (errorCount >= 3){
                if (etImagecode.getText().toString().equals("")){
                    ToastUtils.showShortToast(MyApp.getContext(),"请输入图形验证码");
                    return;
                }else if (!CaptchaManager.getInstance().getCaptchaCode().equals(etImagecode.getText().toString())) {
                    ToastUtils.showShortToast(MyApp.getContext(), "图形验证码输入错误");
                    etImagecode.setText("");
                    ivImagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                    return;
                }
            }
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("stuNickName", regist_username.getText().toString());
            paramMap.put("mobileNum", regist_phone.getText().toString());
            paramMap.put("code", regist_etcode.getText().toString());
            // The valiCode from the earlier response goes along with the code the user typed, so
            // the server receives both.
            paramMap.put("valiCode", valiCode);
            paramMap.put("passwd", regist_etpwd.getText().toString());
            ApiClient.getSignedParams(ApiUrls.REGISTER_URL, paramMap, new ApiCallback() {
                @Override
                public void onResponse(String registerResponse) {
                    MobclickAgent.onEvent(ActRegist.this, "sign_success");
                    LogUtils.logWithTag("TAG", "registerResponse==" + registerResponse);
                    ToastUtils.showShortToast(MyApp.getContext(), "用户名注册成功");
                    // A successful registration closes the screen and returns to whatever opened
                    // it.
                    finish();
                }

                @Override
                public void onFail(String retStr) {
                    MobclickAgent.onEvent(ActRegist.this, "sign_fail");
                    ToastUtils.showShortToast(MyApp.getContext(), retStr);
                    // The third failure reveals the captcha row, adds 15dp of top padding to
                    // regist_bottom and loads an image. Each later failure repeats these steps,
                    // which reloads the image.
                    errorCount++;
                    if (errorCount >= 3){
                        rl_imagecode.setVisibility(View.VISIBLE);
                        regist_bottom.setPadding(0, DensityUtils.dip2px(ActRegist.this,15),0,0);
                        ivImagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    MobclickAgent.onEvent(ActRegist.this, "sign_fail");
                    // A network error only logs and records the analytics event; no toast is shown
                    // and errorCount does not change.
                    LogUtils.log("registerError==" + e.getMessage());
                }
            });
        }
    }

    class CodeCountDownTimer extends CountDownTimer {
        //millisInFuture:倒计时长时间, countDownInterval：回调倒计时函数时间间隔
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //每次回调调用  ....(millisUntilFinished / 1000)：从millisInFuture开始倒计的时间(s)
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42800 ms left shows 42.
            registTv.setText("重新发送（" + millisUntilFinished / 1000 + "）");
        }

        @Override
        public void onFinish() {
            registTv.setText("获取验证码");
            // Re-enabling here is the only place the get-code button comes back after a successful
            // request.
            registTv.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to registTv after the activity is gone.
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

}
