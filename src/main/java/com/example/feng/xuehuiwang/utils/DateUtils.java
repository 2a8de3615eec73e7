/*
 * Formats epoch-millisecond times and second or minute counts into numeric and Chinese display
 * strings, parses a date-time string, and keeps one shared timestamp for click debouncing. The
 * three public formats are shared instances reused by formatTime callers. formatDate,
 * formatHourMinute and parseDateTime build a new format on every call. formatTimeAgo measures
 * against now() and falls back to formatDate after a week.
 */
package com.example.feng.xuehuiwang.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化. Times are epoch milliseconds unless a method says otherwise; the formats are used
 * on the main thread only.
 */
public class DateUtils {

    public static final SimpleDateFormat CN_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat SLASH_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");

    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * MINUTE, HOUR and DAY are milliseconds, computed as long through the 1000L literal.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * The time of the last click that isFastClick accepted. It starts at 0, so the first call
     * returns false.
     */
    private static long lastClickTime;

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String formatTime(long time, DateFormat format) {
        return format.format(new Date(time));
    }

    /** e.g. 2018-03-05 */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** e.g. 09:30 */
    public static String formatHourMinute(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when the text does not parse. */
    public static long parseDateTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            // Text that does not match the pattern gives 0 instead of an exception.
            return 0;
        }
    }

    /** A study time in seconds, e.g. 5400 gives "1小时30分钟". */
    public static String formatDuration(int seconds) {
        // Seconds are truncated to whole minutes first, so 119 seconds shows as 1分钟 and anything
        // under 60 shows as 0分钟.
        return formatDurationMinutes(seconds / 60);
    }

    /** e.g. 45 gives "45分钟", 150 gives "2小时30分钟", 1500 gives "1天1小时". */
    public static String formatDurationMinutes(int minutes) {
        if (minutes < 60) {
            return minutes + "分钟";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时" + minutes % 60 + "分钟";
        }
        // From one day up, leftover minutes are dropped: 1500 is 1440 (one day) plus 60, giving
        // 1天1小时.
        return minutes / (24 * 60) + "天" + minutes % (24 * 60) / 60 + "小时";
    }

    /** A play position in seconds, e.g. 95 gives "01:35", 3725 gives "01:02:05". */
    public static String formatSeconds(int seconds) {
        int h = seconds / 3600;
        // m comes from what is left after whole hours: 3725 % 3600 = 125, and 125 / 60 = 2.
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format("%02d:%02d:%02d", h, m, s);
        }
        return String.format("%02d:%02d", m, s);
    }

    /** 1 (Monday) to 7 (Sunday) gives 周一 to 周日; any other value gives "". */
    public static String weekdayName(int day) {
        if (day < 1 || day > 7) {
            return "";
        }
        return WEEKDAYS[day - 1];
    }

    /** 刚刚, N分钟前, N小时前, N天前 (under a week), else the date. */
    public static String formatTimeAgo(long time) {
        // A time in the future gives a negative diff, which falls into 刚刚.
        long diff = now() - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 7 * DAY) {
            // Day counts are truncated, so 47 hours ago shows 1天前.
            return diff / DAY + "天前";
        }
        return formatDate(time);
    }

    /**
     * True when the last accepted click was less than a second ago. A call that returns false
     * counts as the accepted click.
     */
    public static boolean isFastClick() {
        long time = now();
        // A rejected click does not move lastClickTime, so a run of fast clicks keeps being
        // measured from the accepted one.
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
