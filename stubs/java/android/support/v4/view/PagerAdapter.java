/*
 * Stand-in for support-v4's android.support.v4.view.PagerAdapter (the served support-v4 is too
 * old for the ViewPager the project uses): only the members ViewPager, LoopPagerAdapter and
 * SimpleLoopPagerAdapter call.
 */
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a {@link ViewPager}: each page is an object made by instantiateItem and
 * removed by destroyItem.
 */
public abstract class PagerAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /** Adds the page for position to container and returns the object that stands for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page that instantiateItem made for position. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /** Tells the pager showing this adapter that the data changed, so it rebuilds its page. */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
