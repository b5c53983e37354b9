// Stand-in for the Ly online config client's agent: fetches a JSON object of parameters from the
// address in the system property "ly.config.url" (file: or http:) instead of the Ly service.
package org.apache.onlineconfig;

import android.content.Context;

import standin.OnlineParams;

/**
 * Online parameters: update fetches them on a background thread and hands them to the listener;
 * without an address setting the listener gets null at once.
 */
public class OnlineCfgAgent {
    private static final String TAG = "OnlineCfgAgent";
    private static final OnlineCfgAgent AGENT = new OnlineCfgAgent();
    private OnlineCfgListener listener;

    public static OnlineCfgAgent getInstance() {
        return AGENT;
    }

    public void setOnlineCfgListener(OnlineCfgListener listener) {
        this.listener = listener;
    }

    public void update(Context context) {
        final OnlineCfgListener l = listener;
        OnlineParams.fetch(TAG, "ly.config.url", data -> {
            if (l != null) {
                l.onDataReceived(data);
            }
        });
    }
}
