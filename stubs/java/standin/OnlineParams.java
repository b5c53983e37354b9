// Stand-in helper of the two online-config stand-ins (Umeng's and Ly's): fetches the JSON object of
// parameters from the address in a system property (file: or http:) instead of their services.
package standin;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.function.Consumer;

/**
 * Fetches on a background thread and hands the object (null on failure) to the receiver; without
 * an address setting the receiver gets null at once.
 */
public class OnlineParams {

    public static void fetch(final String tag, final String property, final Consumer<JSONObject> receiver) {
        final String url = System.getProperty(property);
        if (url == null) {
            Log.d(tag, "no " + property);
            receiver.accept(null);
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
                    Log.e(tag, "fetch " + url + " failed: " + e);
                }
                Log.d(tag, "online config " + data);
                receiver.accept(data);
            }
        }).start();
    }
}
