/*
 * Hosts the app's four main tab fragments in a NoScrollViewPager that is switched from a bottom
 * RadioGroup. onCreate registers for session events, checks for an update and restores the saved
 * user id, starting PollingService when one exists. It then builds the tabs, initializes the
 * download database and manager and starts the download service. Five deferred jobs are spread out
 * over time through handler messages 1 to 5. onDestroy undoes this: it unregisters, stops both
 * services, drops pending messages and stops running download tasks. onSessionValid posts message
 * 5 again to refresh the unread-message badge.
 */
package com.example.feng.xuehuiwang;

import network.ApiCallback;
import network.ApiClient;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import welbefen.download.DownloadServiceDianbo;

import com.example.feng.xuehuiwang.activity.fragment.ChooseCourseFragment;
import com.example.feng.xuehuiwang.activity.fragment.MyFragment;
import com.example.feng.xuehuiwang.activity.fragment.SCFragment;
import com.example.feng.xuehuiwang.activity.fragment.TKFragment;
import com.example.feng.xuehuiwang.base.BaseActivityNoTrace;
import com.example.feng.xuehuiwang.model.MsgData;
import com.example.feng.xuehuiwang.model.UpdateInformation;
import com.example.feng.xuehuiwang.myview.NoScrollViewPager;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.CcRecordProvider;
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

import config.DownloadManager2;
import crash.CrashHandler;
import events.LogoutListener;
import events.SessionManager;
import startup.DownloadDatabase;
import app.adapter2.TabPagerAdapter;
import update.UpdateChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class MainActivity extends BaseActivityNoTrace implements LogoutListener {
    private ArrayList<Fragment> tabFragments;
    private ArrayList<String> tabTitles;
    private NoScrollViewPager viewPager;
    private RadioGroup tabGroup;
    private ChooseCourseFragment courseFragment;
    private SCFragment studyFragment;
    private TKFragment examFragment;
    private MyFragment myFragment;
    private long mkeyTime = 0;
    private DownLoadManager downloader;


    /**
     * Each case is a startup job delayed from onCreate, and onSessionValid reposts case 5. All
     * pending messages are removed in onDestroy, so none runs after the activity is gone.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Kept in a field only so onDestroy can stop all of its tasks; it stays null
                    // if message 1 never runs.
                    downloader = DownLoadServiceMaterial.getDownLoadManager();
                    break;
                case 2:
                    CrashHandler crashHandler = CrashHandler.getInstance();
                    crashHandler.uploadCrashLog();
                    break;
                case 3:
                    CcRecordProvider.getInstance(MainActivity.this).uploadRecords();
                    break;
                case 4:
                    if (MyApp.userId != null) {
                        // The "deviceInfo" flag is set only in onResponse, so after a failure or
                        // error the device is registered again on the next launch, and after one
                        // success it never is.
                        if (!(PreferenceHelper.getBoolean(MyApp.getContext(), "deviceInfo")) && MyApp.userId != null) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("stuId", MyApp.userId);
                            map.put("deviceType", 1);
                            ApiClient.getSignedParams(ApiUrls.ADD_DEVICE_URL, map, new ApiCallback() {
                                @Override
                                public void onFail(String msg) {
                                    LogUtils.logWithTag("TAG", "deviceInfoonFail=" + msg);
                                }

                                @Override
                                public void onResponse(String response) {
                                    LogUtils.logWithTag("TAG", "deviceInfo=" + response);
                                    PreferenceHelper.putBoolean(MyApp.getContext(), "deviceInfo", true);
                                }

                                @Override
                                public void onError(Request request, Exception e) {
                                    LogUtils.logWithTag("TAG", "deviceInfoonError=" + e.getMessage());
                                }
                            });
                        }
                    }
                    break;
                case 5:
                    if (MyApp.userId != null) {
                        // A cached unread count above zero marks the badge without a network call.
                        // Only a stored count of zero or less triggers a fresh fetch.
                        int noLookCount = PreferenceHelper.getInt(MyApp.getContext(), PrefKeys.noLookCountKey);
                        if (noLookCount > 0) {
                            SessionManager.getInstance().notifyMessage(true, false);
                        } else {
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("stuId", MyApp.userId);
                            map1.put("pageNum", 1);
                            // One item of page 1 is enough because only the response's noLookCount
                            // is read, not the list itself.
                            map1.put("pageSize", "1");
                            ApiClient.getSignedParams(ApiUrls.NOTIFY_LIST_URL, map1, new ApiCallback() {
                                @Override
                                public void onFail(String msg) {
                                    dismissProgress();
                                    ToastUtils.showShortToast(MyApp.getContext(), msg);
                                }

                                @Override
                                public void onResponse(String response) {
                                    int count = JsonUtils.fromJson(response, MsgData.class).getData().getNoLookCount();
                                    // The count is cached so the next run of this case can skip
                                    // the request while it is positive.
                                    PreferenceHelper.putInt(MyApp.getContext(), PrefKeys.noLookCountKey, count);
                                    if (count == 0) {
                                        SessionManager.getInstance().notifyMessage(false, false);
                                    } else {
                                        SessionManager.getInstance().notifyMessage(true, false);
                                    }
                                }

                                @Override
                                public void onError(Request request, Exception e) {
                                    dismissProgress();
                                    LogUtils.log("v3listSiteMailOnError=" + e.getMessage());
                                }
                            });
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be paired with removeLogoutListener in onDestroy, or the session manager keeps a
        // reference to a destroyed activity.
        SessionManager.getInstance().addLogoutListener(this);
        checkUpdate();
        String savedId = PreferenceHelper.getString(this, PrefKeys.userIdKey);
        if (savedId != null && !savedId.isEmpty()) {
            // MyApp.userId stays unset when nothing is saved, and cases 4 and 5 then do nothing.
            MyApp.userId = savedId;
            ServiceScheduler.startRepeatingService(this, 120, PollingService.class, PollingService.class.getName());
        }
        // initViews must run first, because setData uses viewPager and tabGroup.
        initViews();
        setData();
        DownloadDatabase.getInstance(MyApp.getContext()).init();
        DownloadManager2.init();
        startService(new Intent(MainActivity.this, DownloadServiceDianbo.class));
        // Delays stagger the jobs: downloader at 500 ms, crash log at 800, device at 1000, unread
        // count at 1200, records at 2000.
        handler.sendEmptyMessageDelayed(1, 500);
        handler.sendEmptyMessageDelayed(2, 800);
        handler.sendEmptyMessageDelayed(3, 2000);
        handler.sendEmptyMessageDelayed(4, 1000);
        handler.sendEmptyMessageDelayed(5, 1200);
    }

    private void stopDownloadService() {
        stopService(new Intent(MainActivity.this, DownloadServiceDianbo.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionManager.getInstance().removeLogoutListener(this);
        stopDownloadService();
        // Passing null removes every pending message, so jobs still queued from onCreate are
        // dropped.
        handler.removeCallbacksAndMessages(null);
        // Pairs with DownloadManager2.init() in onCreate.
        DownloadManager2.setInitialized(false);
        if (downloader != null) {
            downloader.stopAllTasks();
        }
        LogUtils.log("MainActiviy onDestroystopAllTask");
        ServiceScheduler.cancelService(this, PollingService.class, PollingService.class.getName());
        ServiceScheduler.stopService(this, TimerService.class, TimerService.class.getName());
    }

    private void setData() {
        studyFragment = new SCFragment();
        courseFragment = new ChooseCourseFragment();
        myFragment = new MyFragment();
        examFragment = new TKFragment();
        tabTitles = new ArrayList<String>();
        tabTitles.add("学习");
        tabTitles.add("选课");
        tabTitles.add("题库");
        tabTitles.add("我的");
        tabFragments = new ArrayList<Fragment>();
        tabFragments.add(studyFragment);
        tabFragments.add(courseFragment);
        tabFragments.add(examFragment);
        tabFragments.add(myFragment);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles));
        // With four tabs, a limit of 3 keeps every fragment alive beside the current one.
        viewPager.setOffscreenPageLimit(3);

        RadioButton rb_studycenter = (RadioButton) findViewById(R.id.rb_studycenter);
        // Checked before the listener is attached, so this first selection sends no analytics
        // event and leaves the pager on its default item 0.
        rb_studycenter.setChecked(true);
        tabGroup.setOnCheckedChangeListener(new TabCheckListener());
    }


    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.rg_main);
        viewPager = (NoScrollViewPager) findViewById(R.id.noScrollViewPager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back must be pressed twice within 2000 ms to exit. For example, with a first press
            // at t=10000 and mkeyTime 0, the difference exceeds 2000, so a toast appears and
            // mkeyTime becomes 10000. A second press at 11500 gives 1500 and finishes; a press at
            // 12500 would give 2500 and only show the toast again.
            if (System.currentTimeMillis() - mkeyTime > 2000) {
                mkeyTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                ret = false;
            } else {
                this.finish();
                ret = true;
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    public void checkUpdate() {
        //获取版本的更新信息
        Map<String, Object> map1 = new HashMap<>();
        map1.put("vendor", "android");
        ApiClient.getSignedParams(ApiUrls.LAST_VERSION_URL, map1, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                LogUtils.log("getUpdateInfoResponse=" + msg);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag("TAG", "getUpdateInfoResponse=" + response);
                String versionInfo = JsonUtils.getJsonString(response, "versionInfo");
                // Only a non-empty "versionInfo" object is parsed and handed to UpdateChecker.
                if (!versionInfo.isEmpty()) {
                    final UpdateInformation updateInformation = JsonUtils.fromJson(versionInfo, UpdateInformation.class);
                    final UpdateChecker updateChecker = new UpdateChecker(MainActivity.this, updateInformation);
                    updateChecker.checkUpdate();
                    // Dismissing the update prompt finishes this activity, so the user cannot
                    // continue past it.
                    updateChecker.setDismissListener(new UpdateChecker.UpdateDismissListener() {
                        @Override
                        public void onUpdateDismissed() {
                            MainActivity.this.finish();
                        }
                    });
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log("getUpdateInfo.getmessage=" + e.getMessage());
            }
        });
    }

    @Override
    public void logout() {
    }

    @Override
    public void onSessionValid() {
        // Message 5 rechecks the unread count whenever the session is reported valid.
        if (handler != null) handler.sendEmptyMessage(5);
    }

    /**
     * Maps each radio id to a pager index in the same order as tabFragments (0 study, 1 course, 2
     * exam, 3 my) and records an analytics event per tab.
     */
    private class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_studycenter:
                    MobclickAgent.onEvent(MainActivity.this, "bottom_study");
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.rb_home:
                    MobclickAgent.onEvent(MainActivity.this, "bottom_choosecourse");
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.rb_tiku:
                    MobclickAgent.onEvent(MainActivity.this, "bottom_tiku");
                    viewPager.setCurrentItem(2);
                    break;
                case R.id.rb_my:
                    MobclickAgent.onEvent(MainActivity.this, "bottom_my");
                    viewPager.setCurrentItem(3);
                    break;
            }
        }
    }
}
