/*
 * Holds the WeChat application id in a public, non-final static string for other code to read.
 */
package com.example.feng.xuehuiwang.utils;

public class WxConfig {
    public static String APP_ID = "YOUR_WECHAT_APP_ID";// 微信APP_ID
}
