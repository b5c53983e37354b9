/*
 * Lets a container report a load as a success with its ad layout, or as a failure.
 */
package com.ly.adly.common;

import android.view.ViewGroup;

/**
 * 广告容器的加载结果。
 */
public interface LoadListener {

    void onLoadSuccess(ViewGroup adLayout);

    void onLoadFailed(int errorCode, String errorMsg);
}
