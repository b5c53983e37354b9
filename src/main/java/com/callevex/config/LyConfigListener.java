/*
 * Handles the result of an online configuration fetch. It first tells the optional callback that
 * the fetch has finished, even when no data arrived. Each top-level key of the received object is
 * then stored as a string in the private "ly_online_config" preferences. Finally it asks Configure
 * to initialise the remote config and refresh its parameters.
 */
package com.callevex.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.callevex.sdk.Configure;

import org.apache.onlineconfig.OnlineCfgListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LyConfigListener extends OnlineCfgListener {
	private final ConfigCallback callback;
	private final Context context;

	LyConfigListener(ConfigCallback callback,Context context) {
		this.callback = callback;
		this.context = context;
	}
	
	@Override
	public void onDataReceived(JSONObject jsonObject) {
		if (callback != null) {
			callback.finish();
		}
		if (jsonObject != null) {
			SharedPreferences sp = context.getSharedPreferences("ly_online_config", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			JSONArray names = jsonObject.names();
			// names() is null for an object without parameters.
			int length = names == null ? 0 : names.length();
			for (int i = 0; i < length; i++) {
				try {
					String key = names.getString(i);
					String value = jsonObject.getString(key);
					editor.putString(key, value);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// commit writes synchronously, so the values are on disk before the Configure calls
			// below run.
			editor.commit();
		}

		Log.e("", ">>>>>>json:" + (jsonObject != null));
		
		Configure.initRemoteConfig(context);
		Configure.refreshConfigParam(context);
	}

}
