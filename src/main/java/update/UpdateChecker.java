/*
 * Compares the server's version number with the installed version code. When the server's is
 * newer, shows a forced or optional update dialog, downloads the APK on a background thread under
 * a progress dialog, and opens the package installer. The download thread posts what=1 to mHandler
 * for progress and what=2 when the stream ends; the handler then updates the bar or runs
 * installApk. The cancel button sets cancelled, which the download loop checks after each written
 * chunk. dismissListener hears about a forced update that is dismissed without confirming, or
 * cancelled during the download. checkUpdate is the entry point.
 */
package update;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.model.UpdateInformation;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.PrefKeys;
import com.example.feng.xuehuiwang.utils.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateChecker {
    UpdateInformation updateInfo;
    private Activity activity;
    private Dialog dialog;
    private ProgressBar progressBar;
    /**
     * Written by the download thread and read on the handler's thread when what=1 arrives.
     */
    private int progress;
    private boolean cancelled = false;
    private UpdateDismissListener dismissListener;
    /**
     * Set by the forced dialog's update button so that its dismiss listener does not report
     * onUpdateDismissed.
     */
    private boolean confirmed;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread. UpdateChecker must
     * therefore be created on a thread with a Looper, normally the main thread, because the
     * handler updates views and starts an activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressBar.setProgress(progress);
                    break;
                case 2:
                    installApk();
                    break;
            }
        }
    };

    public UpdateChecker(Activity activity, UpdateInformation updateInformation) {
        this.activity = activity;
        updateInfo = updateInformation;
    }

    public void checkUpdate() {
        if (isUpdate()) {
            // The forced dialog offers only the update button; the optional dialog also offers
            // "later".
            if (updateInfo.isForce()) showForceUpdateDialog();
            else showOptionalUpdateDialog();
        }
    }

    public void setDismissListener(UpdateDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showForceUpdateDialog() {
        AlertDialog.Builder activityBd = new AlertDialog.Builder(activity);
        activityBd.setTitle(R.string.soft_update_title);
        activityBd.setMessage(updateInfo.getUpgradeInfo());
        activityBd.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                confirmed = true;
                // 显示下载对话框
                showProgressDialog();
            }
        });
        // Fires for every dismissal of this dialog. It reports only those where the update button
        // was not pressed.
        activityBd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!confirmed && dismissListener != null) dismissListener.onUpdateDismissed();
            }
        });
        AlertDialog alertDialog = activityBd.create();
        alertDialog.show();
    }

    /**
     * 检查更新, 如果服务器的最新版本号大于用户本地版本号，则进行更新操作
     */
    public boolean isUpdate() {
        int versionCode = getVersionCode(activity);
        LogUtils.logWithTag("TAG", "versionCode=" + versionCode);

        if (updateInfo.getServerVersionNo() > versionCode) {
            PreferenceHelper.putBoolean(activity, PrefKeys.updateFlagKey, true);
            return true;
        } else {
            PreferenceHelper.putBoolean(activity, PrefKeys.updateFlagKey, false);
            return false;
        }
    }

    /**
     * 获取当前客户端版本信息
     */
    public static int getVersionCode(Context context) {
        // Stays 0 if the package lookup fails, so any positive server version then counts as
        // newer.
        int verCode = 0;
        try {
            // 获包管理器
            PackageManager manager = context.getPackageManager();
            // 通过当前的包名获取包的信息
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);

            // 获取相应的版本号
            verCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    public static String getVersionName(Context context) {
        // Stays an empty string if the package lookup fails.
        String verName = "";
        try {
            // 获包管理器
            PackageManager manager = context.getPackageManager();
            // 通过当前的包名获取包的信息
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);

            // 获取相应的版本名
            verName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    private void showOptionalUpdateDialog() {
        AlertDialog.Builder activityBd = new AlertDialog.Builder(activity);
        activityBd.setTitle(R.string.soft_update_title);
        activityBd.setMessage(updateInfo.getUpgradeInfo());
        activityBd.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // 显示下载对话框
                showProgressDialog();
            }
        });
        // "Later" only closes the dialog. Unlike the forced path, dismissListener is never called
        // here.
        activityBd.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = activityBd.create();
        alertDialog.show();
    }

    /**
     * 显示下载进度
     */
    private void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.soft_updating);

        final LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);

        builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 设置取消状态
                cancelled = true;
                // Only forced updates report dismissal on cancel; an optional update cancelled
                // here reports nothing.
                if (updateInfo.isForce() && dismissListener != null) dismissListener.onUpdateDismissed();
            }
        });
        dialog = builder.create();
        // The download starts only if the dialog can be shown. A finishing activity gets neither
        // the dialog nor the download.
        if (!activity.isFinishing()) {
            dialog.show();
            // 开始下载
            startDownload();
        }
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        new DownloadThread().start();
    }

    private class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                // Downloads only when external storage is mounted; otherwise the thread goes
                // straight to dismissing the dialog.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    URL url = new URL(updateInfo.getUpdateUrl());

                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    // installApk rebuilds this same name from getServerVersionName, so the two
                    // must stay identical.
                    File file = FileUtils.getAppCategoryFile(activity, 4,
                            "xuehuiwang" +
                                    updateInfo.getServerVersionName() + ".apk");
                    FileOutputStream fos = new FileOutputStream(file);
                    int count = 0;
                    byte[] buf = new byte[1024];
                    // Example: with a length of 2048, the first 1024-byte read sets progress to 50
                    // and the second to 100. A read returning zero or less posts what=2 and ends
                    // the loop. Cancelling ends the loop without installing.
                    do {
                        int numRead = is.read(buf);
                        count += numRead;
                        progress = (int) (((float) count / length) * 100);
                        mHandler.sendEmptyMessage(1);
                        if (numRead <= 0) {
                            mHandler.sendEmptyMessage(2);
                            break;
                        }
                        fos.write(buf, 0, numRead);
                    } while (!cancelled);

                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        }
    }


    /**
     * Returns without acting when the expected file is absent.
     */
    private void installApk() {
        File apkFile = FileUtils.getAppCategoryFile(activity, 4,
                "xuehuiwang" + updateInfo.getServerVersionName() + ".apk");

        if (!apkFile.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri uri = null;

        // Below API 24 (N), a file URI is used with a new-task flag. From N on, a FileProvider
        // content URI with the authority shown plus a read grant is used instead, because file
        // URIs cannot be handed to other apps there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(apkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {//判断7.0手机
            uri = FileProvider.getUriForFile(activity, "com.example.feng.xuehuiwang.fileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    public interface UpdateDismissListener {
        void onUpdateDismissed();
    }
}
