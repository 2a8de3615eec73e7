/*
 * Base FragmentActivity for the app's screens. It styles the status bar after every
 * setContentView, registers itself with MyApp's activity list in onCreate and removes itself in
 * onDestroy, and reports resume and pause to MobclickAgent. It keeps a single Toast and a single
 * ProgressDialog that it reuses and then releases across pause, stop and destroy. isLoggedIn and
 * gotoLogin give subclasses a login check based on MyApp.userId.
 */
package com.example.feng.xuehuiwang.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.activity.activity.login.ActLogin;
import com.example.feng.xuehuiwang.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseActivityNoTrace extends FragmentActivity {

    private Toast toast;
    private ProgressDialog progressDialog;

    /**
     * Overridden so every layout gets the status bar style right after its content is set.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so subclasses call
        // setContentView only after super.onCreate.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //把每次新添加的activity实例 添加到 Activity管理类里
        MyApp.getInstance().addActivity(this);
    }

    public void setStatusBar() {
        StatusBarUtils.with(this)
                .setDarkFont(true)
                .setFitWindow(false)
                .applyStyle();
    }

    protected void onResume() {
        super.onResume();
        //友盟统计时长
        MobclickAgent.onResume(this);
    }


    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟--统计页面
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // A dialog that is not showing is dropped, so the next showProgress builds a new one with
        // the new message. A dialog that is still showing is kept so dismissProgress can still
        // reach it.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog = null;
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The dialog is configured only when it is created. Later calls reuse its cancelable flag and
     * message: showProgressMessage("A") followed by showProgressMessage("B") still shows "A" until
     * the dialog is dropped.
     */
    public void showProgress(boolean cancelable, String message) {
        if (!isFinishing()) {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(message);
            }
            this.progressDialog.show();
        }
    }

    public void showProgressMessage(String message) {
        showProgress(true, message);
    }


    public void showDefaultProgress() {
        showCancelableProgress(true);
    }

    public void showCancelableProgress(boolean canCancel) {
        showProgress(canCancel, "");
    }

    public void dismissProgress() {
        // When the activity is finishing, nothing is dismissed here; onDestroy dismisses the
        // dialog and releases it.
        if ((this.progressDialog != null) && (!isFinishing())) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }

    /**
     * The previous toast is cancelled first, so only one centered toast is shown at a time. After
     * the cancel, the null check below always passes.
     */
    public void showToast(Context context, String message) {

        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);

        }
        toast.show();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        //把销毁的activity实例从 Activity管理类里移除
        MyApp.getInstance().removeActivity(this);

    }

    /**
     * Logged in means only that MyApp.userId is not null.
     */
    public boolean isLoggedIn() {
        boolean ret = true;
        if (MyApp.userId == null) {
            ret = false;
        }
        return ret;
    }

    public void gotoLogin(Context context) {
        //跳转登录页
        context.startActivity(new Intent(context, ActLogin.class));
    }
}
