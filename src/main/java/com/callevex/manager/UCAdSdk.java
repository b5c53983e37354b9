/*
 * Wraps the NGA ad SDK for the UC channel as a lazily created singleton. init stores the activity,
 * reads the UC ad ids from MySDK and starts asynchronous NGA initialisation. The isSuccess flag
 * set by that callback gates every banner, splash and interstitial request, so earlier calls do
 * nothing. Banners render into a container added to the caller's group, and interstitials are
 * preloaded through loadSpot and shown through showSpot. Listener callbacks keep or clear the
 * controllers that showSpot and onDestory act on.
 */
package com.callevex.manager;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.callevex.entry.AdIdModel;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

import java.util.HashMap;
import java.util.Map;

public class UCAdSdk implements ISdk {

    /**
     * Set by init and used for all ad properties and views, so it stays null until init runs.
     */
    private Activity mAct;
    /**
     * Re-read before banner and interstitial loads; showSplash uses whatever value was last read.
     */
    private AdIdModel adIdModel;

    private NGABannerProperties mBannerProperties;
    private NGABannerController mBannerController;

    private NGAInsertController mSpotController;
    private NGAInsertProperties mSpotProperties;

    /**
     * A fresh container is created per showBanner; closeBanner and onDestory null it, while
     * onCloseAd only hides it.
     */
    RelativeLayout mBannerView;
    private static UCAdSdk ucad;

    /**
     * Written only by the init callback: false until NGA reports success, and false again after a
     * failure.
     */
    boolean isSuccess = false;

    private UCAdSdk() {
    }

    public static UCAdSdk getInstance() {
        if (ucad == null)
            ucad = new UCAdSdk();
        return ucad;
    }


    @Override
    public void init(Activity act) {
        this.mAct = act;
        adIdModel = MySDK.getIdModel(PChannel.TAG_UC);
        NGASDK mNGASDK = NGASDKFactory.getNGASDK();
        Map<String, Object> options = new HashMap<String, Object>();
        // The UC app id reaches NGA under the "appId" option key.
        options.put("appId", adIdModel.getAppid());


        // Initialisation is asynchronous, so isSuccess stays false until one of these callbacks
        // runs.
        mNGASDK.init(act, options, new NGASDK.InitCallback() {
            @Override
            public void success() {
                // 初始化成功
                isSuccess = true;
            }

            @Override
            public void fail(Throwable error) {
                // 初始化失败
                isSuccess = false;
            }
        });
    }

    boolean close;


    void log(String msg) {
        Log.d("Uc-my", msg);
    }

    @Override
    public void showBanner(ViewGroup viewGroup) {
        log("showBanner isSuccess:" + isSuccess);
        if (!isSuccess) return;
        try {
            adIdModel = MySDK.getIdModel(PChannel.TAG_UC);
            mBannerView = new RelativeLayout(mAct);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // The container is attached before loading so the banner has a parent to render into.
            viewGroup.addView(mBannerView, lp);
            mBannerProperties = new NGABannerProperties(mAct, adIdModel.getAppid(), adIdModel.getBid(), mBannerView);
            mBannerProperties.setListener(mBannerAdListener);
            NGASDK mNGASDK = NGASDKFactory.getNGASDK();
            mNGASDK.loadAd(mBannerProperties);
        } catch (Exception e) {
            try {
                mBannerView.removeAllViews();
                viewGroup.removeAllViews();
            } catch (Exception te) {
            }
        }
    }

    /**
     * A single listener is shared by every banner load; each ready ad is shown immediately, and
     * its controller is kept for onDestory.
     */
    NGABannerListener mBannerAdListener = new NGABannerListener() {
        @Override
        public void onRequestAd() {
            log("onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            mBannerController = (NGABannerController) controller;
            log("onReadyAd");
            controller.showAd();
        }

        @Override
        public void onShowAd() {
            log("onShowAd");

        }

        @Override
        public void onCloseAd() {
            mBannerController = null;
            // The container is hidden but stays in the group until closeBanner or onDestory
            // removes it.
            mBannerView.setVisibility(View.GONE);
            log("onCloseAd");
        }

        @Override
        public void onErrorAd(int errorCode, String message) {
            log("onErrorAd errorCode:" + errorCode + ", message:" + message);
        }

        @Override
        public void onClickAd() {
            log("onClickAd");
        }
    };

    @Override
    public void closeBanner(ViewGroup viewGroup) {
        try {
            if (mBannerView != null) {
                mBannerView.removeAllViews();
                mBannerView = null;
            }
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            // If no banner was ever loaded, mBannerProperties is null, and the resulting exception
            // ends in the empty catch.
            mBannerProperties.setListener(null);


        } catch (Exception e) {

        }
    }

    @Override
    public void showSplash(final ViewGroup viewGroup) {
        if (!isSuccess) return;
        // Set on every call that passes the init check.
        showsplashed = true;
        log(" showSplash");

        try {
            NGAWelcomeProperties welcomeProperties =
                    new NGAWelcomeProperties(mAct, adIdModel.getAppid(), adIdModel.getSpsid(), viewGroup);
            welcomeProperties.setListener(new NGAWelcomeListener() {//可设置广告回调

                @Override
                public void onRequestAd() {
                    log("splash  onRequestAd");
                }

                @Override
                public <T extends NGAdController> void onReadyAd(T splashadController) {
                    log("splash  onReadyAd");
                }

                @Override
                public void onShowAd() {
                    log("splash  onShowAd");
                }

                @Override
                public void onClickAd() {
                    log("splash  onClickAd");
                }

                @Override
                public void onCloseAd() {
                    log("splash  onCloseAd");
                    // A close or error clears the group at once.
                    removeAd(viewGroup, false);
                }

                @Override
                public void onErrorAd(int errorCode, final String message) {
                    log("splash  onErrorAd errorCode:" + errorCode + ", message:" + message);
                    removeAd(viewGroup, false);
                }

                @Override
                public void onTimeTickAd(long l) {
                }
            });
            NGASDK mNGASDK = NGASDKFactory.getNGASDK();
            mNGASDK.loadAd(welcomeProperties);
        } catch (Exception e) {
        }
        // Runs whether the load succeeded or threw, so the group is cleared at most 5 seconds
        // after the request even without a close callback.
        removeAd(viewGroup, true);
    }


    boolean showsplashed;

    @Override
    public void loadSpot() {
        if (!isSuccess) return;
        adIdModel = MySDK.getIdModel(PChannel.TAG_UC);
        // No container is given; the listener stores the controller once the ad is ready.
        mSpotProperties = new NGAInsertProperties(mAct, adIdModel.getAppid(), adIdModel.getSpoid(), null);
        mSpotProperties.setListener(mAdListener);
        NGASDK mNGASDK = NGASDKFactory.getNGASDK();
        mNGASDK.loadAd(mSpotProperties);
    }

    @Override
    public void showSpot(ViewGroup viewGroup) {
            if (!isSuccess) return;
        System.out.println("==========showSpot======");
        // A non-null controller means a loaded ad that has not been closed since.
        if (mSpotController != null) {
            mSpotController.showAd();
        } else {
            // Makes the next onReadyAd show the ad at once; it is cleared in onShowAd and when the
            // load fails.
            isLoadShow = true;
            loadSpot();
        }
    }
    boolean isLoadShow = false;
    NGAInsertListener mAdListener = new NGAInsertListener() {

        public void onShowAd() {
            log(" spot onShowAd");
            isLoadShow=false;
        }

        public void onRequestAd() {
            log(" spot onRequestAd");
        }

        public <T extends NGAdController> void onReadyAd(T controller) {
            // The controller is kept even when not shown, so the next showSpot can show it without
            // loading.
            mSpotController = (NGAInsertController) controller;
            log(" spot onReadyAd");
            if(isLoadShow)
            mSpotController.showAd();
        }

        public void onCloseAd() {
            log(" spot onCloseAd");
            // Clearing the controller makes the next showSpot start a new load.
            mSpotController = null;
        }

        public void onClickAd() {
            log(" spot onClickAd");
        }

        public void onErrorAd(int errorCode, final String message) {
            log(" spot onErrorAd errorCode:" + errorCode + ", message:" + message);
            isLoadShow = false;
        }
    };


    @Override
    public void onDestory() {
        try {
            if (mBannerController != null) {
                mBannerController.closeAd();
                mBannerController = null;
            }
            if (mBannerView != null) {
                mBannerView.removeAllViews();
                mBannerView = null;
            }
            if (mBannerProperties != null) {
                mBannerProperties.setListener(null);
            }


            if (mSpotController != null) {
                // The interstitial is cancelled before it is closed, and the reference is dropped.
                mSpotController.cancelAd();
                mSpotController.closeAd();
                mSpotController = null;
            }
        } catch (Exception e) {

        }
    }


    /**
     * 移除开屏广告
     */
    private void removeAd(final ViewGroup view, boolean isDelay) {
        // When isDelay is false the group is emptied at once. When it is true, a Handler bound to
        // the calling thread's Looper empties it 5000 ms later, so the call must come from a
        // thread with a Looper, such as the main thread.
        log("removeAd splashad isDelay:" + isDelay);
        if (!isDelay) {
            view.removeAllViews();
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.removeAllViews();
                }
            }, 5000);
        }
    }
}
