/*
 * Entry points that load an ad of a given kind. Each public method takes the first element of
 * adObjs and a fixed adType (0, 1, 2 or 4) and passes them to loadAd. loadAd checks that the
 * object is a JgConfigBean, builds the provider class from its name, and asks that provider's
 * requester to load.
 */
package com.ly.multi.manager;

import android.app.Activity;

import com.ly.multi.router.LoadListener;
import com.ly.multi.router.VideoListener;
import com.ly.multi.router.bean.JgConfigBean;
import com.ly.common.utils.ReflexUtils;

import obtalio.AdInfoProvider;

public class AdManager {

    public static void loadSplash(Activity activity, Object[] adObjs, LoadListener loadListener) {
        // adObjs must hold at least one element, and only index 0 is read.
        loadAd(activity, "jiguang", 0, adObjs[0], loadListener);
    }

    public static void loadBanner(Activity activity, Object[] adObjs, LoadListener loadListener) {
        loadAd(activity, "jiguang", 1, adObjs[0], loadListener);
    }

    public static void loadInter(Activity activity, Object[] adObjs, LoadListener loadListener) {
        loadAd(activity, "jiguang", 2, adObjs[0], loadListener);
    }

    public static void loadVideo(Activity activity, Object[] adObjs, VideoListener videoListener) {
        loadAd(activity, "jiguang", 4, adObjs[0], videoListener);
    }

    private static void loadAd(Activity activity, String adPlatform, int adType, Object adObj, LoadListener loadListener) {
        String proxyClassName = "";
        switch (adPlatform) {
            case "jiguang":
                proxyClassName = "com.ly.multi.jiguang.JgRouterBuilderImpl";
                if (!(adObj instanceof JgConfigBean)) {
                    loadListener.onLoadFailed("传入的config不是" + adPlatform + "对应的config对象");
                    return;
                }
                break;
            default:
        }

        // The provider is built by reflection from its class name with an empty parameter list, so
        // that class needs an accessible no-argument constructor.
        AdInfoProvider provider = (AdInfoProvider) ReflexUtils.invokeConstructor(proxyClassName, new Class[0], new Object[0]);
        if (provider == null) {
            loadListener.onLoadFailed(adPlatform + "未配置RouterBuilder接口的实现类");
            return;
        }

        provider.getAdRequester().load(activity, adType, adObj, loadListener);
    }
}
