/*
 * A FrameLayout holding one full-size ViewPager. setAdapter installs a LoopPagerAdapter and jumps
 * to its middle position, so the user can swipe either way from the first real page.
 */
package com.ly.common.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

/**
 * 循环滑动的ViewPager：一个装着ViewPager的FrameLayout，setAdapter后从中间的第0个真实页开始显示。
 */
public class LoopViewPager extends FrameLayout {

    private ViewPager viewPager;

    public LoopViewPager(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // This call must come after setAdapter, because the pager can only move to a page its
        // adapter reports; for example, 4 real pages start at 2000.
        viewPager.setCurrentItem(adapter.getStartPosition());
    }
}
