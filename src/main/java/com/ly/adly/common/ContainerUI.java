/*
 * Base of an ad's view: the subclass fills rootView, and network work is tied to the tag so it can
 * be cancelled as a group.
 */
package com.ly.adly.common;

import android.content.Context;
import android.view.ViewGroup;

import com.ly.http.HttpUtils;

/**
 * 广告界面：子类在initView里建好rootView（取数据、加载图片），结果通过UIListener告诉容器。
 * 网络请求都用tag标记，cancelNetWork按tag取消。
 */
public abstract class ContainerUI {

    protected Context context;
    protected Object tag;
    protected ViewGroup rootView;

    public ContainerUI(Context context, Object tag) {
        this.context = context;
        this.tag = tag;
    }

    public ViewGroup getView() {
        return rootView;
    }

    /** 广告已显示 */
    public abstract void onShowed();

    public abstract void initView(UIListener uiListener);

    /**
     * Only requests made with this UI's tag are cancelled; requests made under other tags go on.
     */
    public void cancelNetWork() {
        HttpUtils.getInstance().cancelByTag(tag);
    }

    /** 取消请求并清空界面 */
    public void destroyView() {
        cancelNetWork();
        // rootView must have been built by initView first, or this throws NullPointerException.
        // rootView itself is kept, only emptied.
        rootView.removeAllViews();
    }
}
