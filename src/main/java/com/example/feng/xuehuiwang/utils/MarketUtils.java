package com.example.feng.xuehuiwang.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.example.feng.xuehuiwang.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用市场
 */
public class MarketUtils {

    /** Packages of the installed apps that open market://details links; empty when none. */
    public static ArrayList<String> getMarketPackages(Context context) {
        ArrayList<String> packages = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // One market may register several matching activities; the contains check below keeps each
        // package only once.
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            if (!packages.contains(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        return packages;
    }

    /** Opens the app's page in the given market, or in any market when marketPkg is empty. */
    public static void openMarket(String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // NEW_TASK is required because the start goes through the application context rather than
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no market, or not the named one, can handle the link, startActivity throws
        // ActivityNotFoundException to the caller.
        MyApp.getContext().startActivity(intent);
    }
}
