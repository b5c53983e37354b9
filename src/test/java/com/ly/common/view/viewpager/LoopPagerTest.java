package com.ly.common.view.viewpager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A SimpleLoopPagerAdapter in a LoopViewPager: pages, looped selection, click, addAll, with or without a first list. */
@RunWith(RobolectricTestRunner.class)
public class LoopPagerTest {

    /** Shows each bean as a TextView and notes selections and clicks. */
    private static class TextAdapter extends SimpleLoopPagerAdapter<String> {
        /**
         * Beans in the order the adapter reported them.
         */
        final List<String> selected = new ArrayList<String>();
        final List<String> clicked = new ArrayList<String>();

        TextAdapter(LoopViewPager loop) {
            super(loop);
        }

        TextAdapter(LoopViewPager loop, List<String> beans) {
            super(loop, beans);
        }

        @Override
        public View getView(int position, String bean) {
            TextView tv = new TextView(RuntimeEnvironment.getApplication());
            tv.setText(bean);
            return tv;
        }

        @Override
        public void onViewPageSelected(int position, String bean) {
            selected.add(bean);
        }

        @Override
        public void onItemClick(int position, View view, String bean) {
            // Position and bean joined, so "1b" is bean "b" at position 1.
            clicked.add(position + bean);
        }
    }

    /**
     * The pager is set as the activity's content so it lays out and holds page views as children.
     */
    private static LoopViewPager pager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoopViewPager loop = new LoopViewPager(activity);
        activity.setContentView(loop);
        return loop;
    }

    @Test
    public void loopsOverBeans() {
        LoopViewPager loop = pager();
        TextAdapter adapter = new TextAdapter(loop, new ArrayList<String>(Arrays.asList("a", "b", "c")));
        loop.setAdapter(adapter);
        ViewPager pager = loop.getViewPager();
        // Starts in the middle of the loop, on the first bean, so it can go back as well.
        assertEquals("a", shown(pager));
        // Setting the adapter reports the first bean as selected exactly once.
        assertEquals(Arrays.asList("a"), adapter.selected);
        int start = pager.getCurrentItem();
        // One page back from the first bean wraps round to the last, "c".
        pager.setCurrentItem(start - 1);
        assertEquals("c", shown(pager));

        // Four pages on from the first of three is past the end: back round to "b".
        pager.setCurrentItem(start + 4);
        assertEquals("b", shown(pager));
        assertEquals(Arrays.asList("a", "c", "b"), adapter.selected);
        // The pager's only child is the current page; position 1 is b's index in the list.
        pager.getChildAt(0).performClick();
        assertEquals(Arrays.asList("1b"), adapter.clicked);

        // A fourth bean: the pager goes back to the first page and the loop now has four.
        adapter.addAll(Arrays.asList("d"));
        assertEquals("a", shown(pager));
        // Seven pages on with four beans: 7 mod 4 = 3, the fourth bean "d".
        pager.setCurrentItem(pager.getCurrentItem() + 7);
        assertEquals("d", shown(pager));
        // Only the current page stays as a child of the pager.
        assertEquals(1, pager.getChildCount());
    }

    @Test
    public void adapterWithoutListTakesBeansLater() {
        LoopViewPager loop = pager();
        TextAdapter adapter = new TextAdapter(loop);
        loop.setAdapter(adapter);
        // Two beans into an adapter built without a list give a count of 2.
        assertEquals(2, adapter.addAll(Arrays.asList("x", "y")));
        loop.getViewPager().setCurrentItem(loop.getViewPager().getCurrentItem() + 1);
        assertEquals("y", shown(loop.getViewPager()));
        assertEquals("y", adapter.selected.get(adapter.selected.size() - 1));
    }

    private static String shown(ViewPager pager) {
        // Child 0 is taken as the shown page, which holds while the pager keeps one child.
        return ((TextView) pager.getChildAt(0)).getText().toString();
    }
}
