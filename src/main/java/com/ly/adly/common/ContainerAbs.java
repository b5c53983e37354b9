/*
 * Places an ad view, built by a ContainerUI, over an activity by adding it to the window's decor
 * view. Subclasses create containerUI and call addContainer, which records the activity and sets
 * the layout parameters; only after that can show attach the view. show does nothing once
 * forceClose has been called. close cancels the UI's network work and detaches the view, while
 * destroy also releases the UI and clears the field. callLoadSuccess registers the container with
 * LyManager and hands the view to the load listener.
 */
package com.ly.adly.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly.adly.LyManager;
import com.ly.common.utils.ScreenUtils;
import com.ly.common.utils.ViewScaleUtils;

public abstract class ContainerAbs implements Container {

    protected ContainerUI containerUI;
    protected Activity activity;
    /**
     * Both the constructor and getTag replace null with "tag", so getTag never returns null.
     */
    protected Object tag = "tag";
    /**
     * Nothing here resets this flag, so a force-closed container never shows again.
     */
    protected boolean forceClose = false;

    public ContainerAbs(Object tag) {
        this.tag = tag;
        if (tag == null) {
            this.tag = "tag";
        }
    }

    @Override
    public void show() {
        // activity is set only by addContainer; if show runs before it, the failure is caught and
        // printed below.
        if (forceClose) return;
        if (containerUI != null) {
            try {
                ViewGroup group = (ViewGroup) activity.getWindow().getDecorView();
                // A view can have only one parent, so a repeated show first detaches it; otherwise
                // addView would throw.
                if (containerUI.getView().getParent() != null) {
                    ((ViewGroup) containerUI.getView().getParent()).removeView(containerUI.getView());
                }
                group.addView(containerUI.getView());

                containerUI.onShowed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onShowed() {
        if (containerUI != null) {
            containerUI.onShowed();
        }
    }



    @Override
    public void close() {
        if (containerUI != null) {
            containerUI.cancelNetWork();
            if (containerUI.getView().getParent() != null) {
                ((ViewGroup) containerUI.getView().getParent()).removeView(containerUI.getView());
            }
        }

    }

    @Override
    public void destroy() {
        // Closing first cancels network work and detaches the view before it is destroyed; with
        // containerUI null, later show and close calls do nothing.
        close();
        if (containerUI != null) {
            containerUI.destroyView();
            containerUI = null;
        }
    }

    @Override
    public void forceClose() {
        this.forceClose = true;
    }

    protected void addContainer(Activity activity, float heightPercent, float widthPercent) {
        if (containerUI != null) {
            this.activity = activity;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int hei = ScreenUtils.getScreenHeight(activity);
            // Example: a screen height of 1920 with heightPercent 0.1 gives a top margin of 192
            // pixels.
            lp.topMargin = (int) (hei * heightPercent);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            containerUI.getView().setLayoutParams(lp);
            ViewScaleUtils.setScale(containerUI.getView(), ScreenUtils.getScreenWidth(activity) / 2, 0, widthPercent);

        }
    }

    protected void callLoadSuccess(LoadListener loadListener) {
        // containerUI must be non-null here, or the call on the next line throws.
        LyManager.init(activity).addContainer(this);
        loadListener.onLoadSuccess(containerUI.getView());
    }

    @Override
    public Object getTag() {
        if (tag == null) {
            tag = "tag";
        }
        return tag;
    }
}
