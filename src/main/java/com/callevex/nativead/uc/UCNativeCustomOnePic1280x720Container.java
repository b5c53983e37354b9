/*
 * Loads a UC native single-image ad through NGASDK and shows it with UCContainerOnePic1280x720UI.
 * If the SDK reports an error or the view fails to build, it falls back to loadLy1280x720. On API
 * 23 and above, a missing storage or phone-state permission leads only to a permission request:
 * nothing is loaded and adLoadListener is not called. Otherwise the call destroys the previous ad,
 * builds a new UI, configures the app and position IDs, and starts the load. onReadyAd passes the
 * ad list to the UI, and the UI's success callback places the container at y and reports success.
 * loadNativeAD ignores scale and delegates here.
 */
package com.callevex.nativead.uc;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGANativeAdData;
import cn.sirius.nga.properties.NGANativeController;
import cn.sirius.nga.properties.NGANativeListener;
import cn.sirius.nga.properties.NGANativeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.ly.common.utils.LogUtils;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeCustomScaleFixedImpl;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * uc  原生单图广告动态配置-1280x720
 */
public class UCNativeCustomOnePic1280x720Container extends ContainerNativeCustomScaleFixedImpl {
    /**
     * Set in onReadyAd, then closed and cleared by destroy.
     */
    private NGANativeController ngaNativeController;
    private List<NGANativeAdData> list_ngaNativeAdData;
    private NGANativeProperties ngaNativeProperties;


    public UCNativeCustomOnePic1280x720Container() {
    }

    public UCNativeCustomOnePic1280x720Container(Object tag) {
        super(tag);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (ngaNativeController != null) {
            ngaNativeController.closeAd();
        }
        // Cleared after closeAd so that a second destroy call does not close the same controller
        // again.
        ngaNativeController = null;
    }


    @Override
    public void loadNativeADTemplet1280x720(final Activity activity, final float y, final ADLoadListener adLoadListener) {
//缺少存储或电话权限时先申请权限，不加载广告
        if (Build.VERSION.SDK_INT >= 23 && (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
            // Request code 0, and nothing in this class retries after the user grants the
            // permissions, so the caller has to load again.
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 0);
        } else {
            //先销毁已有的广告View
            destroy();
            //创建容器UI
            containerUI = new UCContainerOnePic1280x720UI(activity, tag);
            //创建广告容器对象
            String appID = MySDK.getIdModel(PChannel.TAG_UC).getAppid();
            // Both IDs come from the UC entry of MySDK's id model.
            String posID = MySDK.getIdModel(PChannel.TAG_UC).getNatid_pic_1280x720();
            Map<String, Object> param = new HashMap<>();
            // The UI reads only the first entry of the returned list.
            param.put("key_ad_count", 3);//参数- 广告个数
            param.put("appId", appID);// 参数- 媒体ID
            param.put("posId", posID);// 参数- 广告位ID
            ngaNativeProperties = new NGANativeProperties(activity, param);
            ngaNativeProperties.setListener(new NGANativeListener() {
                @Override
                public void onShowAd() {

                }

                @Override
                public void onClickAd() {


                }

                @Override
                public void onCloseAd() {

                    // A close from the SDK goes through the same close() as the UI's close button.
                    close();
                }

                @Override
                public void onErrorAd(int errorCode, String message) {
                    // The fallback receives the same activity, tag, y and listener, so the
                    // caller's adLoadListener still gets the final result.
                    LogUtils.log("原生广告加载失败uc-i",message);
                    //加载失败换成Ly原生广告
                    loadLy1280x720(PChannel.TAG_UC,activity,tag,y,adLoadListener);
                }

                @Override
                public void onRequestAd() {

                }

                @Override
                public <T extends NGAdController> void onReadyAd(T nativeAdControllerT) {
                    // The cast assumes the SDK hands a native controller to a native ad listener.
                    ngaNativeController = (NGANativeController) nativeAdControllerT;
                    //先判断控制器是否为空，再判断广告列表是否为空、总数是否大于0
                    if (ngaNativeController != null) {
                        list_ngaNativeAdData = ngaNativeController.getAdList();
                        // With a null controller or an empty list, neither the UI nor the fallback
                        // is called, so adLoadListener hears nothing.
                        if (list_ngaNativeAdData != null && list_ngaNativeAdData.size() > 0) {
                            containerUI.initView(list_ngaNativeAdData, new UIListener() {
                                @Override
                                public void onClosed() {
                                    close();
                                }

                                @Override
                                public void onClicked(View view) {

                                }

                                @Override
                                public void onViewInitSuccess() {
                                    //视图初始化成功，添加容器并回调加载成功
                                    addContainer(activity, y);
                                    // The container is placed before the listener is told that the
                                    // load succeeded, so the view is already attached when success
                                    // is reported.
                                    callADLoadSuccess(activity, adLoadListener);

                                }

                                @Override
                                public void onViewInitFailed(String msg) {
                                    //加载失败换成Ly原生广告
                                    loadLy1280x720(PChannel.TAG_UC, activity, tag, y, adLoadListener);

                                }
                            });
                        }
                    }
                }

                @Override
                public void onAdStatusChanged(final NGANativeAdData ngaNativeAdData, final int status, Map<String, String> extras) {

                }


            });


            // The load starts only after the listener is set, so every SDK callback reaches it.
            NGASDK ngasdk = NGASDKFactory.getNGASDK();
            ngasdk.loadAd(ngaNativeProperties);
        }

    }

    @Override
    public void loadNativeAD(Activity activity, float y,float scale, ADLoadListener adLoadListener) {
        // The scale argument is not passed on.
        loadNativeADTemplet1280x720(activity, y,adLoadListener);
    }

}
