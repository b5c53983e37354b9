package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly.adly.LyManager;
import com.ly.adly.common.LoadListener;
import com.ly.common.utils.LogUtils;
import com.ly.common.utils.ScreenUtils;

/**
 * Base of the native 1280x720 one-pic containers: places the ready UI over the window at a
 * fixed size, top at y (a fraction of the screen height), and falls back to the Ly one-pic
 * (LyManager, code "my") when the channel's own ad fails.
 */
public abstract class ContainerNativeCustomScaleFixedImpl {

    protected ContainerUI containerUI;
    /**
     * Also the key under which the Ly fallback is loaded, shown and destroyed in LyManager.
     */
    protected Object tag = "tag";
    /** Set by the Ly fallback, so destroy can remove the Ly container of this tag too. */
    private Activity lyActivity;

    public ContainerNativeCustomScaleFixedImpl() {
    }

    public ContainerNativeCustomScaleFixedImpl(Object tag) {
        this.tag = tag;
    }

    /** Takes the view off the window; the UI is kept. */
    public void close() {
        // Does nothing when there is no UI or the view is not attached, so repeated calls are
        // harmless.
        if (containerUI != null && containerUI.rootView.getParent() != null) {
            ((ViewGroup) containerUI.rootView.getParent()).removeView(containerUI.rootView);
        }
    }

    /** Removes the view and drops the UI, and the Ly fallback of this tag if one was loaded. */
    public void destroy() {
        close();
        // Once this is null, addContainer adds nothing until a new UI is set.
        containerUI = null;
        if (lyActivity != null) {
            LyManager.init(lyActivity).destroy(tag);
        }
    }

    /**
     * y is the top edge as a fraction of the screen height. Nothing is added while containerUI is
     * null.
     */
    public void addContainer(Activity activity, float y) {
        if (containerUI != null) {
            // Same size as the Ly one-pic: about 26.8% of the screen height, 1280:720 wide.
            int hei = ScreenUtils.getScreenHeight(activity);
            // Example: a 1920 px high screen gives heiAD 514 and widAD 913 (514*1280/720), and y
            // 0.5 gives a top margin of 960.
            int heiAD = (int) (hei * 0.26796874f);
            // The multiplication comes before the division so the width loses at most one pixel.
            // The product stays far below int overflow.
            int widAD = heiAD * 1280 / 720;
            // The view goes on the decor view, so it lies over all the content, including the game
            // view.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widAD, heiAD);
            lp.topMargin = (int) (hei * y);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(containerUI.rootView, lp);
        }
    }

    public void callADLoadSuccess(Activity activity, final ADLoadListener adLoadListener) {
        if (adLoadListener != null) {
            // Success always reaches the listener on the UI thread, whatever thread reported the
            // load.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adLoadListener.onADLoadSuccess();
                }
            });
        }
    }

    /** The Ly one-pic in place of the channel's ad: loaded and shown by LyManager under tag. */
    public void loadLy1280x720(String channel, final Activity activity, final Object tag, float y, final ADLoadListener adLoadListener) {
        LogUtils.log("loadLy1280x720", channel);
        lyActivity = activity;
        // Code "my" with scale 1f means the Ly one-pic at full size, top at y.
        LyManager.init(activity).load(tag, "my", y, 1f, new LoadListener() {
            @Override
            public void onLoadSuccess(ViewGroup adLayout) {
                // The ad is shown as soon as it loads, and the listener hears of success only
                // after show has been asked for.
                LyManager.init(activity).show(tag);
                callADLoadSuccess(activity, adLoadListener);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMsg) {
                LogUtils.log("loadLy1280x720 " + errorCode, errorMsg);
                // Unlike success, failure is passed on from the thread LyManager calls back on.
                if (adLoadListener != null) {
                    adLoadListener.onADLoadFailed(errorMsg);
                }
            }
        });
    }

    public abstract void loadNativeADTemplet1280x720(Activity activity, float y, ADLoadListener adLoadListener);

    public abstract void loadNativeAD(Activity activity, float y, float scale, ADLoadListener adLoadListener);
}
