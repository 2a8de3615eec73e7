/*
 * Maps every loading name onto two calls. The no-argument show variants call showDefaultProgress,
 * the message variants call showProgressMessage, and the hide and dismiss variants call
 * dismissProgress. Because one dialog sits behind all of them, a screen may open it with
 * showLoading and close it with dismissProgress, as the buy screen does.
 */
package com.example.feng.xuehuiwang.base;

/**
 * Activity base of most screens. The loading helpers below are the names the screens call; all of
 * them drive the one ProgressDialog of BaseActivityNoTrace, so dismissProgress closes what any
 * of them opened.
 */
public class BaseActivity extends BaseActivityNoTrace {

    public void showLoading() {
        showDefaultProgress();
    }

    public void showLoading(String message) {
        showProgressMessage(message);
    }

    public void showLoadingDialog(String message) {
        showProgressMessage(message);
    }

    public void showLoadingText(String message) {
        showProgressMessage(message);
    }

    public void showProgress() {
        showDefaultProgress();
    }

    public void showProgress(String message) {
        showProgressMessage(message);
    }

    public void hideLoading() {
        dismissProgress();
    }

    public void dismissLoading() {
        dismissProgress();
    }

    public void dismissLoadingDialog() {
        dismissProgress();
    }
}
