/*
 * Base support Fragment. It keeps the application context from onAttach and the host activity as
 * context from onCreate, and it takes its view from the subclass's createContentView. It calls
 * initData once the activity is created. It manages a reused ProgressDialog, a single Toast and an
 * optional okhttp Call, which it cancels when the fragment is destroyed.
 */
package com.example.feng.xuehuiwang.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.feng.xuehuiwang.utils.LogUtils;

import okhttp3.Call;

public abstract class BaseFragmentNoTrace extends Fragment {

    protected Context mAppContext;
    protected String TAG = getClass().getCanonicalName();
    /**
     * Used by subclasses as the page name in logs and tracking events.
     */
    public String simpleClassName = getClass().getSimpleName();
    /**
     * Set by subclasses that keep a request handle; cancelled in onDestroy so no response arrives
     * for a destroyed fragment.
     */
    protected Call requestCall;
    public Context context;
    public ProgressDialog progressDialog;
    public Toast toast;

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The application context outlives the activity; subclasses use it to build intents.
        this.mAppContext = activity.getApplication();
    }


    public void onStart() {
        super.onStart();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context stays null until onCreate, which is why showProgress and dismissProgress check
        // it.
        this.context = getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are ignored; the subclass must inflate its own view without a
        // parent.
        return createContentView();
    }

    public abstract View createContentView();

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // A hidden dialog is dropped so the next one is created fresh; a showing one is kept for
        // dismissProgress.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog = null;
        }
    }

    public void initData() {
        LogUtils.logWithTag("fragment", "initdata_" + this.simpleClassName);

    }

    public void showProgress(boolean cancelable, String message) {
        if (this.context != null) {
            // The dialog is configured once; later calls reuse its cancelable flag and its
            // message.
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this.context);
                this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                this.progressDialog.setCancelable(cancelable);
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.setMessage(message);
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
        if ((this.progressDialog != null) && (this.context != null)) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }

    public void showToast(Context context, String message) {

        // Cancelling the previous toast keeps at most one on screen, so the following null check
        // always passes.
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
    public void onStop() {
        super.onStop();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        if (requestCall != null) {
            requestCall.cancel();
        }
    }

}
