/*
 * Loads a splash ad through AdManager with the shared config and shows it as soon as the load
 * succeeds. No container is kept, so the caller has nothing to destroy or show later. Failures are
 * only logged.
 */
package com.callevex.manager.multi;

import android.app.Activity;

import com.ly.multi.manager.AdManager;
import com.ly.multi.router.Container;
import com.ly.multi.router.LoadListener;
import com.ly.common.utils.LogUtils;
import com.callevex.MultiConfigUtils;

public class SplashLoader {

    private Activity activity;

    public SplashLoader(Activity activity) {
        this.activity = activity;
    }


    public void load() {
        LogUtils.log("SplashLoader", "+++++++++++++++++++++++++++++++++");
        AdManager.loadSplash(activity, MultiConfigUtils.getInstance().getConfig(), new LoadListener() {
            @Override
            public void onLoadSuccess(Container container) {
                // The container is shown and then dropped, because no field keeps a reference to
                // it.
                container.show();
            }
            @Override
            public void onLoadFailed(String errorMsg) {
                LogUtils.log("BannerLoader", errorMsg);
            }
        });

    }

}
