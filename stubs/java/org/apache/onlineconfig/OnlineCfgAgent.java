// Stand-in for the Ly online config client's agent: fetches a JSON object of parameters from the
// address in the system property "ly.config.url" (file: or http:) instead of the Ly service.
package org.apache.onlineconfig;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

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
        final String url = System.getProperty("ly.config.url");
        if (url == null) {
            Log.d(TAG, "no ly.config.url");
            if (l != null) {
                l.onDataReceived(null);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject data = null;
                try {
                    URLConnection conn = new URL(url).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                    data = new JSONObject(out.toString("UTF-8"));
                } catch (Exception e) {
                    Log.e(TAG, "fetch " + url + " failed: " + e);
                }
                Log.d(TAG, "online config " + data);
                if (l != null) {
                    l.onDataReceived(data);
                }
            }
        }).start();
    }
}
