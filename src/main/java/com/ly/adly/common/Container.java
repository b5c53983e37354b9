/*
 * Declares the life of one tagged ad: load with a listener, then show, close or destroy.
 */
package com.ly.adly.common;

import android.app.Activity;

/**
 * 广告容器：加载、显示、关闭和销毁一条广告，由LyManager按tag管理。
 */
public interface Container {

    void show();

    void close();

    void destroy();

    /** 之后的show都不再显示 */
    void forceClose();

    /**
     * The key the manager finds this container by.
     */
    Object getTag();

    /** 广告已显示（计一次展示） */
    void onShowed();

    /**
     * 加载广告，结果交给loadListener。heightPercent: 广告顶边在屏幕高度上的比例，widthPercent: 缩放比例。
     */
    void load(Activity activity, float heightPercent, float widthPercent, LoadListener loadListener);
}
