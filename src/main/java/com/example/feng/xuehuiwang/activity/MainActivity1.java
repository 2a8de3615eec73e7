package com.example.feng.xuehuiwang.activity;

import crash.CrashHandler;
import config.DownloadManager2;
import events.LogoutListener;
import events.SessionManager;
import network.ApiCallback;
import network.ApiClient;
import startup.DownloadDatabase;
import update.UpdateChecker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import welbefen.download.DownloadServiceDianbo;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.base.BaseActivityNoTrace;
import com.example.feng.xuehuiwang.model.MsgData;
import com.example.feng.xuehuiwang.model.UpdateInformation;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.CcRecordProvider;
import com.example.feng.xuehuiwang.utils.FragmentClassNames;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PollingService;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.ServiceScheduler;
import com.example.feng.xuehuiwang.utils.TimerService;
import com.example.feng.xuehuiwang.utils.ToastUtils;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadManager;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadServiceMaterial;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 应用主界面
 */
public class MainActivity1 extends BaseActivityNoTrace implements LogoutListener {
    private RadioGroup mainRadioGroup;
    private ArrayList<String> fragmentTags;   //保存每个Fragment对应的类名

    private long mkeyTime=0;
    private DownLoadManager downloadHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        SessionManager.getInstance().addLogoutListener(this);
        requestUpdateInfo();   //请求新版本更新信息
      //登陆状态存储检查
        String stuId = PreferenceHelper.getString(this,PrefKeys.userIdKey);
        //stuId不为null即为登陆了，开启轮询服务
        if (stuId != null && !stuId.isEmpty()) {
            MyApp.userId = stuId;
            // Polling starts only when a non-empty stuId is stored. The same check sets
            // MyApp.userId, which push click handling and messages 4 and 5 rely on.
            ServiceScheduler.startRepeatingService(this, 120, PollingService.class,"com.example.feng.xuehuiwang.utils.PollingService");
        }
        // mainRadioGroup must be found before setData attaches its listener.
        initRadioGroup();
        setData();

        DownloadDatabase.getInstance(MyApp.getContext()).init();
        DownloadManager2.init();
        startService(new Intent(this, DownloadServiceDianbo.class));
        // These messages are handled on the main thread in order of delay: 1 at 500 ms, 2 at 800,
        // 4 at 1000, 5 at 1200 and 3 at 2000. This spreads the startup work out after the first
        // layout.
        handler.sendEmptyMessageDelayed(1,500);
        handler.sendEmptyMessageDelayed(2,800);
        handler.sendEmptyMessageDelayed(3,2000);
        handler.sendEmptyMessageDelayed(4,1000);
        handler.sendEmptyMessageDelayed(5,1200);
    }

    private void stopDianboService() {
        Intent intent = new Intent(this,DownloadServiceDianbo.class);
        stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addLogoutListener in onCreate so that the manager holds no destroyed
        // activity.
        SessionManager.getInstance().removeLogoutListener(this);
        stopDianboService();
        // Drops any startup messages still pending so none of them runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        DownloadManager2.setInitialized(false);
        if(downloadHelper!=null){
            downloadHelper.stopAllTasks();
        }
        LogUtils.log("MainActiviy onDestroystopAllTask");
        ServiceScheduler.cancelService(this, PollingService.class, "com.example.feng.xuehuiwang.utils.PollingService");
        ServiceScheduler.stopService(this,TimerService.class,"com.example.feng.xuehuiwang.utils.TimerService");
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    downloadHelper = DownLoadServiceMaterial.getDownLoadManager();
                    break;
                case 2:
                    //上传闪退日志
                    CrashHandler.getInstance().uploadCrashLog();
                    break;
                case 3:
                    //上传播放记录
                    CcRecordProvider.getInstance(MainActivity1.this).uploadRecords();
                    break;
                case 4:
                    //设备信息
                    if (MyApp.userId != null && !PreferenceHelper.getBoolean(MyApp.getContext(),"deviceInfo")) {
                        if (MyApp.userId != null) {
                            Map<String, Object> params1 = new HashMap<>();
                            params1.put("stuId", MyApp.userId);
                            params1.put("deviceType", 1);
                            ApiClient.getSignedParams(ApiUrls.ADD_DEVICE_URL, params1, new ApiCallback() {
                                @Override
                                public void onResponse(String response) {
                                    LogUtils.logWithTag("TAG", "deviceInfo=" + response);
                                    PreferenceHelper.putBoolean(MyApp.getContext(), "deviceInfo", true);
                                }

                                @Override
                                public void onFail(String msg) {
                                    LogUtils.logWithTag("TAG", "deviceInfoonFail=" + msg);
                                }

                                @Override
                                public void onError(Request request, Exception exception) {
                                    LogUtils.logWithTag("TAG", "deviceInfoonError=" + exception.getMessage());
                                }
                            });

                        }

                    }
                    break;
                case 5:
                    if (MyApp.userId != null) {
                        int anInt = PreferenceHelper.getInt(MyApp.getContext(),PrefKeys.noLookCountKey);
                        // A non-zero local count, built up by push notices, is enough to show the
                        // badge without a request. Only a zero count asks the server. For example,
                        // a stored 3 shows the badge at once.
                        if (anInt > 0) {
                            SessionManager.getInstance().notifyMessage(true, false);
                            break;
                        }
                        Map<String, Object> params1 = new HashMap<>();
                        params1.put("stuId", MyApp.userId);
                        params1.put("pageNum", 1);
                        // Only noLookCount is read from the reply, so one item per page is enough.
                        params1.put("pageSize", "1");
                        ApiClient.getSignedParams(ApiUrls.NOTIFY_LIST_URL, params1, new ApiCallback() {
                            @Override
                            public void onResponse(String response) {
                                MsgData detail = JsonUtils.fromJson(response, MsgData.class);
                                int noticeCount = detail.getData().getNoLookCount();
                                // The server's count replaces the local one, and the badge follows
                                // it: 0 hides it, anything else shows it.
                                PreferenceHelper.putInt(MyApp.getContext(), PrefKeys.noLookCountKey, noticeCount);
                                if (noticeCount == 0) {
                                    SessionManager.getInstance().notifyMessage(false, false);
                                } else {
                                    SessionManager.getInstance().notifyMessage(true, false);
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                dismissProgress();
                                ToastUtils.showShortToast(MyApp.getContext(), msg);

                            }

                            @Override
                            public void onError(Request request, Exception exception) {
                                dismissProgress();
                                LogUtils.log("v3listSiteMailOnError=" + exception.getMessage());

                            }
                        });
                    }
                    break;
            }
        }
    };
    private void setData() {
        fragmentTags=FragmentClassNames.getFragmentClassNames();   //各Fragment对应的类名
        RadioButton rb=(RadioButton)findViewById(R.id.rb_studycenter);
        // The tab is checked before the listener is attached, so this initial check fires neither
        // the analytics event nor a second switch. The fragment is shown directly below instead.
        rb.setChecked(true); //rb_studycenter起始为选中状态
        switchFragment(FragmentClassNames.scFragmentName);  //初始化时显示学习中心Fragment
        mainRadioGroup.setOnCheckedChangeListener(new MainTabCheckedListener());
    }

    private void initRadioGroup() {
        mainRadioGroup=(RadioGroup)findViewById(R.id.rg_main);
    }

    private class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId){
                case R.id.rb_home:
                    MobclickAgent.onEvent(MainActivity1.this, "bottom_choosecourse");
                    switchFragment(FragmentClassNames.chooseCourseFragmentName);
                    break;
                case R.id.rb_studycenter:
                    MobclickAgent.onEvent(MainActivity1.this, "bottom_study");
                    switchFragment(FragmentClassNames.scFragmentName);
                    break;
                case R.id.rb_tiku:
                    MobclickAgent.onEvent(MainActivity1.this, "bottom_tiku");
                    switchFragment(FragmentClassNames.tkFragmentName);
                    break;
                case R.id.rb_my:
                    MobclickAgent.onEvent(MainActivity1.this, "bottom_my");
                    switchFragment(FragmentClassNames.myFragmentName);
                    break;
            }
        }
    }

    private void switchFragment(String fragmentClassName) {
        //得到Fragment管理者对象
        FragmentManager fm=getSupportFragmentManager();
        //开启事务
        FragmentTransaction ft=fm.beginTransaction();
        //获取对应tag的Fragment实例
        Fragment fragment=fm.findFragmentByTag(fragmentClassName);
        if (fragment==null){       //如果Fragment还不存在，则创建它
            try {
                // Tags are fully qualified class names. This lets Class.forName build the fragment
                // and lets findFragmentByTag find it again on later switches.
                Class cls=Class.forName(fragmentClassName);
                fragment = (Fragment)cls.newInstance();
            }catch (Exception e){
            }
            ft.add(R.id.fragment_container,fragment,fragmentClassName);
        }else {                   //如果Fragment已经存在，则只显示该fragment
            ft.show(fragment);
        }
        //所有Fragment都要隐藏，除了当前选择的Fragment
        for (int i=0;i<fragmentTags.size();i++){
            Fragment hideFragment=fm.findFragmentByTag(fragmentTags.get(i));
            if ((hideFragment!=null) && (!hideFragment.getTag().equals(fragmentClassName)) ){
                ft.hide(hideFragment);
            }
        }
        //提交事务
        ft.commit();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms close the screen. For example, presses at t and at
            // t+1500 finish, while a second press at t+2500 only starts a new window.
            if ((System.currentTimeMillis() - mkeyTime) > 2000) {
                mkeyTime = System.currentTimeMillis();
                Toast.makeText(this,"再按一次退出",Toast.LENGTH_SHORT).show();
            } else {
                this.finish();
                return true;
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void requestUpdateInfo() {
        Map<String, Object> params1 = new HashMap<String, Object>();
        params1.put("vendor", "android");
        ApiClient.getSignedParams(ApiUrls.LAST_VERSION_URL, params1, new ApiCallback() {

            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "getUpdateInfoResponse=" + response);
                final String json1 = JsonUtils.getJsonString(response, "versionInfo");
                    // An empty versionInfo means there is no update data, and no checker is shown.
                    if (!json1.isEmpty()) {
                        final UpdateInformation information = JsonUtils.fromJson(json1, UpdateInformation.class);
                        UpdateChecker checker = new UpdateChecker(MainActivity1.this, information);
                        checker.checkUpdate();
                        checker.setDismissListener(new UpdateChecker.UpdateDismissListener() {

                            @Override
                            public void onUpdateDismissed() {
                                // Dismissing the update dialog closes this screen.
                                MainActivity1.this.finish();
                            }
                        });
                    }


            }

            @Override
            public void onFail(String msg) {
                LogUtils.log("getUpdateInfoResponse=" + msg);
            }

            @Override
            public void onError(Request request, Exception exception) {
                LogUtils.log("getUpdateInfo.getmessage=" + exception.getMessage());
            }
        });
    }

    @Override
    public void logout() {
    }

    @Override
    public void onSessionValid() {
        if (handler != null) {
            // A valid session reuses message 5 to refresh the unread badge.
            handler.sendEmptyMessage(5);
        }
    }
}
