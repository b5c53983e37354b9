/*
 * Container for the single-image ad. load discards any previous UI, builds a
 * ContainerOnePic1280x720UI and connects to its callbacks. On success it sizes and places the
 * view, then reports success; on failure it logs the error and passes the code and message on.
 * addContainer is overridden to give the view a fixed size based on screen height instead of
 * wrap-content.
 */
package com.ly.adly.onepic;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ly.adly.common.ContainerAbs;
import com.ly.adly.common.LoadListener;
import com.ly.adly.common.UIListener;
import com.ly.common.utils.LogUtils;
import com.ly.common.utils.ScreenUtils;

public class OnePic1280x720ContainerImpl extends ContainerAbs {

    public OnePic1280x720ContainerImpl(Object tag) {
        super(tag);
    }

    @Override
    public void addContainer(final Activity activity, float heightPercent, float widthPercent) {
        if (containerUI != null) {
            this.activity = activity;
            int hei = ScreenUtils.getScreenHeight(activity);
            // Example: a screen height of 1280 gives heiAD 342 after truncation and widAD 607.
            int heiAD = (int) (hei * 0.26796874f);
            int widAD = (int) (heiAD * 1.7755102f);//前面参数是图片宽高比

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widAD, heiAD);
            lp.topMargin = (int) (hei * heightPercent);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            containerUI.getView().setLayoutParams(lp);

        }
    }

    @Override
    public void load(final Activity activity, final float heightPercent, final float widthPercent, final LoadListener loadListener) {

        // Drops the old view and its requests, so repeated loads never stack ads.
        destroy();

        containerUI = new ContainerOnePic1280x720UI(activity, tag);
        containerUI.initView(new UIListener() {
            @Override
            public void onClosed() {
                // Only closes, keeping containerUI, so a later show can attach the same view
                // again.
                close();
            }

            @Override
            public void onClicked(View view) {

            }

            @Override
            public void onViewInitSuccess() {
                addContainer(activity, heightPercent, widthPercent);
                // Layout parameters are set before the listener receives the view.
                callLoadSuccess(loadListener);
            }

            @Override
            public void onViewInitFailed(int errorCode, String errorMsg) {
                LogUtils.log(errorCode, errorMsg);
                loadListener.onLoadFailed(errorCode, errorMsg);
            }
        });
    }

}
