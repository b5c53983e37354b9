/*
 * Binds a List of beans to a LoopPagerAdapter: subclasses build each page view from its bean and
 * get selection and click callbacks with the matching bean. The constructor registers a
 * page-change listener on the wrapped ViewPager that maps the selected pager position back onto
 * the list with a modulo of the list size. addAll and clearAddAll change the list and then call
 * notifyDataSetChanged so the pager redraws.
 */
package com.ly.common.view.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单实现循环滑动LoopViewPager的Adapter -- 方便使用
 *
 * @param <T> 数据bean
 */
public abstract class SimpleLoopPagerAdapter<T> extends LoopPagerAdapter {

    /**
     * Held by reference as passed in, so the caller's list is the one that addAll and clearAddAll
     * change.
     */
    private List<T> list_bean;

    public SimpleLoopPagerAdapter(LoopViewPager viewPager) {
        this(viewPager, new ArrayList<T>());
    }

    public SimpleLoopPagerAdapter(LoopViewPager viewPager, List<T> list_bean) {
        super(viewPager);
        this.list_bean = list_bean;

        // The single-argument constructor comes here with an empty list.
        viewPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Pager positions can exceed the list size, so the modulo wraps them; with 3
                // beans, position 7 gives bean 1. The list must not be empty here, as a modulo by
                // zero throws ArithmeticException.
                onViewPageSelected(position, list_bean.get(position % getRealCount()));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // list_bean.get(position) needs position between 0 and size minus 1, so callers must pass
        // a real index here, not a raw pager position.
        final View view = getView(position, list_bean.get(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the final position and view and reads the list again at click
                // time, so it reports whatever bean sits at that index when clicked.
                onItemClick(position, view, list_bean.get(position));
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        // This count is also the modulus used in onPageSelected.
        return list_bean.size();
    }


    public abstract View getView(int position, T bean);

    /**
     * item被选中
     */
    public abstract void onViewPageSelected(int position, T bean);

    public abstract void onItemClick(int position, View view, T bean);


    /**
     * 增加集合
     */
    public int addAll(List<T> beans) {
        list_bean.addAll(beans);
        notifyDataSetChanged();
        // Returns how many beans were added, not the new total.
        return beans.size();
    }

    /**
     * 清空并增加全部集合
     */
    public int clearAddAll(List<T> beans) {
        // Clearing and refilling the same list keeps the adapter's reference; replacing 5 beans
        // with 2 leaves size 2 and returns 2.
        list_bean.clear();
        list_bean.addAll(beans);
        notifyDataSetChanged();
        return beans.size();
    }
}
