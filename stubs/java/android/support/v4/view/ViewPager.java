/*
 * Stand-in for support-v4's android.support.v4.view.ViewPager (the served support-v4 r7 has no
 * addOnPageChangeListener): a plain ViewGroup that shows the adapter's current page only, with no
 * swiping or neighbour pages. setCurrentItem switches the page and tells the listeners.
 */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of a {@link PagerAdapter} at a time, filling this view.
 */
public class ViewPager extends ViewGroup {

    /** Told when the selected page changes (the scroll callbacks are never called here). */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private int curItem;
    /** The page object now shown and the position it was made for; null when nothing is shown. */
    private Object curObject;
    private int curObjectPosition;
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Every data change rebuilds the shown page. Support-v4 asks getItemPosition and keeps
            // pages reported unchanged, which is its default.
            populate();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            destroyCurrent();
        }
        this.adapter = adapter;
        curItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return curItem;
    }

    /** Shows page item (clamped to the adapter's range); listeners hear of it only if it changed. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == curItem && curObject != null) {
            return;
        }
        boolean changed = item != curItem;
        curItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    /** Replaces the shown page with a fresh one for curItem. */
    private void populate() {
        destroyCurrent();
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        curItem = Math.min(curItem, adapter.getCount() - 1);
        curObject = adapter.instantiateItem(this, curItem);
        curObjectPosition = curItem;
    }

    private void destroyCurrent() {
        if (curObject != null) {
            adapter.destroyItem(this, curObjectPosition, curObject);
            curObject = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages fill the pager and padding is ignored; support-v4 insets them by the padding.
            child.layout(0, 0, r - l, b - t);
        }
    }
}
