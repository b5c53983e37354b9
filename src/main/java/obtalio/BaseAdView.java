package obtalio;

import android.app.Activity;
import android.util.TypedValue;

/**
 * Base of the ad views built in code: keeps the activity and converts dp / sp sizes to pixels.
 */
public class BaseAdView {
    protected Activity activity;

    public BaseAdView(Activity activity) {
        this.activity = activity;
    }

    public int dpToPx(float dp) {
        // +0.5f rounds to nearest: 1.6 dp at density 3 is 4.8 px and gives 5, not the 4 a plain
        // cast would give.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics()) + 0.5f);
    }

    public int spToPx(float sp) {
        // sp also applies the user's font scale; same rounding as dpToPx.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                activity.getResources().getDisplayMetrics()) + 0.5f);
    }
}
