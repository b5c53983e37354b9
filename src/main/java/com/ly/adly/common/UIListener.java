/*
 * A failure carries a numeric code as well as the message.
 */
package com.ly.adly.common;

import android.view.View;

/**
 * 广告界面（ContainerUI）的事件：关闭、点击、界面建好或失败。
 */
public interface UIListener {

    void onClosed();

    void onClicked(View view);

    void onViewInitSuccess();

    void onViewInitFailed(int errorCode, String errorMsg);
}
