/*
 * Handles the online parameters from the Umeng listener. It first signals the optional callback,
 * even when no data arrived. Each top-level key is then copied as a string into the private
 * "um_online_config" preferences. Finally the received object, which may be null, goes to
 * Configure.initOnlineParamData with the "um online" source label.
 */
package com.callevex.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.callevex.sdk.Configure;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UmengConfigListener implements UmengOnlineConfigureListener {
	private final ConfigCallback callback;
	private final Context context;

	UmengConfigListener(ConfigCallback callback,Context context) {
		this.callback = callback;
		this.context = context;
	}
	
	@Override
	public void onDataReceived(JSONObject jsonObject) {
		if (callback != null) {
			callback.finish();
		}
		if (jsonObject != null) {
			SharedPreferences sp = context.getSharedPreferences("um_online_config", Context.MODE_PRIVATE);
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
			// commit persists synchronously, before initOnlineParamData is called.
			editor.commit();
		}
		
		Log.e("", ">>>>>>json1:" + (jsonObject != null));
		
		Configure.initOnlineParamData(context, jsonObject, "um online");
	}

}
