/*
 * Installs itself as the process-wide handler for uncaught exceptions and turns each crash into a
 * dated log file before the app exits. init must be called first: it stores the Context used on
 * the crash path, keeps the previous default handler for delegation, and prunes old logs. On a
 * crash, uncaughtException calls handleCrash, which shows a toast, fills the shared deviceInfo map
 * and builds a report that writeLogFile appends to the day's file under getLogDir. uploadCrashLog
 * later reads today's file back through readFile, posts it to the server and deletes it once the
 * server responds.
 */
package crash;

import network.ApiCallback;
import network.ApiClient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.utils.ApiUrls;
import com.example.feng.xuehuiwang.utils.FileUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

@SuppressLint("SimpleDateFormat")
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static String TAG = "MyCrash";
    //系统默认的异常处理器
    private Thread.UncaughtExceptionHandler defaultHandler;
    //CrashHandler实例对象
    private static CrashHandler instance = new CrashHandler();
    //程序的Context对象
    private Context mContext;
    //系统信息
    private Map<String, String> deviceInfo = new HashMap<>();
    //日志文件名日期格式
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    //应用保存在SDKCard上目录名字
    private static String appFolderName = "xuehuiwang";

    //私有构造函数,确保单例
    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    //初始化
    public void init(Context context) {
        // Must run before any crash, since handleCrash and collectDeviceInfo both use this
        // Context.
        mContext = context;
        // The previous handler is captured before being replaced, so uncaughtException can still
        // hand crashes on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();//保存系统默认异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);//设置CrashHandler为程序默认的异常处理器
        // Runs on every init; with 2 the cutoff is two days back from today, as worked out in
        // deleteExpiredLogs.
        deleteExpiredLogs(2); //清除given days之前的错误日志
    }

    //当UncaughtException发生是会转入此函数来处理
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleCrash returns false only for a null throwable, so the saved handler is reached
        // only then and only if one exists; every other case, including a null throwable with no
        // saved handler, goes to the pause and exit.
        if (!handleCrash(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Reached for every non-null throwable; the process is ended through MyApp after a
            // further three-second pause.
            SystemClock.sleep(3000);
            //退出程序
            MyApp.getInstance().exit();
        }
    }

   /**
    <pre>
    * @desc 处理异常
    </pre>
    */
    private boolean handleCrash(Throwable ex) {
        if (ex == null) {
            return false;
        }
        try {
            // The toast is shown from a new thread that prepares its own Looper, because Toast
            // needs a looper thread and the crashing thread may not have one; Looper.loop then
            // keeps that thread running until the process ends.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(mContext, "很抱歉,程序出现异常", Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            }.start();
            //收集设备信息
            collectDeviceInfo(mContext);
            //保存错误报告文件
            buildCrashReport(ex);
            // Waits three seconds after the report is written so the toast can be seen;
            // uncaughtException waits three more before exiting.
            SystemClock.sleep(3000);
        } catch (Exception e) {
            // A failure while reporting is only printed, and the method still returns true, so the
            // crash counts as handled.
            e.printStackTrace();
        }
        return true;
    }

   /**
    <pre>
    * @desc 收集设备参数信息
    </pre>
    */
    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text null, and versionCode is turned into
                // a string by concatenation.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }
        // Reads every field Build declares through reflection, using get(null) because they are
        // static; a field whose value is null makes toString throw, and that field alone is logged
        // and skipped. Entries stay in the shared map, so a later call overwrites the same keys.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

   /**
    <pre>
    * @desc 保存错误信息到文件中
    </pre>
    */
    private String buildCrashReport(Throwable ex) throws Exception {
        StringBuffer sb = new StringBuffer();
        String fileName = null;
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sDateFormat.format(new java.util.Date());
            // Report layout: a blank line, the crash time, one key=value line per deviceInfo
            // entry, then the stack traces.
            sb.append("\r\n" + date + "\n");
            for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key + "=" + value + "\n");
            }
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            // The top trace is printed first, then each cause in the chain is printed in turn
            // until getCause returns null.
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.flush();
            printWriter.close();
            String result = writer.toString();
            sb.append(result);
            fileName = writeLogFile(sb.toString());
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
            // If building or writing fails, whatever was gathered so far is written with an error
            // line added and fileName stays null; if that second write also throws, the exception
            // reaches handleCrash.
            sb.append("an error occured while writing file...\r\n");
            writeLogFile(sb.toString());
        }
        return fileName;
    }

    private String writeLogFile(String log) throws Exception{
        // Named through dateFormat, so every crash on the same day shares one file and
        // uploadCrashLog can rebuild the same name.
        String fileName = "crash-" + dateFormat.format(new Date()) + ".log";
        // 判断SD卡是否存在，并且是否具有读写权限
        if (FileUtils.isExternalStorageMounted()) {
            // 获得存储卡的路径
            String path = getLogDir();
            // 创建LOG目录
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Opened in append mode, so a later crash on the same day is added after the earlier
            // reports.
            FileOutputStream fos = new FileOutputStream(path + fileName, true);
            fos.write(log.getBytes());
            fos.flush();
            fos.close();
        }
        // The name is returned even when storage is not mounted and nothing was written.
        return fileName;
    }

    public static String getLogDir() {
        // The app-specific external files directory for appFolderName with a log subfolder; the
        // trailing separator lets callers append a file name directly.
        return MyApp.getContext().getExternalFilesDir(appFolderName) + File.separator + "log" + File.separator;
    }

    /**
     * @param day 删除几天前的日志
     */
    public void deleteExpiredLogs(int day) {
        FileUtils.clearDirectory(getLogDir(), new FilenameFilter() {
            @Override
            public boolean accept(File dir, String s) {
                String compareLockFile = FileUtils.getBaseName(s);
                // day is made negative whatever its sign, so 2 and -2 both ask getDateOffset for
                // -2; a file is passed to clearDirectory when its base name sorts, as a string, at
                // or before crash- followed by that offset.
                return ("crash-" + FileUtils.getDateOffset(day < 0 ? day : -1 * day)).compareTo(compareLockFile) >= 0;
            }
        });
    }

    /**
     * 读取指定路径的文件内容
     *
     * @param path 文件路径
     */
    public static String readFile(String path) {
        String contents = null;
        DataInputStream dis;
        try {
            dis = new DataInputStream(new FileInputStream(path));
            try {
                // The whole file is read into one array, so its length must fit an int; a larger
                // file raises IOException and is handled like any read error.
                long len = new File(path).length();
                if (len > Integer.MAX_VALUE) {
                    throw new IOException("File " + path + " too large, was " + len + " bytes.");
                }
                byte[] content = new byte[(int) len];
                dis.readFully(content);
                contents = new String(content, "UTF-8");
            } finally {
                dis.close();
            }
            LogUtils.logWithTag(TAG, "Successfully to read out string from file " + path);
        } catch (IOException e) {
            // Any IOException, whether from opening, reading or closing, makes the method return
            // null.
            contents = null;
            e.printStackTrace();
            LogUtils.logWithTag(TAG, "Fail to read out string from file " + path);
        }
        return contents;
    }


    public void uploadCrashLog() {
        // Rebuilt with the same pattern writeLogFile uses, so only today's crash file is looked
        // for; if it does not exist nothing is sent.
        String fileName = "crash-" + dateFormat.format(new Date()) + ".log";
        final File file = FileUtils.getAppCategoryFile(MyApp.getContext(), 5, fileName);
        if (!file.exists()){ //文件名由当前日期拼接，不存在就返回
            return;
        }
        // content is null when reading fails, and is still put in the request.
        String content = readFile(file.getAbsolutePath());
        LogUtils.logWithTag("TAG", content);
        Map<String, Object> params = new HashMap<>();
        params.put("appType",1);
        params.put("_content_", content);
        //上传错误日志
        ApiClient.getSignedParams(ApiUrls.SAVE_ERROR_RECORD_URL, params, new ApiCallback() {
            @Override
            public void onResponse(String response) {
                LogUtils.logWithTag(TAG,"saveAppErrorRecordonResponse");
                // The file is deleted only after a server response; on onFail or onError it stays
                // for a later upload.
                file.delete();
            }

            @Override
            public void onFail(String msg) {
                LogUtils.logWithTag(TAG,"saveAppErrorRecordonFail="+msg);
            }

            @Override
            public void onError(Request call, Exception e) {
                LogUtils.logWithTag(TAG,"saveAppErrorRecord.onError="+e.getMessage());
            }
        });
    }
}
