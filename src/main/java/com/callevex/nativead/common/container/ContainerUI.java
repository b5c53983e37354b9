package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The view of a native ad: the subclass builds rootView from the ad data T and reports through
 * the UIListener when it is ready or failed.
 */
public abstract class ContainerUI<T> {

    protected Activity activity;
    protected Object tag;
    protected ViewGroup rootView;

    public ContainerUI(Activity activity, Object tag) {
        this.activity = activity;
        this.tag = tag;
    }

    /**
     * Subclasses must set rootView before they report onViewInitSuccess, because the container
     * adds rootView to the window.
     */
    public abstract void initView(T data, UIListener uiListener);
}
