package com.callevex.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.callevex.config.OnlineConfigManager;
import com.util.JniCall;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * App-wide setup and settings: the application context, the ad ids, the channel and meta-data,
 * and the online parameters applied to the game's share ({@link JniCall#getShare}).
 */
public class Configure {
    private static final String TAG = "Configure";
    /**
     * Set by initApplication and null until then.
     */
    public static Context appContext;

    /** Keeps the application, loads the ad ids into MySDK and starts the online configs. */
    public static void initApplication(Application application) {
        // Stored before the other steps, so anything they reach can already read appContext.
        appContext = application;
        MySDK.init(application);
        OnlineConfigManager.start(application);
    }

    /**
     * Tells the analytics SDK the process ends; it is reached by reflection so a build without
     * that SDK still terminates.
     */
    public static void onTerminateByReflex(Context context) {
        try {
            Class.forName("com.umeng.analytics.MobclickAgent")
                    .getMethod("onKillProcess", Context.class).invoke(null, context);
        } catch (Exception e) {
            Log.e(TAG, "onTerminate: " + e);
        }
    }

    /** The class named name, or null if there is none. */
    public static Class<?> forName(Activity act, String name) {
        try {
            // This initializes the class, so its static blocks run when it is found.
            return Class.forName(name, true, act.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static String getChannel(Context context) {
        // Null when the manifest has no UMENG_CHANNEL; BaseMain then takes the non-UC branch.
        return getMetaByKey(context, "UMENG_CHANNEL");
    }

    /** The application meta-data value under key as text, null if absent. */
    public static String getMetaByKey(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the app declares no meta-data at all. A number value comes
            // back as its text, e.g. 123 as "123".
            Object v = ai.metaData == null ? null : ai.metaData.get(key);
            return v == null ? null : v.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The Ly one-pic config address: the system property "ly.online.url". */
    public static String getOnlineUrl(Context context) {
        // The built-in default is used when the property is unset; context is not used.
        return System.getProperty("ly.online.url", "https://config.example/id/config_vivo.json");
    }

    /** Applies the stored Ly online parameters ("ly_online_config") to the share. */
    public static void initRemoteConfig(Context context) {
        apply(context, stored(context, "ly_online_config"), "ly remote");
    }

    /** Applies the stored Umeng online parameters again, so they win over the Ly ones. */
    public static void refreshConfigParam(Context context) {
        // When this runs after initRemoteConfig, the Umeng values overwrite any key both sources
        // set.
        initOnlineParamData(context, null, "refresh");
    }

    /**
     * Applies the Umeng online parameters to the share: those given, or when null the stored ones
     * ("um_online_config"). from names the source in the log.
     */
    public static void initOnlineParamData(Context context, JSONObject params, String from) {
        // An empty object writes nothing but still commits.
        apply(context, params != null ? params : stored(context, "um_online_config"), from);
    }

    private static JSONObject stored(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        JSONObject json = new JSONObject();
        // Every stored value becomes text, e.g. an int 3 as "3". A null value becomes "null",
        // which apply then stores as a string.
        for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
            try {
                json.put(e.getKey(), String.valueOf(e.getValue()));
            } catch (Exception ignored) {
            }
        }
        return json;
    }

    /**
     * Writes each parameter to the share under its own name: "true"/"false" as a boolean, a whole
     * number as an int, anything else as a string.
     */
    private static void apply(Context context, JSONObject params, String from) {
        // One editor serves all keys, so the share gets a single commit.
        SharedPreferences.Editor editor = JniCall.getShare(context).edit();
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            String key = it.next();
            String v = params.optString(key);
            // Case-insensitive, so "TRUE" is stored as boolean true.
            if ("true".equalsIgnoreCase(v) || "false".equalsIgnoreCase(v)) {
                editor.putBoolean(key, Boolean.parseBoolean(v));
            } else {
                try {
                    // Decimals and numbers outside int range fail parseInt and are kept as
                    // strings, e.g. "1.5" or "3000000000".
                    editor.putInt(key, Integer.parseInt(v));
                } catch (NumberFormatException e) {
                    editor.putString(key, v);
                }
            }
        }
        // commit writes synchronously, so the values are on disk when this returns.
        editor.commit();
        Log.d(TAG, "online params from " + from + ": " + params.length());
    }
}
