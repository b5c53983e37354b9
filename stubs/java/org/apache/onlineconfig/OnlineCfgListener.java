// Stand-in for the Ly online config client's OnlineCfgListener: told the online parameters.
package org.apache.onlineconfig;

import org.json.JSONObject;

/**
 * Receives the online parameters (null when none could be had).
 */
public abstract class OnlineCfgListener {
    public abstract void onDataReceived(JSONObject jsonObject);
}
