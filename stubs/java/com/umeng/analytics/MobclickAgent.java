// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): logs each event it is given
// instead of sending it.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Analytics events, written to the log under the tag "MobclickAgent".
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "onKillProcess");
    }
}
