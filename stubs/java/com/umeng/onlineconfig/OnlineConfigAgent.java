// Stand-in for Umeng online config's OnlineConfigAgent: fetches a JSON object of parameters from the
// address in the system property "umeng.online.url" (file: or http:) instead of Umeng's service.
package com.umeng.onlineconfig;

import android.content.Context;

import standin.OnlineParams;

/**
 * Online parameters: updateOnlineConfig fetches them on a background thread and hands them to the
 * listener; without an address setting the listener gets null at once.
 */
public class OnlineConfigAgent {
    private static final String TAG = "OnlineConfigAgent";
    private static final OnlineConfigAgent AGENT = new OnlineConfigAgent();
    private UmengOnlineConfigureListener listener;

    public static OnlineConfigAgent getInstance() {
        return AGENT;
    }

    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
        this.listener = listener;
    }

    public void updateOnlineConfig(Context context) {
        final UmengOnlineConfigureListener l = listener;
        OnlineParams.fetch(TAG, "umeng.online.url", data -> {
            if (l != null) {
                l.onDataReceived(data);
            }
        });
    }
}
