/*
 * Static helpers for window, device and text tasks, plus elapsedSeconds, a server-time value that
 * TimerService sets and advances. getDeviceId derives a device identifier once, caches it in a
 * static field and in the "xhw" preferences, and FileXorGuard uses it as its XOR key. The other
 * methods stand alone: orientation and background checks, phone-number checks, number formatting,
 * shrinking text to fit a width, building GradientDrawables and pulling the first image src out of
 * HTML.
 */
package com.example.feng.xuehuiwang.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.feng.xuehuiwang.MyApp;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * TimerService writes this from the server's "time" field and then adds one per tick; while it
     * is below 1000 that timer keeps asking the server.
     */
    public static long elapsedSeconds = 0;

    /**
     * 设置窗口的透明度
     *
     * @param alpha 0到1，0全透明，1不透明
     */
    public static void setWindowAlpha(Activity activity, Float alpha) {
        // Changes only the alpha of the window's current attributes. FLAG_DIM_BEHIND is added on
        // every call and is not cleared here.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public static boolean isPortrait(Context context) {
        return (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Checks only the first running process whose name equals the package name. Returns false if
     * none matches or if its importance is anything other than IMPORTANCE_BACKGROUND.
     */
    public static boolean isAppInBackground(Context context) {
        boolean isInBackGground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(context.getPackageName())) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    isInBackGground = true;
                    Log.i("后台", processInfo.processName);
                } else {
                    Log.i("前台", processInfo.processName);
                }

                break;
            }
        }
        return isInBackGground;
    }

    // 生成设备唯一编号
    protected static String deviceId;

    /**
     * Synchronized so the first derivation and save happen once even with concurrent callers. The
     * lookup order is the static cache, then the saved preference, then a value derived from
     * ANDROID_ID, else the telephony device id, else a random UUID.
     */
    public static synchronized String getDeviceId(Context context) {
        if (deviceId == null || deviceId.isEmpty()) {
            String savedId = PreferenceHelper.getString(context, "gank_device_id");

            if (savedId != null && !savedId.isEmpty()) {
                deviceId = savedId;
            } else {
                final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                try {
                    // When ANDROID_ID equals this fixed value it is not used, and the telephony id
                    // is tried instead.
                    if (!"9774d56d682e549c".equals(androidId)) {
                        // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always gives
                        // the same id.
                        deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                    } else {
                        final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                        // A random UUID cannot be rebuilt, so only the preference saved below
                        // keeps it stable across runs.
                        CommonUtils.deviceId = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString() : UUID.randomUUID().toString();
                    }
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
                PreferenceHelper.putString(context, "gank_device_id", CommonUtils.deviceId);
            }
        }

        return deviceId;
    }

    static String[] deviceUuids = {
            "676ffc09-6d16-4830-a6b3-c419b8c7e21e",
            "9ee45f29-1db0-4c52-9f9e-e8bc218df465",
            "4f6e8013-6be2-42cd-9097-9d649269f4c3",};


    /**
     * 获取设备基本信息
     *
     * @param activity
     * @return
     */
    public static String getDeviceInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Model "A1", release "9" on a 1080x1920 screen gives "A1_9_1080*1920".
        String res = "_" + metrics.widthPixels + "*" + metrics.heightPixels;
        String deviceInfo = android.os.Build.MODEL + "_" +
                android.os.Build.VERSION.RELEASE + res;
        return deviceInfo;
    }

    /**
     * "13912345678" passes; "12912345678" fails the second-digit class; any input that is not 11
     * characters fails the length check.
     */
    public static boolean isPhoneNumber(String mobiles) {

        if (mobiles.length() != 11 || TextUtils.isEmpty(mobiles))
            return false;
        String regex = "[1][3456789]\\d{9}"; // 验证手机号
        return mobiles.matches(regex);
    }

    /**
     * Uses DecimalFormat's default half-even rounding and the default locale's separator: 3.14159
     * gives "3.1", 2.25 gives "2.2" and 12 gives "12.0".
     */
    public static String formatOneDecimal(double k) {
        NumberFormat defaultFormat = new DecimalFormat("0.0");
        return defaultFormat.format(k);
    }

    /**
     * 如果字数问题影响布局时，自适应字体大小
     *
     * @param view     TextView 控件本体，因为要读取字体大小
     * @param text     显示的文本内容
     * @param maxWidth 控件允许的最大宽度，建议采用父布局宽度
     */
    public static void fitTextSize(TextView view, String text, int maxWidth) {

        // Usable width is maxWidth minus both paddings and another 10 px. For example, 300 with 12
        // px paddings leaves 266. At zero or below, the text size is left alone.
        int contentWidth = maxWidth - view.getPaddingLeft() - view.getPaddingRight() - 10;

        if (contentWidth > 0) {
            // Works on a copy so measuring at smaller sizes does not touch the view's own paint
            // until the final size is set.
            TextPaint tp = new TextPaint(view.getPaint());
            float fontSize = tp.getTextSize();

            // Drops one pixel per pass until the whole text measures within contentWidth. Text
            // that already fits keeps its size.
            while (tp.measureText(text) > contentWidth) {
                fontSize -= 1;
                tp.setTextSize(fontSize);
            }

            // The unit is px because fontSize comes from getTextSize, which is in pixels.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
    }

    /**
     * 根据参数创建一个圆形，矩形或正方形的Drawable
     *
     * @param shape            GradientDrawable.RECTANGLE 矩形
     *                         GradientDrawable.OVAL 圆形
     * @param cornerRadius     半径
     * @param strokeWidth      边框大小
     * @param strokeColorResId 边框颜色
     * @param solidColorResId  填充颜色
     * @param width            和 height为精确的宽高值，如果为0则不开启
     * @param height
     * @return
     */
    public static GradientDrawable createRoundDrawable(int shape,
                                                       int cornerRadius, int strokeWidth, int strokeColorResId,
                                                       int solidColorResId, int width, int height) {
        // Zero switches off strokeWidth, solidColorResId and width. height is applied only when
        // width is non-zero.
        GradientDrawable gd = new GradientDrawable();
        // 设置形状
        gd.setShape(shape);
        // A corner radius is set only for shapes other than OVAL.
        if (shape != GradientDrawable.OVAL) {
            // 设置半径
            gd.setCornerRadius(cornerRadius);
        }

        // 设置边框
        if (strokeWidth != 0) {
            // The colour arguments are resource ids resolved through the application context, not
            // colour values.
            gd.setStroke(strokeWidth, MyApp.getContext().getResources().getColor(
                    strokeColorResId));
        }

        // 设置填充颜色
        if (solidColorResId != 0)
            gd.setColor(MyApp.getContext().getResources().getColor(solidColorResId));

        // 设置大小
        if (width != 0)
            gd.setSize(width, height);

        return gd;
    }

    /**
     * 提取字符串里的图片链接
     *
     * @param str
     * @return
     */
    public static String extractFirstImageSrc(String str) {
        // Returns null when str is null or empty, or lacks the lowercase text "<img"; a string
        // with only "<IMG" tags is therefore not searched.
        String imgSrc = null;
        if (str != null && !str.isEmpty() && str.contains("<img")) {
            List<String> imgSrcs = new ArrayList<String>();

            Pattern p_image;
            Matcher m_image;
            // Group 2 captures the tag's attributes up to the first "/>", "></img>" or ">".
            String regEx_img = "<(img|IMG)(.*?)(/>|></img>|>)";
            p_image = Pattern.compile(regEx_img);
            m_image = p_image.matcher(str);
            boolean flag = m_image.find();

            if (flag) {
                // Tags without a quoted src are skipped, and the loop breaks at the first src, so
                // imgSrcs holds at most one item. Example: <img alt="a"><img src='b.png'/> gives
                // "b.png".
                while (flag) {
                    String s = m_image.group(2);

                    Pattern p_src = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')");
                    Matcher m_src = p_src.matcher(s);
                    if (m_src.find()) {
                        imgSrcs.add(m_src.group(3));
                        break;
                    }

                    flag = m_image.find();
                }

                if (!imgSrcs.isEmpty()) {
                    imgSrc = imgSrcs.get(0);
                }

            }
        }
        return imgSrc;
    }


}
