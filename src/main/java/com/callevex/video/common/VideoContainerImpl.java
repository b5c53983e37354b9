package com.callevex.video.common;

import android.app.Activity;

import com.ly.common.utils.LogUtils;

/**
 * Base of the rewarded video containers (UC and multi): load, show, destroy.
 */
public abstract class VideoContainerImpl {

    public abstract void show();

    public abstract void destroy();

    /** Subclasses load the ad; this base part only logs the request. */
    public void loadVideoAD(Activity activity, VideoADListener videoADListener) {
        LogUtils.log("loadVideoAD", getClass().getSimpleName());
    }
}
