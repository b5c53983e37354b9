/*
 * Loads a banner ad through AdManager with the shared config from MultiConfigUtils. On success it
 * keeps the returned Container, adds that container's root view to the caller's ViewGroup and
 * calls onShowed. destroy releases the last kept container, and does nothing before the first
 * successful load because the field is still null.
 */
package com.callevex.manager.multi;

import android.app.Activity;
import android.view.ViewGroup;

import com.ly.multi.manager.AdManager;
import com.ly.multi.router.Container;
import com.ly.multi.router.LoadListener;
import com.ly.common.utils.LogUtils;
import com.callevex.MultiConfigUtils;

/**
 * 加载成功后把广告容器的根视图添加到传入的ViewGroup中
 */
public class BannerLoader {
    private Activity activity;
    private Container container;

    public BannerLoader(Activity activity) {
        this.activity = activity;
    }

    public void destroy() {
        if (container != null) {
            container.destroy();
        }
    }

    public void load(final ViewGroup viewGroup) {
        LogUtils.log("BannerLoader", "+++++++++++++++++++++++++++++++++");
        AdManager.loadBanner(activity, MultiConfigUtils.getInstance().getConfig(), new LoadListener() {
            @Override
            public void onLoadSuccess(Container container) {
                // A later successful load overwrites this field, so destroy releases only the most
                // recent container.
                BannerLoader.this.container = container;
                viewGroup.addView(container.getRootView());
                container.onShowed();
            }

            @Override
            public void onLoadFailed(String errorMsg) {
                // A failed load is only logged, and nothing is added to viewGroup.
                LogUtils.log("BannerLoader", errorMsg);
            }
        });
    }


}
