/*
 * Fetches a list of HeaderMasterData records for the current MyApp.userId and shows them in a
 * RecyclerView. onCreate binds the views and calls initData, which sends the id as stuId through
 * ApiClient.getSignedParams. On success the JSON "list" field is parsed into headerMasters and
 * setupList builds the adapter; otherwise iv_nodata is shown. The adapter and the contact
 * callbacks share headerMasters, and the callbacks index it by row position to get the weixin or
 * qq value. addWeChat copies that value to the clipboard and offers to launch an installed app,
 * while callQq opens a web URL.
 */
package com.example.feng.xuehuiwang.activity.activity.my;

import network.ApiCallback;
import network.ApiClient;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivity;
import com.example.feng.xuehuiwang.model.HeaderMasterData;
import com.example.feng.xuehuiwang.myview.QQWeichattDialog;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.WrapContentLinearLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import app.adapter2.HeaderMasterAdapter;

public class ActHeaderMaster extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titlename)
    TextView titleName;
    @BindView(R.id.rcy_headermaster)
    RecyclerView rcyHeadermaster;
    @BindView(R.id.iv_net)
    ImageView ivNet;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;

    private HeaderMasterAdapter adapter;

    /**
     * Filled only by a successful response. setupList and the contact callbacks read it, and each
     * callback's pos must be an index into this same list.
     */
    private List<HeaderMasterData> headerMasters;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_header_master);
        // Binding must come before initData, which writes to titleName and iv_nodata.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("班主任");
        /**请求数据**/
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("stuId", MyApp.userId);
        ApiClient.getSignedParams(ApiUrls.TEACHER_INFO_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                LogUtils.logWithTag("TAG", "loadTeacherInfoonResponse=" + response);
                String list = JsonUtils.getJsonString(response,"list");
                // A missing or empty "list" string skips parsing and shows the empty image. A list
                // of "[]" passes this check, parses to size 0 and is caught in setupList instead.
                if(list != null && !list.isEmpty()){
                    // The anonymous TypeToken subclass keeps List<HeaderMasterData> available at
                    // run time, so the parser can build elements of that type. The cast is
                    // unchecked.
                    headerMasters = (List<HeaderMasterData>) JsonUtils.fromJsonList(list
                            , new TypeToken<List<HeaderMasterData>>() {
                            }.getType());
                    setupList();
                }else{
                    iv_nodata.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFail(String error) {
                hideLoading();
                LogUtils.logWithTag("TAG", "loadTeacherInfoonFail=" + error);
                ToastUtils.showShortToast(MyApp.getContext(), error);
            }
            @Override
            public void onError(Request request, Exception e) {
                hideLoading();
                LogUtils.logWithTag("TAG", "loadTeacherInfoonError=" + e.getMessage());
            }
        });
    }

    /**
     * Both iv_net and iv_back are routed here, but only iv_back has a case; any other id matches
     * nothing and does nothing.
     */
    @OnClick({R.id.iv_net, R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
    private void setupList(){
        if (headerMasters.size() == 0) {
            iv_nodata.setVisibility(View.VISIBLE);
        } else {
            // A new layout manager and adapter are created on each call. The adapter receives the
            // same list object that the callbacks below read.
            rcyHeadermaster.setLayoutManager(new WrapContentLinearLayoutManager(this));
            adapter = new HeaderMasterAdapter(this,headerMasters);
            rcyHeadermaster.setAdapter(adapter);
            adapter.setContactListener(new HeaderMasterAdapter.OnContactClickListener() {
                @Override
                public void onWeixinClick(int pos) {
                    addWeChat(headerMasters.get(pos).getWeixin());
                }

                @Override
                public void onQqClick(int pos) {
                    callQq(headerMasters.get(pos).getQq());
                }
            });
        }
    }
    private void callQq(String qq) {
        // The event is recorded before the install check, so taps are counted whether or not the
        // app is present.
        MobclickAgent.onEvent(this, "qq");
        if(isQqInstalled(this)){
            // The qq value is appended to a web URL and opened with ACTION_VIEW, and the system
            // chooses which app handles it.
            String url="http://wpa.b.qq.com/cgi/wpa.php?ln=2&uin="+qq;
            Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }else{
            new QQWeichattDialog(this).builder()
                    .setPositiveButton("我知道了", null).show();
        }
    }
    private void addWeChat(String weChat) {
        // The id is copied only when the check passes; otherwise a toast is shown and the
        // clipboard is left unchanged.
        if(isWeChatInstalled(this)){
            copyToClipboard(weChat);
            new QQWeichattDialog(this)
                    .builder()
                    .setBg(R.drawable.my_pop_bg_weinet)
                    .setNavButton(null, null)
                    .setPositiveButton("去微信添加", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An explicit component with ACTION_MAIN and CATEGORY_LAUNCHER starts
                            // the app at its launcher screen, and FLAG_ACTIVITY_NEW_TASK puts it
                            // in its own task. startActivity throws ActivityNotFoundException if
                            // that component cannot be resolved.
                            Intent intent = new Intent();
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivity(intent);
                        }
                    }).show();
        }else{
            ToastUtils.showShortToast(MyApp.getContext(), "您未安装微信客户端");
        }
    }
    public void copyToClipboard(String text){
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);//获取剪贴板管理器
        // Replaces the whole clipboard content with text.
        manager.setText(text);
    }
    /**
     * Scans the list from getInstalledPackages(0) and stops at the first package whose name
     * matches; a null list or no match gives false. isQqInstalled below does the same with a
     * different package name.
     */
    public static  boolean isWeChatInstalled(Context context){
        boolean installed = false;
        List<PackageInfo> packages =  context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals("com.tencent.mm")) {
                    installed = true;
                    break;
                } else {
                    installed = false;
                }
            }
        } else {
            installed = false;
        }
        return installed;
    }
    public static  boolean isQqInstalled(Context context){
        boolean installed = false;
        List<PackageInfo> packages =  context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals("com.tencent.mobileqq")) {
                    installed = true;
                    break;
                } else {
                    installed = false;
                }
            }
        } else {
            installed = false;
        }
        return installed;
    }

}
