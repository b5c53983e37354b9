package com.game.main;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callevex.manager.ISdk;
import com.callevex.manager.MultiSdk;
import com.callevex.manager.UCAdSdk;
import com.callevex.sdk.Configure;
import com.callevex.util.PChannel;
import com.callevex.video.common.VideoContainerImpl;
import com.callevex.video.multi.MultiVideoContainer;
import com.callevex.video.uc.UCRewardVideoContainer;
import com.util.JniUtil;

/**
 * The game's activity frame: builds the pay of the subclass, the script bridge's JniUtil and the
 * ad stack of the channel (UC: UCAdSdk + UC reward video, else MultiSdk + Multi video), shows the
 * banner (and the splash when {@link #isOpen()}), loads the interstitial, and passes the lifecycle
 * on to the pay and the ad stack. Back leaves through the pay's exit.
 */
public abstract class BaseMain extends Activity {
    private static final String TAG = "BaseMain";

    protected IPay pay;
    protected ISdk sdk;
    protected VideoContainerImpl video;
    /** The whole screen; the game view and the ad containers sit in it. */
    protected FrameLayout rootLayout;
    /** The banner's container, at the bottom of the screen. */
    protected FrameLayout bannerLayout;

    /** The payment channel of this game. */
    public abstract IPay getPay2();

    /** Whether the splash ad is shown at start. */
    public abstract boolean isOpen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The banner container is the first child, so views added later, the splash included, draw
        // over it.
        rootLayout = new FrameLayout(this);
        bannerLayout = new FrameLayout(this);
        rootLayout.addView(bannerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(rootLayout);

        // The pay is built and initialized before JniUtil receives it.
        pay = getPay2();
        pay.init();

        String channel = Configure.getChannel(this);
        Log.d(TAG, "channel:" + channel);
        // Any channel other than exactly "uc", null included, gets the Multi stack.
        if (PChannel.TAG_UC.equals(channel)) {
            sdk = UCAdSdk.getInstance();
            video = new UCRewardVideoContainer();
        } else {
            sdk = MultiSdk.getInstance();
            video = new MultiVideoContainer();
        }
        // JniUtil gets all four parts before the ad stack's init; the instance is not kept here.
        new JniUtil(this, pay, sdk, video, rootLayout);

        // init must come before any show or load call on the ad stack.
        sdk.init(this);
        sdk.showBanner(bannerLayout);
        if (isOpen()) {
            // Added after the banner, so the full-screen splash covers it.
            FrameLayout splashLayout = new FrameLayout(this);
            rootLayout.addView(splashLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            sdk.showSplash(splashLayout);
        }
        // The interstitial is loaded at start, ahead of any showSpot.
        sdk.loadSpot();
    }

    /** Leaves the game through the pay's exit; its exit event finishes the activity. */
    public void exitGame() {
        // Passing null leaves no ExitListener, so the activity just finishes once the player
        // confirms.
        pay.exit(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and never reaches the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pay.onResume();
    }

    @Override
    protected void onPause() {
        // The pay pauses before the activity's own onPause and resumes after its onResume.
        pay.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The ad stack, the video and then the pay are released before the activity itself.
        sdk.onDestory();
        video.destroy();
        pay.onDestroy();
        super.onDestroy();
    }
}
