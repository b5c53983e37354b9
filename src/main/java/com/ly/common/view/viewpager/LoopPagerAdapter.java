/*
 * Makes a ViewPager look endless. The adapter reports LOOPS times the real page count and maps
 * each virtual position back to a real page with modulo. Subclasses supply getRealCount and
 * getView. The held LoopViewPager is used to move the pager back to the middle after a data
 * change.
 */
package com.ly.common.view.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环滑动的Adapter：对ViewPager报告真实页数的LOOPS倍，页位置对真实页数取模后交给getView，
 * 从中间开始显示，左右都能滑很久。
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    /** 虚拟页数是真实页数的多少倍 */
    private static final int LOOPS = 1000;

    private LoopViewPager loopViewPager;

    public LoopPagerAdapter(LoopViewPager loopViewPager) {
        this.loopViewPager = loopViewPager;
    }

    /**
     * 真实页数
     */
    public abstract int getRealCount();

    /**
     * 第position个真实页（0..getRealCount()-1）的View
     */
    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        // With 5 real pages the pager sees 5000 pages; with zero real pages it sees none.
        return getRealCount() * LOOPS;
    }

    /**
     * 开始显示的虚拟位置：中间的第0个真实页
     */
    public int getStartPosition() {
        // With 5 real pages this is 5 * 500 = 2500, and 2500 % 5 = 0, so paging starts on real
        // page 0 with 2500 pages on either side.
        return getRealCount() * (LOOPS / 2);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position 2503 with 5 real pages maps to page 3. With one or two real pages, neighbouring
        // virtual positions map to the same page, so getView must return a new View each time,
        // because addView throws for a view that already has a parent.
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 数据变化后重建页面，并回到中间的第0个真实页（页数变了，旧的虚拟位置对应的真实页也变了）。
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The new start position is computed from the new real count.
        loopViewPager.getViewPager().setCurrentItem(getStartPosition());
    }
}
