package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * An ad stack: banner, splash and interstitial ("spot") of one ad platform.
 */
public interface ISdk {
    /**
     * BaseMain calls init before showBanner, showSplash and loadSpot.
     */
    void init(Activity activity);

    void showBanner(ViewGroup viewGroup);

    void closeBanner(ViewGroup viewGroup);

    void showSplash(ViewGroup viewGroup);

    void onDestory();

    void loadSpot();

    void showSpot(ViewGroup viewGroup);
}
