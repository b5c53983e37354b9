/*
 * Routes banner, splash and interstitial requests to the loader classes in the multi package. A
 * lazily created shared instance holds them. init must come first, because every loader is built
 * with the stored activity. Banners replace their previous loader on each show. Interstitials
 * reuse one preloaded loader when it is ready. Otherwise a one-off loader that loads and then
 * shows is used.
 */
package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

import com.ly.common.utils.LogUtils;
import com.callevex.manager.multi.BannerLoader;
import com.callevex.manager.multi.InterLoader;
import com.callevex.manager.multi.SplashLoader;

public class MultiSdk implements ISdk {
    private BannerLoader bannerLoader;
    private InterLoader interLoader;
    private Activity activity;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static MultiSdk jinliSdk;


    public static MultiSdk getInstance() {
        if (jinliSdk == null)
            jinliSdk = new MultiSdk();
        return jinliSdk;
    }

    @Override
    public void init(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void showBanner(ViewGroup viewGroup) {
        // The previous banner is destroyed before a new loader replaces it.
        if (bannerLoader != null) {
            bannerLoader.destroy();
        }
        // Each call builds a fresh loader bound to the activity passed to init.
        bannerLoader = new BannerLoader(activity);
        bannerLoader.load(viewGroup);
    }

    @Override
    public void closeBanner(ViewGroup viewGroup) {
        LogUtils.log("closeBanner");
        // The container is emptied before the loader is destroyed.
        viewGroup.removeAllViews();
        if (bannerLoader != null) {
            bannerLoader.destroy();
        }
    }


    @Override
    public void showSplash(ViewGroup viewGroup) {
        // A new loader is created per call, and no reference is kept.
        SplashLoader splashLoader = new SplashLoader(activity);
        splashLoader.load();
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void loadSpot() {
        // The interstitial loader is created once and reloaded on later calls.
        if(interLoader==null){
            interLoader = new InterLoader(activity);
        }
        interLoader.load();
    }

    @Override
    public void showSpot(ViewGroup viewGroup) {
        // A preloaded ad is shown only if loadSpot created the loader and it reports ready.
        if(interLoader!=null&&interLoader.isReady()){
            interLoader.show();
        }else{
            loadSpotShow();
        }

    }


    public void loadSpotShow(){
        // This local loader is separate from the interLoader field, so the field's state is
        // untouched.
        InterLoader interLoader = new InterLoader(activity);
        interLoader.loadShow();
    }
}
