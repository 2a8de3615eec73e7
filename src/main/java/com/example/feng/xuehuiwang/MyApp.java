package com.example.feng.xuehuiwang;

import crash.CrashHandler;
import events.SessionManager;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.activity.MainActivity1;
import com.example.feng.xuehuiwang.activity.activity.my.ActMyMsgDetail;
import com.example.feng.xuehuiwang.model.StuNotifyInfoVo;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.LogoutUtils;
import com.example.feng.xuehuiwang.utils.downloadutils.DownLoadServiceMaterial;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.LinkedList;
import java.util.List;

/**
 * Application基类
 * 程序异常退出捕捉机制，下载服务，友盟统计与推送的初始化
 */
public class MyApp extends Application {
    private static Context mContext;
    private static MyApp sInstance;
    private List<Activity> activityList = null;
    public static boolean isAppVisible = false;
    public MyApp() {
        activityList = new LinkedList<Activity>();
    }

    //单例
    public static MyApp getInstance() {
        if (sInstance == null) {
            sInstance = new MyApp();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        // An empty list just adds. Otherwise a contains() check keeps the same Activity from being
        // stored twice.
        if (activityList != null && activityList.size() > 0) {
            // 判断当前集合中不存在该Activity
            if (!activityList.contains(activity)) {
                activityList.add(activity);
            }
        } else {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activityList != null && activityList.size() > 0) {
            if (activityList.contains(activity)) {
                activityList.remove(activity);
            }
        } else {
            activityList.remove(activity);
        }
    }

    public void exit() {
        if (activityList != null && activityList.size() > 0) {
            for (Activity activity : activityList) {
                activity.finish();
            }
        }
        // finish() only schedules closing, so the process can end before those activities run
        // onDestroy.
        System.exit(0);
    }

    public static Context getContext() {
        return mContext;
    }

    public static String userId = null;
    private Handler handler;


    @Override
    public void onCreate() {
        super.onCreate();
        // This is set first so that the static getContext() is non-null for the steps below and
        // for the push callbacks. It returns null for anything that runs before onCreate.
        mContext = getApplicationContext();
        sInstance = this;
        //程序异常退出捕捉机制
        CrashHandler.getInstance().init(mContext);
        //开启下载监听服务
        Intent intent = new Intent(this,DownLoadServiceMaterial.class);
        startService(intent);
        //统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.openActivityDurationTrack(false);
        // Stops the analytics SDK from capturing uncaught exceptions, which leaves them to
        // CrashHandler.
        MobclickAgent.setCatchUncaughtExceptions(false);
        //设置debug模式
        MobclickAgent.setDebugMode(false);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDisplayNotificationNumber(0);
        mPushAgent.setDebugMode(false);
        // 友盟推送配置
        handler = new Handler();
        mPushAgent.setNotificationPlaySound(1);

        /** 友盟推送消息处理*/
        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            /*** 默认的通知通道 */
            @Override
            public int getNotificationDefaults(Context context, UMessage msg) {
                LogUtils.logWithTag("TAG", "messageHandler_getNotificationDefaults");
                // This hook runs for every incoming notification, so the code also reacts to the
                // message's "code" extra here. needRelogin clears the login and keeps the session.
                // The main screen opens only while the app is in the foreground. NEW_TASK is
                // required because the start comes from the Application context.
                if (msg.extra != null && "needRelogin".equals(msg.extra.get("code"))) {
                    LogoutUtils.logoutKeepSession(context);
                    if (!CommonUtils.isAppInBackground(context)) {
                        Intent intent = new Intent(MyApp.this, MainActivity1.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.this.startActivity(intent);
                    }
                } else if (msg.extra != null && "showNotifyInfo".equals(msg.extra.get("code"))) {
                    // Adds one to the stored unread count for each arriving notice, for example 2
                    // becomes 3. launchApp decrements it on click, and MainActivity1 reads it to
                    // decide whether to show the badge.
                    int anInt = PreferenceHelper.getInt(getContext(),PrefKeys.noLookCountKey) + 1;
                    LogUtils.logWithTag("TAG", "getNotificationDefaults anInt=" + anInt);
                    PreferenceHelper.putInt(context, PrefKeys.noLookCountKey, anInt);
                    SessionManager.getInstance().notifyMessage(true, true);

                }
                return super.getNotificationDefaults(context, msg);
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                LogUtils.logWithTag("TAG", "messageHandler_dealWithCustomMessage");
                // The handler was created in onCreate on the main thread, so this runnable runs on
                // the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        LogUtils.logWithTag("TAG", msg.custom);
                    }
                });
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                LogUtils.logWithTag("TAG", "messageHandler_getNotification" + (msg.extra != null ? msg.extra.get("code") : null));
                // builder_id 1 selects the custom RemoteViews layout. Every other id uses the
                // SDK's default style.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);

                        return builder.getNotification();
                    default:
                        //默认显示样式。
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            //通知栏左滑删除通知时回调
            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                LogUtils.logWithTag("TAG", "dismissNotification");
            }

            @Override
            public void autoUpdate(Context context, UMessage msg) {
                super.autoUpdate(context, msg);
                LogUtils.logWithTag("TAG", "autoUpdate" + msg.extra);
            }

            //用户点击消息之后打开指定URL界面
            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
                LogUtils.logWithTag("TAG", "openUrl" + msg.extra);
            }

            //用户点击消息之后打开指定Activity界面
            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);                //打开指定Activity界面
                LogUtils.logWithTag("TAG", "openActivity" + msg.extra);
            }

            //默认处理，用户点击消息之后启动App主Activity界面
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                // Acts only when logged in (userId is set by MainActivity1) and the message is a
                // notice. The count is decremented but never goes below zero: 1 becomes 0 and
                // hides the badge, and 0 stays 0. The createTime extra must be a decimal long, or
                // Long.parseLong throws.
                if (userId != null && msg.extra != null && "showNotifyInfo".equals(msg.extra.get("code"))) {
                    int anInt = PreferenceHelper.getInt(getContext(),PrefKeys.noLookCountKey);
                    if (anInt > 0) {
                        anInt--;
                    }
                    LogUtils.logWithTag("TAG", "anInt=" + anInt);
                    PreferenceHelper.putInt(getContext(), PrefKeys.noLookCountKey, anInt);
                    if (anInt <= 0) {
                        SessionManager.getInstance().notifyMessage(false, true);
                    }
                    StuNotifyInfoVo detail = new StuNotifyInfoVo();
                    detail.setNotifyId(msg.extra.get("notifyId"));
                    detail.setTitle(msg.extra.get("title"));
                    detail.setContent(msg.extra.get("content"));
                    detail.setCreateTime(Long.parseLong(msg.extra.get("createTime")));
                    Intent i1 = new Intent(MyApp.this, ActMyMsgDetail.class);
                    i1.putExtra("msgDetail", detail);
                    i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.this.startActivity(i1);
                }
            }

            //自定义行为的回调处理
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                if (userId == null) {
                }
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token，不写入日志
                Log.i("TAG", "device token registered");
                // Success and failure send the same broadcast, so receivers learn only that
                // registration has finished and must check its outcome themselves. The device
                // token is deliberately never logged.
                sendBroadcast(new Intent("com.umeng.message.example.action.UPDATE_STATUS"));
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i("TAG", "register failed: " + s + " " + s1);
                sendBroadcast(new Intent("com.umeng.message.example.action.UPDATE_STATUS"));
            }
        });
        //读取以前保存的StuId,不为空即为登陆
        String stuId = PreferenceHelper.getString(this,PrefKeys.userIdKey);
        // A null or empty stored stuId means not logged in, and then no alias is bound.
        if (stuId != null && !stuId.isEmpty()) {
            //设置用户别名与stuId关联
            mPushAgent.addExclusiveAlias(stuId, "stu_id", new UTrack.ICallBack() {

                @Override
                public void onMessage(boolean result, String message) {
                    LogUtils.logWithTag("TAG", "myappaddExclusiveAlias=" + result + "message=" + message);

                }
            });
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on a device the service is not
        // stopped here.
        LogUtils.log("onTerminate");
        Intent intent = new Intent(this, DownLoadServiceMaterial.class);
        stopService(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes kept in secondary
        // dex files can load once onCreate and the libraries it starts touch them.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Once the UI is hidden, the whole Glide memory cache is dropped. trimMemory(level) then
        // lets Glide shrink according to how severe the level is.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }
}
