/*
 * Converts sizes to pixels from the context's DisplayMetrics. dp2px scales by the device density,
 * while dpAdapt and spAdapt scale in proportion to the screen width against a design width in dp.
 */
package com.ly.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕工具类：屏幕宽高、dp转px，以及按设计稿宽度等比适配的dp/sp。
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设计稿宽designWidthDp个dp上的dp值，换算成当前屏幕宽度上同样比例的px。
     */
    public static int dpAdapt(Context context, float dp, float designWidthDp) {
        // Example: 100 dp on a 360 dp design, on a 1080 px wide screen, gives 100 * 1080 / 360 =
        // 300 px; designWidthDp must be positive.
        return (int) (dp * getScreenWidth(context) / designWidthDp + 0.5f);
    }

    /**
     * 同dpAdapt，另外乘上系统字体缩放（scaledDensity / density）。
     */
    public static int spAdapt(Context context, float sp, float designWidthDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // scaledDensity / density is the user's font scale, so it is 1 at the default font size
        // and 1.15 at a scale of 1.15.
        return (int) (sp * getScreenWidth(context) / designWidthDp * dm.scaledDensity / dm.density + 0.5f);
    }
}
