package com.callevex.sdk;

import android.content.Context;
import android.util.Log;

import com.callevex.entry.AdIdModel;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The ad ids of each ad platform, loaded from the assets file {@link #FILE}: a JSON object with one
 * object of string ids per platform ("jiguang", "uc").
 */
public class MySDK {
    public static final String FILE = "ad_ids.json";
    /**
     * Static for the process, and filled only by init.
     */
    private static final Map<String, AdIdModel> models = new HashMap<>();

    /** Reads the ad id file; a missing or bad file leaves no ids (and logs why). */
    public static void init(Context context) {
        // Cleared first, so a repeated init never mixes old and new ids. A failure part way keeps
        // the platforms read before it.
        models.clear();
        try (InputStream in = context.getAssets().open(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // A platform whose value is not an object, or an id that getString rejects, ends the
            // load at that point.
            JSONObject root = new JSONObject(out.toString("UTF-8"));
            for (Iterator<String> it = root.keys(); it.hasNext(); ) {
                String platform = it.next();
                JSONObject ids = root.getJSONObject(platform);
                AdIdModel model = new AdIdModel();
                for (Iterator<String> keys = ids.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    model.put(key, ids.getString(key));
                }
                // The platform names are the top-level keys as written, e.g. "uc" or "jiguang".
                models.put(platform, model);
            }
        } catch (Exception e) {
            Log.e("MySDK", "ad ids not loaded: " + e);
        }
    }

    /** The ids of a platform, null if the file has no entry for it. */
    public static AdIdModel getIdModel(String platform) {
        return models.get(platform);
    }
}
