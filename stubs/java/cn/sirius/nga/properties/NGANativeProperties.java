// Stand-in for NGA ads SDK: native request; answers an ad only when the system properties
// "nga.native.image" and "nga.native.logo" name its image and logo addresses, else onErrorAd.
package cn.sirius.nga.properties;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Native request: params "appId", "posId", "key_ad_count". */
public class NGANativeProperties extends NGAProperties {

    private final int count;

    public NGANativeProperties(Activity activity, Map<String, Object> param) {
        super(activity, (String) param.get("posId"));
        this.count = (Integer) param.get("key_ad_count");
    }

    public void setListener(NGANativeListener listener) {
        this.listener = listener;
    }

    @Override
    void ready() {
        String image = System.getProperty("nga.native.image");
        String logo = System.getProperty("nga.native.logo");
        if (image == null || logo == null) {
            listener.onErrorAd(2, "no native ad");
            return;
        }
        List<NGANativeAdData> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new NGANativeAdData(this, image, logo));
        }
        listener.onReadyAd(new NGANativeController(this, list));
    }
}
