// Stand-in for NGA ads SDK: native ad callbacks.
package cn.sirius.nga.properties;

import java.util.Map;

/** Native ad callbacks. */
public interface NGANativeListener extends NGAdListener {
    void onAdStatusChanged(NGANativeAdData data, int status, Map<String, String> extras);
}
