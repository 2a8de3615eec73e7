/*
 * Runs the phone-and-password login screen: it validates the form, signs the request through
 * ApiClient and, on success, stores the session and starts the background services. Two
 * InputTextWatchers share the flag counter, which enables the login button only while both fields
 * hold text. A failed-login counter, errorCount, reveals an image captcha after three server
 * rejections; from then on attemptLogin requires that captcha to match. The login button and the
 * Enter key on the password or captcha field both lead to attemptLogin, whose response callback
 * saves the user, token and device flag before it closes the screen.
 */
package com.example.feng.xuehuiwang.activity.activity.login;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import events.SessionManager;
import startup.DownloadDatabase;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.Toast;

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
import com.example.feng.xuehuiwang.utils.PollingService;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ServiceScheduler;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ActLogin extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.login_et_phone)
    EditTextWithDel loginEtPhone;
    @BindView(R.id.login_et_password)
    EditTextWithDel loginEtPassword;
    @BindView(R.id.btn_login)
    Button loginBtn;
    @BindView(R.id.tv_regist)
    TextView tv_regist;

    @BindView(R.id.tv_forgetpwd)
    TextView tv_forgetpwd;

    @BindView(R.id.iv_pwd_visible)
    ImageView iv_pwd_visible;
    /**
     * Tracks whether the password is shown in plain text; the iv_pwd_visible click handler flips
     * it together with the field's transformation method and icon.
     */
    private boolean passwordVisible;

    private Intent intent;
    /**
     * Count of non-empty input fields, kept by InputTextWatcher: minus one before each edit of a
     * non-empty field, plus one after the edit if the field is still non-empty, so it lies between
     * 0 and 2.
     */
    private int flag;
    /**
     * Clear icon shared by both fields, loaded lazily on the first non-empty edit and reused after
     * that.
     */
    private Drawable mClearDrawable;

    @BindView(R.id.rl_imagecode)
    RelativeLayout rl_imagecode;
    @BindView(R.id.iv_imagecode)
    ImageView ivImagecode;
    @BindView(R.id.et_imagecode)
    EditTextWithDel etImagecode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_login);
        // Binding must run before initListeners, because the listeners attach to the bound view
        // fields, which are null until this call.
        ButterKnife.bind(this);
        initListeners();

    }

    private void initListeners() {
        // Each watcher keeps the field it watches so its callbacks can tell phone edits from
        // password edits.
        InputTextWatcher inputTextWatcher = new InputTextWatcher(loginEtPhone);
        loginEtPhone.addTextChangedListener(inputTextWatcher);
        loginEtPassword.addTextChangedListener(new InputTextWatcher(loginEtPassword));
        // Enter on the password or captcha field submits the form; the phone field has no key
        // listener.
        loginEtPassword.setOnKeyListener(enterKeyListener);
        etImagecode.setOnKeyListener(enterKeyListener);
    }


    /**
     * Clicks on both input fields are routed here too, but for those only an analytics event is
     * logged.
     */
    @OnClick({R.id.iv_back, R.id.login_et_phone,R.id.login_et_password,R.id.btn_login, R.id.tv_regist, R.id.tv_forgetpwd, R.id.iv_pwd_visible,R.id.iv_imagecode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.login_et_phone:
               MobclickAgent.onEvent(ActLogin.this,"loginusername");
                break;
            case R.id.login_et_password:
                MobclickAgent.onEvent(ActLogin.this,"loginpassword");
                break;

            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.tv_regist:
                MobclickAgent.onEvent(ActLogin.this,"clicksign");
                intent = new Intent(this, ActRegist.class);
                startActivity(intent);
                break;
            case R.id.tv_forgetpwd:
                intent = new Intent(this, ActForgetpwd.class);
                startActivity(intent);
                break;
            // HideReturnsTransformationMethod shows the text as typed, and
            // PasswordTransformationMethod masks it again; the icon shows which state is active.
            case R.id.iv_pwd_visible:
                if (!passwordVisible) {
                    passwordVisible = true;
                    loginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd_visible.setImageResource(R.drawable.login_ic_accord);
                } else {
                    passwordVisible = false;
                    loginEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd_visible.setImageResource(R.drawable.login_ic_hidden);
                }
                break;

            // Tapping the captcha image replaces it with a new bitmap from CaptchaManager; the
            // value that attemptLogin later checks comes from the same manager.
            case R.id.iv_imagecode:
                ivImagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                break;
        }
    }

    /**
     * Number of server rejections (onFail) since the screen last resumed; at 3 or more the captcha
     * row is shown and must be filled in.
     */
    int errorCount = 0;

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting here means leaving the screen and coming back removes the captcha requirement,
        // although rl_imagecode keeps its visibility.
        errorCount = 0;
    }

    View.OnKeyListener enterKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is handled, so one Enter press starts one attempt and not a second
            // one on key release.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    attemptLogin();
                }
            }
            // Returning false leaves the key event unconsumed, so the field still gets its default
            // Enter handling.
            return false;
        }
    };


    private class InputTextWatcher implements TextWatcher {
        EditText editText;

        public InputTextWatcher(EditText editText) {
            this.editText = editText;

        }

        /**
         * Runs before the edit: a field that currently holds text takes its one from flag, and
         * afterTextChanged adds it back if the field is still non-empty. For example, with both
         * fields filled (flag 2), deleting the last phone digit gives 1 here and no increment
         * after, so flag stays 1 and the button stays disabled.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (editText == loginEtPhone) {
                if (TextUtils.isEmpty(loginEtPhone.getText())) {
                    loginBtn.setEnabled(false);
                } else {
                    flag--;
                }
            }
            if (editText == loginEtPassword) {
                if (TextUtils.isEmpty(loginEtPassword.getText())) {
                    loginBtn.setEnabled(false);
                } else {
                    flag--;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Updates the field's left icon (normal when empty, selected when filled) and shows the
         * clear icon on the right only while the field has text.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (editText == loginEtPhone) {
                if (TextUtils.isEmpty(loginEtPhone.getText())) {
                    loginBtn.setEnabled(false);
                    //没有选中
                    Drawable accountNormalDrawable = getResources().getDrawable(R.drawable
                            .login_ic_nor_phone);
                    accountNormalDrawable.setBounds(0, 0, accountNormalDrawable.getMinimumWidth(),
                            accountNormalDrawable.getMinimumHeight());
                    loginEtPhone.setCompoundDrawables(accountNormalDrawable, null, null, null);
                } else {
                    flag++;

                    if (mClearDrawable == null) {
                        mClearDrawable = getResources().getDrawable(R.drawable
                                .btn_delete_all);
                    }
                    // Bounds are 10 pixels larger than the intrinsic size in each direction, which
                    // enlarges the clear icon's drawn area.
                    mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth() + 10, mClearDrawable
                            .getIntrinsicHeight() + 10);
                    //选中
                    Drawable accountSelectedDrawable = getResources().getDrawable(R.drawable
                            .login_ic_input_phone);
                    accountSelectedDrawable.setBounds(0, 0, accountSelectedDrawable.getMinimumWidth(),
                            accountSelectedDrawable.getMinimumHeight());
                    loginEtPhone.setCompoundDrawables(accountSelectedDrawable, null, mClearDrawable, null);
                }
            }
            if (editText == loginEtPassword) {
                if (TextUtils.isEmpty(loginEtPassword.getText())) {
                    loginBtn.setEnabled(false);
                    Drawable passwordNormalDrawable = getResources().getDrawable(R.drawable
                            .login_ic_nor_code);

                    passwordNormalDrawable.setBounds(0, 0, passwordNormalDrawable.getMinimumWidth(),
                            passwordNormalDrawable.getMinimumHeight());
                    //设置密码图案没有选中大小
                    loginEtPassword.setCompoundDrawables(passwordNormalDrawable, null, null, null);
                } else {
                    flag++;
                    if (mClearDrawable == null) {
                        mClearDrawable = getResources().getDrawable(R.drawable
                                .btn_delete_all);
                    }
                    mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth() + 10, mClearDrawable
                            .getIntrinsicHeight() + 10);
                    Drawable passwordSelectedDrawable = getResources().getDrawable(R.drawable
                            .login_ic_input_code);
                    //选中
                    passwordSelectedDrawable.setBounds(0, 0, passwordSelectedDrawable.getMinimumWidth(),
                            passwordSelectedDrawable.getMinimumHeight());
                    loginEtPassword.setCompoundDrawables(passwordSelectedDrawable, null, mClearDrawable, null);
                }
            }
            // Both fields are non-empty only when flag reaches 2; the button is disabled in the
            // empty branches above, so no other branch is needed here.
            if (flag == 2) {
                loginBtn.setEnabled(true);
            }

        }
    }

    /**
     * Attempts to sign in with the phone number and password from the login form.
     * If there are form errors (invalid phone number, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {
        MobclickAgent.onEvent(ActLogin.this,"login");
        String accountStr = loginEtPhone.getText().toString();
        String passwordStr = loginEtPassword.getText().toString();
        // Checks run in order (phone empty, phone format, password empty, network) and the first
        // failure returns; a badly formed phone number only shakes the field, with no toast.
        if (accountStr.isEmpty()) {
            Toast.makeText(MyApp.getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CommonUtils.isPhoneNumber(accountStr)) {
           loginEtPhone.setShakeAnimation();
            return;
        }
        if (passwordStr.isEmpty()) {
            Toast.makeText(MyApp.getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(ActLogin.this)) {
            ToastUtils.showShortToast(MyApp.getContext(), "请检查网络连接状况");
            return;
        }
        // Loading is shown before the captcha checks, so every early return below must call
        // hideLoading.
        showLoading();

        if (errorCount >= 3) {

            if ("".equals(etImagecode.getText().toString())) {
                ToastUtils.showShortToast(MyApp.getContext(), "请输入图形验证码");
                etImagecode.setShakeAnimation();
                hideLoading();
                return;
            } else {
                // The typed captcha must equal CaptchaManager's code exactly, with no trimming or
                // case folding. On a mismatch the entry is cleared and a new image is shown.
                if (!CaptchaManager.getInstance().getCaptchaCode().equals(etImagecode.getText().toString())) {
                    ToastUtils.showShortToast(MyApp.getContext(), "图形验证码输入错误");
                    etImagecode.setText("");
                    ivImagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                    hideLoading();
                    return;
                }
            }
        }

        // The field texts are read again here; they hold the same values that were validated
        // above.
        Map<String, Object> params = new HashMap<>();
        params.put("accountName", loginEtPhone.getText().toString());
        params.put("passwd", loginEtPassword.getText().toString());
        params.put("deviceInfo", CommonUtils.getDeviceInfo(ActLogin.this));
        params.put("deviceType", 1);

        ApiClient.getSignedParams(ApiUrls.LOGIN_BY_ACCOUNT_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                // Success path: loading is hidden first, then the userInfo JSON is stored both raw
                // in preferences and parsed into UserInfo.
                MobclickAgent.onEvent(MyApp.getContext(),"login_success");
                hideLoading();
                LogUtils.logWithTag("TAG", "loginonResponse");
                String userinfo = JsonUtils.getJsonString(response, "userInfo");

                PreferenceHelper.putString(MyApp.getContext(), PrefKeys.userInfoKey, userinfo);
                UserInfo userinfoBean = JsonUtils.fromJson(userinfo, UserInfo.class);
                // MyApp.userId must be set before addExclusiveAlias below, which passes it as the
                // push alias.
                MyApp.userId = userinfoBean.getStuId();
                PreferenceHelper.putString(MyApp.getContext(), PrefKeys.userIdKey, userinfoBean.getStuId());
                PreferenceHelper.putString(MyApp.getContext(), PrefKeys.TOKEN, JsonUtils.getJsonString(response, "token"));

                // The preference key "deviceInfo" stores only a true flag, not the device info
                // string sent in the request.
                PreferenceHelper.putBoolean(MyApp.getContext(), "deviceInfo", true);

                //后台轮训   消息轮训
                ServiceScheduler.startRepeatingService(MyApp.getContext(),
                        120, PollingService.class,
                        "com.example.feng.xuehuiwang.utils.PollingService");


                // Session listeners are told about the login only after the user id, token and
                // polling service are in place.
                SessionManager.getInstance().notifyLoginState(true);


                //初始化下载数据库
                DownloadDatabase.getInstance(MyApp.getContext()).init();

                PushAgent.getInstance(ActLogin.this).
                        addExclusiveAlias(MyApp.userId, "stu_id", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                LogUtils.logWithTag("TAG","loginaddExclusiveAlias="+isSuccess+";message="+message);

                                // isSuccess表示操作是否成功
                            }
                        });



                // The screen closes right away; the alias callback only logs its result and does
                // not wait for this screen.
                finish();
            }

            @Override
            public void onFail(String s) {
                LogUtils.logWithTag("TAG", "loginonFail=" + s);
                MobclickAgent.onEvent(MyApp.getContext(),"login_fail");
                hideLoading();
                ToastUtils.showShortToast(MyApp.getContext(), s);
                // Only onFail responses count toward the captcha threshold; for example, the third
                // onFail raises errorCount to 3, so the captcha row appears and the next
                // attemptLogin requires a matching code.
                errorCount++;
                if (errorCount >= 3) {
                    rl_imagecode.setVisibility(View.VISIBLE);
                    ivImagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                }
            }

            // Transport errors hide loading and log the message but show no toast and do not raise
            // errorCount.
            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                MobclickAgent.onEvent(MyApp.getContext(),"login_fail");
                LogUtils.log("loginError==" + e.getMessage());
            }
        });

    }


}
