// Stand-in for NGA ads SDK: one native ad (image and logo addresses).
package cn.sirius.nga.properties;

import android.util.Log;
import android.view.View;

import java.util.Collections;
import java.util.List;

/** One native ad; exposure(view) reports the showing (onShowAd). */
public class NGANativeAdData {

    private final NGAProperties properties;
    private final String image;
    private final String logo;

    NGANativeAdData(NGAProperties properties, String image, String logo) {
        this.properties = properties;
        this.image = image;
        this.logo = logo;
    }

    public List<String> getImgList() {
        return Collections.singletonList(image);
    }

    public String getAdLogo() {
        return logo;
    }

    public void exposure(View view) {
        Log.d("NGASDK", "exposure " + image);
        properties.showed();
    }
}
