// Stand-in for Umeng game analytics (com.umeng.analytics.game.UMGameAgent): logs each pay and level
// report instead of sending it.
package com.umeng.analytics.game;

import android.util.Log;

/**
 * Game analytics reports, written to the log under the tag "UMGameAgent".
 */
public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void pay(double money, double coin, int source) {
        Log.d(TAG, "pay money:" + money + " coin:" + coin + " source:" + source);
    }

    public static void startLevel(String level) {
        Log.d(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.d(TAG, "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.d(TAG, "failLevel " + level);
    }
}
