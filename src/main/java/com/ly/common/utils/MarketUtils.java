/*
 * Sends the user to a store details page for a package and logs instead of failing when no app can
 * open it.
 */
package com.ly.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 应用市场工具类：打开应用市场里某个包名的详情页。
 */
public class MarketUtils {

    /**
     * 打开pkg的市场详情页（market://details?id=pkg），market不为空时只交给该市场应用。
     */
    public static void toPlay(Context context, String pkg, String market) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (!TextUtils.isEmpty(market)) {
            // With a market set, only that app may handle the intent; if it is not installed,
            // startActivity throws and the catch logs.
            intent.setPackage(market);
        }
        // NEW_TASK lets a non-Activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.log("MarketUtils", "没有可打开的应用市场:" + e.getMessage());
        }
    }
}
