/*
 * Static file helpers. They resolve and create per-category folders under the app's external files
 * directory, classify names by extension, delete or list files, turn file and storage sizes into
 * display text, format dates, read streams as UTF-8 text, open PDFs in an outside viewer and map
 * URIs to paths. Single-file size text goes through formatSize, while storage text comes from
 * StatFs block counts passed to Formatter.formatFileSize. The only shared state is the folder name
 * appDirName and the two per-thread date formatter holders.
 */
package com.example.feng.xuehuiwang.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.myview.AllAlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FileUtils {
    /**
     * Name of the sub-folder passed to getExternalFilesDir(s). Changing it moves every category
     * folder and the image folder.
     */
    public static String appDirName = "xuehuiwang";
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own "yyyy-MM-dd" instance on
     * its first get().
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormatter();
        }

        protected SimpleDateFormat createFormatter() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    /**
     * Per-thread full date-time formatter. formatDateWith falls back to it when no formatter is
     * given.
     */
    public static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormatter();
        }

        protected SimpleDateFormat createFormatter() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * Returns <app external dir>/<appDirName>/image and creates that last folder if it is missing.
     * mkdir does not create parents.
     */
    public static File getImageDir(Context context) {
        String pathName = context.getExternalFilesDir(appDirName) + File.separator + "image";
        File path = new File(pathName);
        if (!path.exists()) {
            path.mkdir();
        }
        return path;
    }

    /**
     * Builds <base>/<category folder>/<name>, where category 0 to 6 selects audio, video, image,
     * file, apk, log or tempfile. Only the category folder is created; the returned file itself is
     * not.
     */
    public static File getCategoryFile(Context context, int category, String name) {
        String path;
        String categoryPath;
        // Prefer the removable SD card's app directory when one is present
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File[] files = context.getExternalFilesDirs(appDirName);
            if (files != null && files.length > 1 && files[1] != null) {
                path = files[1].getAbsolutePath() + File.separator;
            } else {
                path = files[0].getAbsolutePath() + File.separator;
            }
        } else {
            // Before KitKat, or with external storage not mounted, only the primary app directory
            // is used.
            path = context.getExternalFilesDir(appDirName) + File.separator;
        }
        switch (category) {
            case 0:
                categoryPath = path + "audio";
                break;
            case 1:
                categoryPath = path + "video";
                break;
            case 2:
                categoryPath = path + "image";
                break;
            case 3:
                categoryPath = path + "file";
                break;
            case 4:
                categoryPath = path + "apk";
                break;
            case 5:
                categoryPath = path + "log";
                break;
            case 6:
                categoryPath = path + "tempfile";
                break;
            default:
                categoryPath = null;
                break;
        }
        File file = new File(categoryPath);
        if (!file.exists()) {
            file.mkdir();
        }
        return new File(file, name);
    }

    /**
     * Same category mapping as getCategoryFile, but always rooted in the primary external files
     * directory and ignoring any secondary storage.
     */
    public static File getAppCategoryFile(Context context, int category, String name) {
        String categoryPath;
        String basePath = context.getExternalFilesDir(appDirName) + File.separator;
        switch (category) {
            case 0:
                categoryPath = basePath + "audio";
                break;
            case 1:
                categoryPath = basePath + "video";
                break;
            case 2:
                categoryPath = basePath + "image";
                break;
            case 3:
                categoryPath = basePath + "file";
                break;
            case 4:
                categoryPath = basePath + "apk";
                break;
            case 5:
                categoryPath = basePath + "log";
                break;
            case 6:
                categoryPath = basePath + "tempfile";
                break;
            default:
                categoryPath = null;
                break;
        }
        File file = new File(categoryPath);
        if (!file.exists()) {
            file.mkdir();
        }
        return new File(file, name);
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Maps the text from the last dot to a type code: 1 zip, 2 rar, 3 pdf, 4 doc, 5 common image
     * types, 6 ppt, otherwise -1. Matching is exact and case-sensitive, so "Notes.PDF" gives -1.
     * "a.docx" also gives -1 because ".docx" is not ".doc".
     */
    public static int getFileType(String filename) {
        int filetype = -1;
        if (filename.lastIndexOf(".") >= 0) {
            String endName = filename.substring(filename.lastIndexOf("."));
            if (".zip".equals(endName)) {
                filetype = 1;
            } else if (".rar".equals(endName)) {
                filetype = 2;
            } else if (".pdf".equals(endName)) {
                filetype = 3;
            } else if (".doc".equals(endName)) {
                filetype = 4;
            } else if (".png".equals(endName) || ".jpg".equals(endName) || ".jpeg".equals(endName) || ".gif".equals(endName) || ".bmp".equals(endName) || ".wbmp".equals(endName) || ".ico".equals(endName) || ".jpe".equals(endName)) {
                filetype = 5;
            } else if (".ppt".equals(endName)) {
                filetype = 6;
            }
        }
        return filetype;
    }

    /**
     * True only for names ending exactly in ".zip" or ".rar". A name without a dot gives false.
     */
    public static boolean isArchive(String filename) {
        boolean isArchive = false;
        if (filename.lastIndexOf(".") >= 0) {
            String endName = filename.substring(filename.lastIndexOf("."));
            if (".zip".equals(endName) || ".rar".equals(endName)) {
                isArchive = true;
            }
        }
        return isArchive;
    }

    public static boolean isRar(String filename) {
        String endName = filename.substring(filename.lastIndexOf("."));
        if (".rar".equals(endName)) {
            return true;
        }
        return false;
    }

    /**
     * Removes children depth-first before the folder itself, since a directory can only be deleted
     * once it is empty. A path that does not exist is a no-op.
     */
    public static void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                deleteFile(f);
            }
        }
        file.delete();
    }


    /**
     * setFlags replaces rather than adds, so the earlier FLAG_ACTIVITY_CLEAR_TOP is
     * overwritten on every branch. API 24+ keeps only FLAG_GRANT_READ_URI_PERMISSION, which
     * lets the viewer read the content URI. Older versions keep only FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openPdf(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider declared in the app manifest, and the file
            // must lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, "com.example.feng.xuehuiwang.fileProvider", file);
            LogUtils.logWithTag("TAG", "uri=" + uri);
            intent.setDataAndType(uri, "application/pdf");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles PDFs. The dialog asks the user to install a
            // suitable viewer and try again.
            new AllAlertDialog(context).builder().setTitle("请安装支持该文件的应用后再次尝试打开，例如：WPS等").setPositiveButton("知道了", null).show();
            LogUtils.log("file.getAbsolutePath()==" + file.getAbsolutePath() + "file");
        }
    }

    /**
     * Lists files sorted by name, ignoring case. Whether the first entry is a file decides the
     * branch. If it is, all entries are sorted in the requested order. Otherwise each entry is
     * listed recursively in ascending order and the results are joined, so the flag only applies
     * at the level where files are found. An empty or unreadable folder gives an empty list.
     */
    public static List<File> listFilesSorted(File fileOrDir, final boolean ascending) {
        File[] files = fileOrDir.listFiles();
        if (files == null || files.length < 1) {
            return new ArrayList(0);
        }
        List<File> fileTree = new ArrayList<>();
        if (files[0].isFile()) {
            // Arrays.asList wraps the array in a fixed-size list, so callers cannot add to or
            // remove from the result on this branch.
            fileTree = Arrays.asList(files);
            Collections.sort(fileTree, new Comparator<Object>() {
                public int compareFiles(File file1, File file2) {
                    int comp = file1.getName().compareToIgnoreCase(file2.getName());
                    if (!ascending) {
                        return -comp;
                    }
                    return comp;
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return compareFiles((File) o1, (File) o2);
                }
            });
        } else {
            for (File f : files) {
                fileTree.addAll(listFilesSorted(f, true));
            }
        }
        return fileTree;
    }

    /**
     * The byte count comes from FileInputStream.available(), which for a local file is the number
     * of bytes still unread, and is then passed to formatSize. A file that does not exist is
     * created empty and reported as "0B".
     */
    public static String getFileSizeText(File file) throws Exception {
        long size = 0;
        if (file == null || !file.exists()) {
            file.createNewFile();
            LogUtils.logWithTag("获取文件大小", "文件不存在!");
        } else {
            FileInputStream fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        }
        return formatSize(size);
    }

    /**
     * Measures the same way as getFileSizeText but returns the raw byte count. A file that does
     * not exist is created empty and gives 0.
     */
    public static long getFileSizeBytes(File file) throws Exception {
        long fileS = 0;
        if (file == null || !file.exists()) {
            file.createNewFile();
            LogUtils.logWithTag("获取文件大小", "文件不存在!");
        } else {
            FileInputStream fis = new FileInputStream(file);
            try {
                fileS = fis.available();
            } finally {
                fis.close();
            }
        }
        formatSize(fileS);
        return fileS;
    }

    /**
     * Picks the unit from powers of 1024 and prints two decimals with the pattern "#.00". For
     * example, 512 gives "512.00B", 1536 gives 1536/1024 = 1.5, shown as "1.50KB", and 3145728
     * gives "3.00MB". Exactly 0 gives "0B".
     */
    public static String formatSize(long size) {
        String fileSizeTypeText;
        DecimalFormat df = new DecimalFormat("#.00");
        if (size != 0) {
            if (size < 1024) {
                fileSizeTypeText = df.format((double) size) + "B";
            } else if (size < 1048576) {
                fileSizeTypeText = df.format(size / 1024.0d) + "KB";
            } else if (size < 1073741824) {
                fileSizeTypeText = df.format(size / 1048576.0d) + "MB";
            } else {
                fileSizeTypeText = df.format(size / 1.073741824E9d) + "GB";
            }
        } else {
            fileSizeTypeText = "0B";
        }
        return fileSizeTypeText;
    }

    /**
     * Deletes a single file, or the plain files directly inside a folder that pass the optional
     * filter. Subfolders and their contents stay in place, and an empty or missing path does
     * nothing.
     */
    public static void clearDirectory(String fileOrDir, FilenameFilter filter) {
        File[] files;
        if (!TextUtils.isEmpty(fileOrDir)) {
            File fileObj = new File(fileOrDir);
            if (fileObj.exists()) {
                if (fileObj.isFile()) {
                    fileObj.delete();
                }
                if (fileObj.isDirectory()) {
                    if (filter != null) {
                        files = fileObj.listFiles(filter);
                    } else {
                        files = fileObj.listFiles();
                    }
                    if (files != null) {
                        for (File file : files) {
                            if (file.isFile()) {
                                file.delete();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the last path segment without its extension, cutting at the last dot only when that
     * dot comes after the last separator. For example, "/a/b/report.pdf" gives "report",
     * "/a/v1.2/notes" gives "notes" and "x.tar.gz" gives "x.tar". Empty or null input comes back
     * unchanged.
     */
    public static String getBaseName(String path) {
        if (!TextUtils.isEmpty(path)) {
            int extensionIndex = path.lastIndexOf(".");
            int pathIndex = path.lastIndexOf(File.separator);
            if (pathIndex == -1) {
                if (extensionIndex != -1) {
                    path = path.substring(0, extensionIndex);
                }
            } else if (extensionIndex == -1) {
                path = path.substring(pathIndex + 1);
            } else if (pathIndex < extensionIndex) {
                path = path.substring(pathIndex + 1, extensionIndex);
            } else {
                path = path.substring(pathIndex + 1);
            }
        }
        return path;
    }

    /**
     * Offset counts days and negative values go back. For example, -1 gives
     * yesterday as "yyyy-MM-dd".
     */
    public static String getDateOffset(int offset) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, offset);
        return formatDate(start.getTime());
    }

    public static String formatDate(Date time) {
        return formatDateWith(time, dateFormat.get());
    }

    /**
     * A null formatter falls back to the per-thread date-time format, and a null date yields an
     * empty string.
     */
    public static String formatDateWith(Date time, SimpleDateFormat sdf) {
        if (sdf == null) {
            sdf = dateTimeFormat.get();
        }
        if (time == null) {
            return "";
        }
        return sdf.format(time);
    }

    /**
     * Cuts at the first dot anywhere in the string, so "archive.tar.gz" gives "archive", and a dot
     * in a folder name cuts the path at that folder.
     */
    public static String stripExtension(String path) {
        int extIndex = path.indexOf(".");
        return extIndex >= 0 ? path.substring(0, extIndex) : path;
    }

    /**
     * Reads the whole stream as UTF-8, line by line, and ends every line with "\n", including the
     * last one. An IOException stops reading and returns what was read so far. The stream is not
     * closed here.
     */
    public static String readStream(InputStream inStream) {
        InputStreamReader streamReader;
        try {
            streamReader = new InputStreamReader(inStream, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            streamReader = null;
        }
        BufferedReader reader = new BufferedReader(streamReader);
        StringBuffer sb = new StringBuffer("");
        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Used space of the internal data partition, worked out as (total blocks - free blocks) times
     * block size in bytes and then made readable by Formatter.formatFileSize.
     */
    public static String getUsedStorageText(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long usedBlocks = (long) stat.getBlockCount() - stat.getAvailableBlocks();
        return Formatter.formatFileSize(context, usedBlocks * blockSize);
    }

    /**
     * Free space of the internal data partition, as available blocks times block size.
     */
    public static String getAvailableStorageText(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return Formatter.formatFileSize(context, availableBlocks * blockSize);
    }

    /**
     * Builds "<label><used>/剩余<free>". The label names the SD card when a second external files
     * directory exists and phone storage otherwise. Without KitKat or mounted external storage, it
     * measures the internal data partition under the phone storage label.
     */
    public static String getStorageUsageText() {
        String text;
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File[] files = MyApp.getContext().getExternalFilesDirs(appDirName);
            int isSDCard = 0;
            if (files != null && files.length > 1 && files[1] != null) {
                isSDCard = 1;
                path = files[1].getAbsolutePath() + File.separator;
            } else {
                path = files[0].getAbsolutePath() + File.separator;
            }
            StatFs stat = new StatFs(path);
            // This branch runs only on KitKat and above, where the long-returning StatFs getters
            // are available.
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            String where = isSDCard == 1 ? "SD卡已用" : "手机存储已用";
            StringBuilder sb = new StringBuilder(where);
            sb.append(Formatter.formatFileSize(MyApp.getContext(), (totalBlocks - availableBlocks) * blockSize));
            sb.append("/剩余");
            text = sb.append(Formatter.formatFileSize(MyApp.getContext(), availableBlocks * blockSize)).toString();
        } else {
            LogUtils.logWithTag("TAG", "Environment.getExternalStorageState()=no");
            File dataDir = Environment.getDataDirectory();
            StatFs stat = new StatFs(dataDir.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();
            StringBuilder sb = new StringBuilder("手机存储已用");
            sb.append(Formatter.formatFileSize(MyApp.getContext(), (totalBlocks - availableBlocks) * blockSize));
            sb.append("/剩余");
            text = sb.append(Formatter.formatFileSize(MyApp.getContext(), availableBlocks * blockSize)).toString();
        }
        return text;
    }

    /**
     * Turns a URI into a file-system path. A URI with no scheme or the "file" scheme yields its
     * own path, while "content" reads the "_data" column of the first row from the content
     * resolver. Returns null for a null URI, any other scheme, an empty cursor or a missing
     * column.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        Cursor cursor;
        String path = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null) {
                path = uri.getPath();
            } else if ("file".equals(scheme)) {
                path = uri.getPath();
            } else if ("content".equals(scheme) && (cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found, since the query opened it.
                cursor.close();
            }
        }
        return path;
    }
}
