/*
 * Thin wrappers over two SharedPreferences files: "xhw" for general settings and "ccrecord" for
 * the study-record JSON. Each write uses commit, so the value is on disk when the method returns.
 * Also measures and clears the app's cache folders. getCacheSize sums the internal cache and, when
 * storage is mounted, the external cache, then formats the total with formatSize. clearCache
 * deletes those folders, the image folder and the external downloads folder.
 */
package com.example.feng.xuehuiwang.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class PreferenceHelper {

    public static void putBoolean(Context mContext, String KEY, boolean isCheck) {
        // commit blocks the calling thread until the write finishes, unlike apply.
        SharedPreferences prefs = mContext.getSharedPreferences("xhw", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(KEY, isCheck).commit();
    }

    public static Boolean getBoolean(Context mContext, String KEY) {
        return getBoolean(mContext, KEY, false);
    }

    public static Boolean getBoolean(Context mContext, String KEY, boolean defaultValue) {
        SharedPreferences prefs = mContext.getSharedPreferences("xhw", Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY, defaultValue);
    }

    public static String getString(Context mContext, String KEY) {
        SharedPreferences prefs = mContext.getSharedPreferences("xhw", Context.MODE_PRIVATE);
        // A missing key gives "", not null, which callers such as uploadRecords and
        // checkLoginStatus test with isEmpty.
        return prefs.getString(KEY, "");
    }

    public static void putString(Context mContext, String KEY, String value) {

        SharedPreferences prefs = mContext.getSharedPreferences("xhw", Context.MODE_PRIVATE);

        prefs.edit().putString(KEY, value).commit();
    }

    public static void putCcRecordString(Context context, String json_ccrecord, String recordJson) {
        SharedPreferences prefs = context.getSharedPreferences("ccrecord", Context.MODE_PRIVATE);
        prefs.edit().putString(json_ccrecord, recordJson).commit();
    }

    public static String getCcRecordString(Context context, String json_ccrecord) {
        SharedPreferences prefs = context.getSharedPreferences("ccrecord", Context.MODE_PRIVATE);
        return prefs.getString(json_ccrecord, "");
    }

    public static void putInt(Context mContext, String KEY, int value) {
        SharedPreferences prefs = mContext.getSharedPreferences("xhw", Context.MODE_PRIVATE);
        prefs.edit().putInt(KEY, value).commit();
    }

    public static Integer getInt(Context mContext, String KEY) {
        SharedPreferences prefs = mContext.getSharedPreferences("xhw", Context.MODE_PRIVATE);
        // A missing key gives -1, which cannot be told apart from a stored -1.
        return prefs.getInt(KEY, -1);
    }

    public static void putFloat(Context mContext, String KEY, float value) {
        SharedPreferences prefs = mContext.getSharedPreferences("xhw", Context.MODE_PRIVATE);
        prefs.edit().putFloat(KEY, value).commit();
    }

    public static float getFloat(Context mContext, String KEY, float defaultValue) {
        SharedPreferences prefs = mContext.getSharedPreferences("xhw", Context.MODE_PRIVATE);
        return prefs.getFloat(KEY, defaultValue);
    }


    /**
     * 获取缓存
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * 获取指定目录内所有文件大小
     *
     * @param dir
     * @return
     * @throws Exception
     */
    public static long getDirSize(File dir) throws Exception {
        // Counts files in all nested folders. If listing fails, for example for a null dir, the
        // exception is printed and the total so far is returned, so a missing folder counts as 0.
        long dirSize = 0;
        try {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    dirSize += getDirSize(file); // 递归调用继续统计
                } else {
                    dirSize += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirSize;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String formatSize(double size) {
        // Each unit is 1024 of the one below, and under 1024 bytes the result is "0K". 1536 bytes
        // is 1.5 KB, shown as "1.50KB", and 5242880 bytes gives "5.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString gives the short decimal form, so rounding to two places starts from
            // the shown digits rather than the double's full binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
     * <p/>
     * 清除图片目录
     * <p/>
     * 清除外部缓存(/mnt/sdcard/android/data/com.xxx.xxx/cache)
     * <p/>
     * 清除外部下载目录
     */
    public static void clearCache(Context context) {

        // Each call removes the folder itself as well as its contents; the boolean results are
        // ignored here.
        deleteRecursively(context.getCacheDir());
        deleteRecursively(FileUtils.getImageDir(context));


        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteRecursively(context.getExternalCacheDir());
        }
        deleteRecursively(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
    }

    /**
     * 递归删除
     *
     * @param dir
     * @return
     */
    private static boolean deleteRecursively(File dir) {
        // Children are deleted first because File.delete fails on a non-empty directory. The first
        // failed child stops the walk and returns false. null returns false, and a plain file is
        // simply deleted.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }


}
