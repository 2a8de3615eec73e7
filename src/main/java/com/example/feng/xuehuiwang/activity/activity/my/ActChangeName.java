/*
 * Lets a logged-in student change a nickname. The screen shows the current nickname from the
 * cached user JSON as a hint, counts down the characters left as the user types, checks the entry
 * on confirm and posts it to the server. On success, the userInfo JSON returned by the server
 * replaces the cached copy in preferences and the screen closes. The countdown in remainingCount
 * is kept only by the text watcher and is only displayed; the length limit on submit is checked
 * separately against the text itself.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;
import network.NetworkUtil;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.UserInfo;
import com.example.feng.xuehuiwang.myview.EditTextWithDel;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class ActChangeName extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private String string;
    /**
     * Parsed from the JSON in string. It stays null when MyApp.userId is null, and the confirm
     * checks account for that.
     */
    private UserInfo userInfo;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.change_name_et)
    EditTextWithDel changeNameEt;
    /**
     * Characters left out of 8. It is adjusted step by step on each edit and never recomputed from
     * the text.
     */
    private int remainingCount = 8;
    @BindView(R.id.change_name_info)
    TextView change_name_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_change_name);
        ButterKnife.bind(this);

        titlename.setText("修改昵称");
        confirm.setVisibility(View.VISIBLE);
        if (MyApp.userId != null) {
            string = PreferenceHelper.getString(ActChangeName.this, PrefKeys.userInfoKey);
            userInfo = JsonUtils.fromJson(string, UserInfo.class);
            changeNameEt.setHint(userInfo.getStuNickName());
        }
        LogUtils.log("cou=" + remainingCount);
        change_name_info.setText("您还可以输入 " + remainingCount + " 个字符");
        changeNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count characters are about to be replaced by after new ones, so the remainder
                // moves by their difference. Typing one letter gives count 0 and after 1, so 8
                // becomes 7; deleting one gives count 1 and after 0, so it goes back up. Pasting
                // past the limit drives it below zero.
                remainingCount += (count - after);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label is refreshed after the edit, so it shows the value already adjusted in
                // beforeTextChanged.
                change_name_info.setText("您还可以输入 " + remainingCount + " 个字符");
            }
        });
    }

    @Override
    @OnClick({R.id.confirm, R.id.iv_back})
    public void onClick(View v) {
        // The checks run in order: empty, same as the cached nickname, longer than 8. Only input
        // that passes all three is submitted, and the same-name check is skipped when no user info
        // was loaded.
        switch (v.getId()) {
            case R.id.confirm:
                if (changeNameEt.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(MyApp.getContext(), "昵称不能为空");
                } else if (userInfo != null && changeNameEt.getText().toString().equals(userInfo.getStuNickName())) {
                    ToastUtils.showShortToast(MyApp.getContext(), "昵称已被占用");
                } else if (changeNameEt.getText().length() > 8) {
                    ToastUtils.showShortToast(MyApp.getContext(), "昵称不可超过8个字符");

                } else {
                    submitNickName();
                }
                break;

            case R.id.iv_back:
                finish();
                break;


        }
    }


    /**
     * Shows a loading indicator, then sends stuNickName and stuId through
     * ApiClient.getSignedParams. Without a network it only shows a toast.
     */
    private void submitNickName() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoading("正在修改");
            Map<String, Object> param = new HashMap();
            param.put("stuNickName", changeNameEt.getText().toString());
            param.put("stuId", MyApp.userId);
            ApiClient.getSignedParams(ApiUrls.UPDATE_NICKNAME_URL, param, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag("TAG","response=="+response);
                    dismissLoading();
                    // Only the userInfo member of the response is stored. It overwrites the cached
                    // JSON that onCreate reads.
                    PreferenceHelper.putString(ActChangeName.this, PrefKeys.userInfoKey, JsonUtils.getJsonString(response, "userInfo"));
                    ToastUtils.showShortToast(MyApp.getContext(), "修改成功");
                    finish();
                }

                @Override
                public void onFail(String error) {
                    dismissLoading();
                    ToastUtils.showShortToast(MyApp.getContext(), error);
                }

                @Override
                public void onError(Request request, Exception e) {
                    // Unlike onFail, this path shows the user no message; it only logs and hides
                    // the loading indicator.
                    LogUtils.log("updateStuNickNameError=" + e.getMessage());
                    dismissLoading();

                }
            });

        } else {
            ToastUtils.showShortToast(MyApp.getContext(), "请判断网络连接状况");
        }
    }


}
