/*
 * Scales a view uniformly about a pivot given in the view's own pixel coordinates.
 */
package com.ly.common.utils;

import android.view.View;

/**
 * View缩放工具类。
 */
public class ViewScaleUtils {

    /**
     * 以(pivotX, pivotY)为中心把view等比缩放为scale倍。
     */
    public static void setScale(View view, int pivotX, int pivotY, float scale) {
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
