/*
 * Edits the personal signature. onCreate fills the field from stuSignature in the cached user-info
 * JSON, and a watcher shows how many characters are left. Saving checks the network, then sends
 * the text with the user id. On success the reply's data replaces the cached user info, so screens
 * reading that preference see the new signature, and the screen closes. Fail and error only close
 * the dialog.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 个性签名: shows the signature of the cached user info and saves a new one the way the profile
 * saves the sex, through UPDATE_STUDENT2_URL, whose "data" replaces the cached user info.
 */
public class ActSignature extends BaseActivity {
    /**
     * Used for the remaining count, 30 minus the length; for example, 12 characters show 18 left.
     */
    private static final int MAX_LENGTH = 30;
    ImageView ivBack;
    TextView titlename;
    TextView confirm;
    EditText signatureContent;
    TextView signatureLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signature);
        ButterKnife.bind(this);
        titlename.setText("个性签名");
        // Turns the title bar's confirm view into the save button that onClick handles.
        confirm.setVisibility(View.VISIBLE);
        confirm.setText("保存");
        signatureContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                signatureLength.setText("您还可以输入 " + (MAX_LENGTH - s.length()) + " 个字符");
            }
        });
        // The cached user info is a JSON string. Its stuSignature fills the field, and the count
        // line after it then reflects the loaded text.
        String userInfo = PreferenceHelper.getString(this, PrefKeys.userInfoKey);
        signatureContent.setText(JsonUtils.getJsonString(userInfo, "stuSignature"));
        signatureLength.setText("您还可以输入 " + (MAX_LENGTH - signatureContent.length()) + " 个字符");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.confirm:
                saveSignature();
                break;
        }
    }

    private void saveSignature() {
        // Checked before the dialog opens, so no loading dialog is left up when offline.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShortToast(MyApp.getContext(), "请判断网络连接状况");
            return;
        }
        showLoadingText("正在修改");
        Map<String, Object> params = new HashMap<>();
        params.put("stuSignature", signatureContent.getText().toString());
        params.put("stuId", MyApp.userId);
        ApiClient.getSignedParams(ApiUrls.UPDATE_STUDENT2_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "signatureResponse=" + response);
                hideLoading();
                // Stores the whole data object as the new user info, not just the signature, so
                // the reply's data has to hold the full student record the cache held.
                PreferenceHelper.putString(ActSignature.this, PrefKeys.userInfoKey, JsonUtils.getJsonString(response, "data"));
                ToastUtils.showShortToast(MyApp.getContext(), "修改成功");
                finish();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                ToastUtils.showShortToast(MyApp.getContext(), msg);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.logWithTag("TAG", "signatureError=" + e.getMessage());
                // An error only logs and closes the dialog; the screen stays open with the edited
                // text.
                hideLoading();
            }
        });
    }
}
