/*
 * Adapts a reward-video ad loaded through AdManager to the VideoContainerImpl contract.
 * loadVideoAD starts the load, and the callback stores the Container it receives and signals
 * onReady; show and destroy then act on that stored Container. Completion maps to onReward, while
 * a skip or a failed load both map to onNoReward.
 */
package com.callevex.video.multi;

import android.app.Activity;

import com.ly.multi.manager.AdManager;
import com.ly.multi.router.Container;
import com.ly.multi.router.VideoListener;
import com.ly.common.utils.LogUtils;
import com.callevex.MultiConfigUtils;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoContainerImpl;

public class MultiVideoContainer extends VideoContainerImpl {

    /**
     * Null until onLoadSuccess runs, so show and destroy do nothing before a load succeeds.
     */
    private Container container;
    @Override
    public void show() {
        if (container != null) {
            container.show();
        }
    }

    @Override
    public void destroy() {
        if (container != null) {
            container.destroy();
        }
    }

    @Override
    public void loadVideoAD(final Activity activity, final VideoADListener videoADListener) {
        super.loadVideoAD(activity, videoADListener);
        AdManager.loadVideo(activity, MultiConfigUtils.getInstance().getConfig(), new VideoListener() {
            @Override
            public void onCompleted() {
                videoADListener.onReward();
            }

            @Override
            public void onSkip() {
                videoADListener.onNoReward();
            }

            @Override
            public void onLoadSuccess(Container container) {
                MultiVideoContainer.this.container = container;
                videoADListener.onReady();
            }

            @Override
            public void onLoadFailed(String errorMsg) {
                LogUtils.log("MultiVideoContainer",errorMsg);
                videoADListener.onNoReward();
            }
        });
    }
}
