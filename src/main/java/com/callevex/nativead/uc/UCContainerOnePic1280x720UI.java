/*
 * Builds a single-image ad view for the first NGANativeAdData of the list on a semi-transparent
 * black FrameLayout. initView chains two downloads tagged with the container tag: first the main
 * image, then the ad logo. The main image and close button are added once the first download
 * finishes. The logo, click handler and exposure report are added only when the second one
 * finishes. onViewInitSuccess fires only after both downloads succeed, and either failure reports
 * onViewInitFailed with the error text appended.
 */
package com.callevex.nativead.uc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.sirius.nga.properties.NGANativeAdData;

import com.ly.common.utils.ScreenUtils;
import com.ly.common.view.CloseImageView;
import com.ly.http.HttpUtils;
import com.callevex.nativead.common.container.ContainerUI;
import com.callevex.nativead.common.container.UIListener;
import com.ly.adly.net.BitmapCacheCallbackImpl;

import java.util.List;

/**
 * uc  原生单图广告动态配置-1280x720的广告容器
 */
public class UCContainerOnePic1280x720UI extends ContainerUI<List<NGANativeAdData>> {

    /**
     * The root view is created here so that it exists before initView adds any children to it.
     */
    public UCContainerOnePic1280x720UI(Activity activity, Object tag) {
        super(activity,tag);
        rootView = new FrameLayout(activity);
        rootView.setBackgroundColor(0x66000000);
    }

    /**
     * Precondition: the list must be non-empty and its first item must have at least one image
     * URL, because only index 0 is read and any other entries are ignored.
     */
    @Override
    public void initView (final List<NGANativeAdData> list_bean, final UIListener uiListener) {
        //加载广告主图
        HttpUtils.getInstance().get(list_bean.get(0).getImgList().get(0))
                .tag(tag)
                .enqueue(new BitmapCacheCallbackImpl(activity,list_bean.get(0).getImgList().get(0),800,800) {
            @Override
            public void onSuccess(Bitmap response) {
                //主图
                final ImageView iv=new ImageView(activity);
                iv.setImageBitmap(response);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The image fills the whole root, and CENTER_CROP trims whatever does not match
                // the root's aspect ratio.
                iv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Added first because a FrameLayout draws its children in order, so the close
                // button and logo added later sit on top of the image.
                rootView.addView(iv);


                CloseImageView closeImageView=new CloseImageView(activity, -1,4);
                closeImageView.setBackgroundColor(0x11000000);
                closeImageView.setPadding(ScreenUtils.dp2px(activity,5),ScreenUtils.dp2px(activity,5), ScreenUtils.dp2px(activity,5), ScreenUtils.dp2px(activity,5));
                // The close button is a 20dp square at the top right with 5dp padding on each
                // side, which leaves 10dp (20 - 5 - 5) for the icon.
                FrameLayout.LayoutParams lp_close=new FrameLayout.LayoutParams(ScreenUtils.dp2px(activity,20), ScreenUtils.dp2px(activity,20));
                lp_close.gravity= Gravity.TOP | Gravity.RIGHT;
                closeImageView.setLayoutParams(lp_close);
                closeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only informs the listener, and the owning container decides what
                        // to remove.
                        uiListener.onClosed();
                    }
                });
                rootView.addView(closeImageView);



                final ImageView iv_logo=new ImageView(activity);
                FrameLayout.LayoutParams lp_iv_logo = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_iv_logo.gravity= Gravity.BOTTOM | Gravity.RIGHT;
                iv_logo.setLayoutParams(lp_iv_logo);
                // The logo request starts only after the main image succeeded. If it fails, the
                // image and close button are already in rootView, but failure is still reported.
                HttpUtils.getInstance().get(list_bean.get(0).getAdLogo())
                        .tag(tag)
                        .enqueue(new BitmapCacheCallbackImpl(activity,list_bean.get(0).getAdLogo(),100,100) {
                    @Override
                    public void onSuccess(Bitmap response) {
                        iv_logo.setImageBitmap(response);
                        rootView.addView(iv_logo);

                        // The whole root becomes clickable only after the logo arrives, so a view
                        // that shows only the main image does not report clicks.
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (uiListener != null) {
                                    uiListener.onClicked(v);
                                }
                            }
                        });

                        // Exposure is reported against the main image view, and before the
                        // listener is told that initialization succeeded.
                        list_bean.get(0).exposure(iv);

                        uiListener.onViewInitSuccess();
                    }

                    @Override
                    public void onLoding(long current, long length) {

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        uiListener.onViewInitFailed("UC原生单图1280x720广告加载失败" + errorMsg);
                    }
                });
            }

            @Override
            public void onLoding(long current, long length) {

            }

            @Override
            public void onFail(String errorMsg) {
                // Both failure paths use the same message prefix, so only the appended error text
                // tells the main image download apart from the logo download.
                uiListener.onViewInitFailed("UC原生单图1280x720广告加载失败" + errorMsg);
            }
        });
    }


}
