/*
 * Loads and shows a reward video through the NGA SDK, using the app and slot ids that MySDK holds
 * for this channel. If storage or phone-state permission is missing, loadVideoAD only requests
 * them and returns without loading, so the caller must call again after the grant. On a load, the
 * SDK hands a controller to onReadyAd, and show uses it. onCompletedAd sets a flag, and onCloseAd
 * reports reward or no reward from that flag and then releases the controller.
 */
package com.callevex.video.uc;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.callevex.entry.AdIdModel;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.ly.common.utils.LogUtils;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoContainerImpl;

public class UCRewardVideoContainer extends VideoContainerImpl {

    private NGAVideoController ngaVideoController;
    /**
     * Set by onCompletedAd and read by onCloseAd. It is reset before each load, so a finished
     * earlier video does not reward a later one that is closed early.
     */
    private boolean success = false;

    @Override
    public void show() {
        if (ngaVideoController != null) {
            ngaVideoController.showAd();
        }
    }

    @Override
    public void destroy() {
        if (ngaVideoController != null) {
            ngaVideoController.destroyAd();
        }
        // Cleared so that show does nothing until onReadyAd supplies a new controller.
        ngaVideoController = null;
    }

    @Override
    public void loadVideoAD(Activity activity, final VideoADListener videoADListener) {
        // Both permissions are runtime permissions from API 23. If either is missing, both are
        // requested with request code 0 and no ad is loaded in this call.
        if (Build.VERSION.SDK_INT >= 23 && (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
        } else {
            // Releases any controller from an earlier load before a new one is started.
            destroy();
            AdIdModel adIdModel = MySDK.getIdModel(PChannel.TAG_UC);
            String appID = adIdModel.getAppid();
            String posID = adIdModel.getAwardid();
            LogUtils.log("loadVideoAD");
            success = false;
            NGAVideoProperties ngaVideoProperties = new NGAVideoProperties(activity, appID, posID);
            ngaVideoProperties.setListener(new NGAVideoListener() {
                @Override
                public void onShowAd() {

                }

                @Override
                public void onClickAd() {

                }

                @Override
                public void onCloseAd() {
                    // The flag is true only if onCompletedAd ran for this load, so closing before
                    // the end gives onNoReward.
                    if (success) {
                        if (videoADListener != null) {
                            videoADListener.onReward();
                        }
                    } else {
                        if (videoADListener != null) {
                            videoADListener.onNoReward();
                        }
                    }
                    destroy();
                }

                @Override
                public void onErrorAd(int errorCode, String message) {
                    // A failed load is reported as no reward, so the caller is not left waiting.
                    LogUtils.log("激励视频加载失败"+errorCode,message);
                    if (videoADListener != null) {
                        videoADListener.onNoReward();
                    }
                }

                @Override
                public void onRequestAd() {

                }

                @Override
                public <T extends NGAdController> void onReadyAd(T controller) {
                    // The SDK passes a generic controller; it is cast here so that show can call
                    // showAd on it.
                    ngaVideoController = (NGAVideoController) controller;
                    if (videoADListener != null) {
                        videoADListener.onReady();
                    }
                }

                @Override
                public void onCompletedAd() {
                    success = true;
                }
            });
            NGASDK ngasdk = NGASDKFactory.getNGASDK();
            ngasdk.loadAd(ngaVideoProperties);
        }
    }
}
