/*
 * Names used as keys for stored settings, such as TOKEN, which PollingService reads from the "xhw"
 * preferences, and loggedInKey, which it also uses as an Intent extra. The fields are public and
 * not final, so assigning one changes which entry every reader and writer uses.
 */
package com.example.feng.xuehuiwang.utils;

// SharedPreferences 键名
public class PrefKeys {

    public static String noLookCountKey = "NOLOOKCOUNT";
    public static String mediaBackDataKey = "MEDIABACKDATA";
    public static String userInfoKey = "userinfo";

    public static String allowPlay4GKey = "is4GPlay";
    public static String allowDown4GKey = "is4GDown";
    public static String userIdKey = "uid";
    public static String TOKEN="token";
    public static String commentKey = "comment";
    public static String loggedInKey = "islogin";
    public static String courseKey = "course";
    public static String buyTypeKey = "buyType";
    public static String weiPayKey = "WeiPay";
    public static String courseIdKey = "CourseId";
    public static String videoBundleKey = "videoBundle";
    public static String fileUrlKey = "fileurl";
    public static String updateFlagKey = "isupdate";
    public static String firstOpenKey="FIRSTOPEN";

    public static String autoSkipKey = "ISAUTOSKIP";
}
