// Stand-in for Umeng online config's UmengOnlineConfigureListener: told the online parameters.
package com.umeng.onlineconfig;

import org.json.JSONObject;

/**
 * Receives the online parameters (null when none could be had).
 */
public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject jsonObject);
}
