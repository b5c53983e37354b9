// Stand-in for NGA ads SDK: the view of a banner, splash or interstitial ad.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A line with the ad's text (click = ad click) and a close mark. */
class StandInAdView {

    static View make(Activity activity, String text, View.OnClickListener click, View.OnClickListener close) {
        LinearLayout root = new LinearLayout(activity);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(activity);
        title.setText(text);
        title.setOnClickListener(click);
        root.addView(title);
        TextView x = new TextView(activity);
        x.setText(" × ");
        x.setOnClickListener(close);
        root.addView(x);
        return root;
    }
}
