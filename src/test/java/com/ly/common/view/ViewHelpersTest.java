package com.ly.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;

import com.ly.common.utils.ObjectAnimatorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowGradientDrawable;

import java.time.Duration;

import obtalio.AdCardView;

/** The view helpers: ShapeTextView, RecShapeLinearLayout and ObjectAnimatorUtils. */
@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    @Test
    public void shapesDrawTheirValuesAndAnimationScalesTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Arguments: corner radius 20, fill red, stroke width 3, stroke blue, as the asserts below
        // read them back.
        GradientDrawable shape = (GradientDrawable) new ShapeTextView(activity, 20, 0xffff0000, 3, 0xff0000ff).getBackground();
        // Stroke width and color are read from the Robolectric shadow, since GradientDrawable is
        // asked only for radius and fill here.
        ShadowGradientDrawable stroke = shadowOf(shape);
        assertEquals(20, shape.getCornerRadius(), 0);
        assertEquals(0xffff0000, shape.getColor().getDefaultColor());
        assertEquals(3, stroke.getStrokeWidth());
        assertEquals(0xff0000ff, stroke.getStrokeColor());

        // The interstitial card: a white rectangle with 6 dp corners, under the ripple.
        View card = new AdCardView(activity, null).getRoot().getChildAt(0);
        // The background is a layer list whose first layer is itself a layer list; the fill is
        // that inner list's first layer.
        LayerDrawable layers = (LayerDrawable) ((LayerDrawable) card.getBackground()).getDrawable(0);
        GradientDrawable fill = (GradientDrawable) layers.getDrawable(0);
        assertEquals(GradientDrawable.RECTANGLE, fill.getShape());
        // 6 dp rounded to pixels: 6 at density 1.0, 12 at density 2.0.
        assertEquals(Math.round(6 * activity.getResources().getDisplayMetrics().density), fill.getCornerRadius(), 0);
        assertEquals(Color.WHITE, fill.getColor().getDefaultColor());

        ObjectAnimatorUtils.startObjAnimation(card, 2f);
        // Advancing the main looper's clock by one second lets the animation reach its end values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2f, card.getScaleX(), 0);
        assertEquals(2f, card.getScaleY(), 0);
        // Scale ends at the target of 2 while alpha ends at 1.
        assertEquals(1f, card.getAlpha(), 0);
    }
}
