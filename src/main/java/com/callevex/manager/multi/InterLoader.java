package com.callevex.manager.multi;

import android.app.Activity;

import com.ly.multi.manager.AdManager;
import com.ly.multi.router.Container;
import com.ly.multi.router.LoadListener;
import com.ly.common.utils.LogUtils;
import com.callevex.MultiConfigUtils;

public class InterLoader {
    private Activity activity;
    private Container container;

    public InterLoader(Activity activity){
        this.activity=activity;
    }
    //只加载不显示，之后用show显示
    public void load() {
        LogUtils.log("InterLoader", "+++++++++++++++++++++++++++++++++");
        // The old container is cleared before the request, so isReady reports false until this new
        // load succeeds.
        container = null;
        AdManager.loadInter(activity, MultiConfigUtils.getInstance().getConfig(), new LoadListener() {
            @Override
            public void onLoadSuccess(Container container) {
                // The container is kept here so that show can display it later.
                InterLoader.this.container = container;
            }

            @Override
            public void onLoadFailed(String errorMsg) {
                LogUtils.log("InterLoader", errorMsg);
            }
        });
    }

    //执行后加载并显示
    public void loadShow() {
        LogUtils.log("InterLoader", "+++++++++++++++++++++++++++++++++");
        // This load does not touch the field, so isReady and show are not affected by it.
        AdManager.loadInter(activity, MultiConfigUtils.getInstance().getConfig(), new LoadListener() {
            @Override
            public void onLoadSuccess(Container container) {
                // The ad is shown as soon as it loads.
                container.show();
            }
            @Override
            public void onLoadFailed(String errorMsg) {
                LogUtils.log("InterLoader", errorMsg);
            }
        });
    }

    /**
     * True only after a load has succeeded, no later load has started and its ad is not shown yet.
     */
    public boolean isReady() {
        return container != null;
    }

    public void show() {
        // Calling show before the load finishes does nothing. A shown ad is not kept: closing it
        // takes its card out of the dialog, so the next showSpot loads a fresh one.
        if (container != null) {
            container.show();
            container = null;
        }
    }
}
