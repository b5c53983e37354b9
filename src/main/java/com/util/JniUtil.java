package com.util;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.callevex.manager.ISdk;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.uc.UCNativeCustomOnePic1280x720Container;
import com.callevex.sdk.Configure;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoContainerImpl;
import com.game.main.IPay;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.zl.properties.ICall;

/**
 * What the script bridge (JsUtil) reaches on the Java side: the reward video, pay, level and event
 * reports, the native ad view and the interstitial, with the game activity's pay and ad stack.
 * Answers go back to the script through JsUtil.callJs. Calls run on the UI thread.
 */
public class JniUtil {
    private static final String TAG = "JniUtil";
    /**
     * The last instance built; null until the game activity makes one, and a later one replaces
     * it.
     */
    private static JniUtil open;

    private final Activity activity;
    private final IPay pay;
    private final ISdk sdk;
    private final VideoContainerImpl video;
    private final ViewGroup adLayout;
    private UCNativeCustomOnePic1280x720Container nativeContainer;

    /** Made by the game activity; it becomes the one getOpen() returns. */
    public JniUtil(Activity activity, IPay pay, ISdk sdk, VideoContainerImpl video, ViewGroup adLayout) {
        this.activity = activity;
        this.pay = pay;
        this.sdk = sdk;
        this.video = video;
        this.adLayout = adLayout;
        open = this;
    }

    public static JniUtil getOpen() {
        return open;
    }

    /** Plays the reward video; the script hears (event, 1) on reward, (event, 0) otherwise. */
    public void jniCall(final int event) {
        // The script may call from another thread, so the ad load is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                video.loadVideoAD(activity, new VideoADListener() {
                    @Override
                    public void onReady() {
                        video.show();
                    }

                    @Override
                    public void onReward() {
                        // event is echoed back so the script can match the answer to its request.
                        JsUtil.callJs(event, 1);
                    }

                    @Override
                    public void onNoReward() {
                        JsUtil.callJs(event, 0);
                    }
                });
            }
        });
    }

    /** Reports level mode_level to Umeng: actionMode 0 start, 1 finish, 2 fail. */
    public void jniLevel(String mode, int level, int actionMode) {
        // e.g. mode "classic", level 3 gives "classic_3".
        String name = mode + "_" + level;
        if (actionMode == 0) {
            UMGameAgent.startLevel(name);
        } else if (actionMode == 1) {
            UMGameAgent.finishLevel(name);
        } else if (actionMode == 2) {
            UMGameAgent.failLevel(name);
        } else {
            // Any other code reports nothing to Umeng, only this log line.
            Log.e(TAG, "unknown level action " + actionMode + " for " + name);
        }
    }

    /** Buys pay point id; the script hears (id, 1) when paid, (id, 0) otherwise. */
    public void callPay(final int id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pay.action(id, new ICall() {
                    @Override
                    public void call(Activity act, boolean success, String code, int price, String orderId,
                                     String action, String extra, String message) {
                        Log.d(TAG, "pay " + id + " success:" + success + " " + message);
                        // Only success reaches the script; code, price and order id stay on the
                        // Java side.
                        JsUtil.callJs(id, success ? 1 : 0);
                    }
                });
            }
        });
    }

    /** Shows the UC native one-pic ad at top (it falls back to the Ly one-pic by itself). */
    public void showNativeView(final float top) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The previous ad is destroyed before a new one loads, so at most one native view
                // lives at a time.
                if (nativeContainer != null) {
                    nativeContainer.destroy();
                }
                nativeContainer = new UCNativeCustomOnePic1280x720Container();
                nativeContainer.loadNativeAD(activity, top, 1f, new ADLoadListener() {
                    @Override
                    public void onADLoadSuccess() {
                        Log.d(TAG, "native view shown at " + top);
                    }

                    @Override
                    public void onADLoadFailed(String errorMsg) {
                        Log.e(TAG, "native view failed: " + errorMsg);
                    }
                });
            }
        });
    }

    public void closeNativeView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeContainer != null) {
                    nativeContainer.destroy();
                    // Nulled so a second close, or the next show, does not destroy it twice.
                    nativeContainer = null;
                }
            }
        });
    }

    /** The native view at top when the script supports it, else the interstitial. */
    public void showPauseAd(boolean isSupportNative, float top) {
        showAd(isSupportNative, top);
    }

    /** Same as showPauseAd, for the result screen. */
    public void showResultAd(boolean isSupportNative, float top) {
        showAd(isSupportNative, top);
    }

    /**
     * top is used only on the native path; the interstitial ignores it.
     */
    private void showAd(boolean isSupportNative, float top) {
        if (isSupportNative) {
            showNativeView(top);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The interstitial gets the ad layout given to the constructor.
                    sdk.showSpot(adLayout);
                }
            });
        }
    }

    /** Reports a game event to Umeng. */
    public static void gameAction(String name) {
        // Static, so it needs no JniUtil instance; Configure.appContext must be set before this is
        // called.
        MobclickAgent.onEvent(Configure.appContext, name);
    }
}
