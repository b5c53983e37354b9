/*
 * Registers a listener with each of two online config services and then asks each for an update.
 * Each listener gets the context and a callback that only logs which source answered. start is
 * static and keeps no state of its own.
 */
package com.callevex.config;

import android.content.Context;
import android.util.Log;

import com.umeng.onlineconfig.OnlineConfigAgent;

import org.apache.onlineconfig.OnlineCfgAgent;

/**
 * Starts both online configs: Umeng's (UmengConfigListener) and Ly's (LyConfigListener), each
 * registered with its service and asked for fresh data.
 */
public class OnlineConfigManager {

    public static void start(Context context) {
        OnlineConfigAgent umeng = OnlineConfigAgent.getInstance();
        umeng.setOnlineConfigListener(new UmengConfigListener(callback("um online"), context));
        // The update is requested after the listener is set, so an early answer has somewhere to
        // go.
        umeng.updateOnlineConfig(context);

        OnlineCfgAgent ly = OnlineCfgAgent.getInstance();
        ly.setOnlineCfgListener(new LyConfigListener(callback("ly online"), context));
        ly.update(context);
    }

    /**
     * The callback stores nothing; it only logs "<name> config received" under the tag
     * OnlineConfigManager.
     */
    private static ConfigCallback callback(final String name) {
        return new ConfigCallback() {
            @Override
            public void finish() {
                Log.d("OnlineConfigManager", name + " config received");
            }
        };
    }
}
