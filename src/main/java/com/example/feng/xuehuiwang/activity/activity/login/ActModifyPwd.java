/*
 * Lets a signed-in user change their password using two password fields, a show/hide toggle for
 * the new one, and a confirm button that the watchers enable once both fields hold text. Confirm
 * checks that both fields are non-empty, then submitPasswordChange sends the old password, the new
 * password and MyApp.userId through ApiClient.getSignedParams, and a success reply closes the
 * screen. Each failure reply raises errorCount. From the third failure on, an image captcha row is
 * shown and its text must match CaptchaManager's code before another request goes out. The two
 * PasswordTextWatcher instances share the flag counter that drives the button state.
 */
package com.example.feng.xuehuiwang.activity.activity.login;

import network.ApiCallback;
import network.ApiClient;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ActModifyPwd extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titlename)
    TextView titlename ;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.et_oldpwd)
    EditTextWithDel et_oldpwd;
    @BindView(R.id.et_newpwd)
    EditTextWithDel et_newpwd;
    @BindView(R.id.btn_modifypwd_confirm)
    Button btn_modifypwd_confirm;
    @BindView(R.id.iv_pwd_visible)
    ImageView iv_pwd_visible;
    // 密码是否可见，默认不可见
    private boolean passwordVisible;
    @BindView(R.id.rl_imagecode)
    RelativeLayout rl_imagecode;
    @BindView(R.id.iv_imagecode)
    ImageView ivImagecode;
    @BindView(R.id.et_imagecode)
    EditTextWithDel etImagecode;

    //记录非空输入框的数量，为2时确认按钮可用
    private int flag;
    /**
     * Counts only failure replies from the server, since onError leaves it unchanged. Nothing
     * resets it, so once it reaches 3 the captcha stays required until the screen is closed.
     */
    private int errorCount;//错误尝试次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_pwd);
        // Must run before initData and setupTextWatchers, because both use the bound view fields,
        // which would still be null without it.
        ButterKnife.bind(this);
        initData();
        setupTextWatchers();
    }

    private void setupTextWatchers() {
        // 每个输入框各一个TextWatcher，监听文本改变事件，并判断是否要使"确认修改"按钮可用
        et_oldpwd.addTextChangedListener(new PasswordTextWatcher(et_oldpwd));
        et_newpwd.addTextChangedListener(new PasswordTextWatcher(et_newpwd));
    }

    private void initData() {
        titlename.setText("修改密码");
    }


    /**
     * Handles clicks on all five views, which the binding class forwards here. dismisskeyboard has
     * no case in the switch, so its click does nothing in this method.
     */
    @OnClick({R.id.iv_back, R.id.dismisskeyboard, R.id.iv_pwd_visible, R.id.iv_imagecode, R.id.btn_modifypwd_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:   //返回按钮
                this.finish();
                break;
            case R.id.btn_modifypwd_confirm:
                // The old password is checked first, so when both fields are empty only the
                // old-password toast appears.
                if(et_oldpwd.getText().toString().isEmpty()){
                    ToastUtils.showShortToast(MyApp.getContext(),"请输入旧密码");
                }else if(et_newpwd.getText().toString().isEmpty()){
                    ToastUtils.showShortToast(MyApp.getContext(),"请输入新密码");
                }else {
                    submitPasswordChange();
                }
                break;
            case R.id.iv_pwd_visible:  //密码显示图标，以打开/闭眼的形式正常/不可见显示密码
                // Only the new password field changes visibility: HideReturnsTransformationMethod
                // shows plain text, PasswordTransformationMethod masks it, and the icon is swapped
                // to match.
                if (passwordVisible==false) {
                    passwordVisible=true;
                    et_newpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd_visible.setImageResource(R.drawable.login_ic_accord);
                }else {
                    passwordVisible=false;
                    et_newpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd_visible.setImageResource(R.drawable.login_ic_hidden);
                }
                break;

            case R.id.iv_imagecode:  //图形验证码，刷新验证码
                // Loads a bitmap from CaptchaManager; the typed text is later compared against
                // CaptchaManager's getCaptchaCode.
                ivImagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                break;
        }
    }





    private void submitPasswordChange() {
        // Without a userId there is no stuId to send, so the user is sent to login instead.
        if (MyApp.userId==null) {
            gotoLogin(this);
        } else {
            // 错误三次后先验证图形验证码
            if(errorCount>=3){
                // An empty captcha stops the request with a toast, and errorCount is left
                // unchanged.
                if(etImagecode.getText().toString().equals("")){
                    ToastUtils.showShortToast(MyApp.getContext(),"请输入图形验证码");
                    return;
                }
                // The comparison uses exact, case-sensitive String.equals. On a mismatch the input
                // is cleared and a new image is loaded, and errorCount is not touched because no
                // request is sent.
                if(!CaptchaManager.getInstance().getCaptchaCode().equals(etImagecode.getText().toString())){
                    ToastUtils.showShortToast(MyApp.getContext(),"图形验证码输入错误");
                    etImagecode.setText("");
                    ivImagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                    return;
                }
            }

            // The passwords are sent exactly as typed, without trimming, under the keys oldPasswd
            // and newPasswd, alongside stuId.
            Map<String, Object> map = new HashMap<>();
            map.put("oldPasswd", et_oldpwd.getText().toString());
            map.put("newPasswd", et_newpwd.getText().toString());
            map.put("stuId", MyApp.userId);
            ApiClient.getSignedParams(ApiUrls.CHANGE_PASSWORD_URL, map, new ApiCallback() {
                @Override
                public void onResponse(String chgPwdReponse) {
                    // Any reply that reaches onResponse is treated as success.
                    LogUtils.log("chgPwdReponse=" + chgPwdReponse);
                    ToastUtils.showShortToast(MyApp.getContext(), "修改成功 ");
                    ActModifyPwd.this.finish();
                }

                @Override
                public void onFail(String chgPwdFail) {
                    ToastUtils.showShortToast(MyApp.getContext(), chgPwdFail);
                    // For example, the third failure takes errorCount from 2 to 3, so the captcha
                    // row appears and the next confirm must pass the captcha check.
                    errorCount++;
                    if(errorCount>=3){
                        rl_imagecode.setVisibility(View.VISIBLE);
                        ivImagecode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
                    }

                }

                @Override
                public void onError(Request request, Exception e) {
                    // Transport errors are only logged, with no toast and no change to errorCount.
                    LogUtils.log("chgPwdError=" + e.getMessage());
                }
            });
        }
    }

    /**
     * Each instance watches one field, and both share the outer flag, which tracks how many of the
     * two fields are non-empty.
     */
    private class PasswordTextWatcher implements TextWatcher {
        EditText editText;

        public PasswordTextWatcher(EditText edit){
            editText = edit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Before an edit, a non-empty field is removed from the count, and afterTextChanged
            // adds it back if it is still non-empty, so flag nets to the number of non-empty
            // fields. An empty field disables the button.
            if(editText == et_oldpwd) {
                if(TextUtils.isEmpty(et_oldpwd.getText())){
                    btn_modifypwd_confirm.setEnabled(false);
                }else{
                    flag--;
                }
            }

            if(editText == et_newpwd) {
                if(TextUtils.isEmpty(et_newpwd.getText())){
                    btn_modifypwd_confirm.setEnabled(false);
                }else{
                    flag--;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, typing 'a' into an empty old field: beforeTextChanged sees it empty and
            // disables the button, and afterTextChanged moves flag from 0 to 1. Typing into the
            // new field then brings flag to 2 and enables the button. Deleting the new field's
            // last character drops flag to 1 in beforeTextChanged, and afterTextChanged sees it
            // empty and disables the button.
            if(editText == et_oldpwd) {
                if(TextUtils.isEmpty(et_oldpwd.getText())){
                    btn_modifypwd_confirm.setEnabled(false);
                }else{
                    flag++;
                }
            }

            if(editText == et_newpwd) {
                if(TextUtils.isEmpty(et_newpwd.getText())){
                    btn_modifypwd_confirm.setEnabled(false);
                }else{
                    flag++;
                }
            }
//  当为2的时候按钮就可以点 (两个输入的时候)
            if(flag==2){
                btn_modifypwd_confirm.setEnabled(true);
            }

        }
    }
}
