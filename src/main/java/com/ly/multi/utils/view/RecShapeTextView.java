package com.ly.multi.utils.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

/**
 * TextView twin of RecShapeLinearLayout: a rounded rectangle background with fill, stroke and
 * ripple built in code; the setters only store values, so call setBg() after them.
 */
public class RecShapeTextView extends TextView {
    /**
     * Ripple colour: black at alpha 0x66, about 40%.
     */
    private int colorRipple = 0x66000000;
    private int radiusCorner = 0;
    private int colorFill = 0;
    private int strokeWidth = 0;
    private int strokeColor = 0;

    public RecShapeTextView(Context context) {
        super(context);
    }

    /**
     * Setter calls after this one change nothing visible until setBg() runs again.
     */
    public void setBg() {
        // With fill and stroke colour both 0 the current background stays as it is.
        if (colorFill != 0 || strokeColor != 0) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // Radius in pixels; AdCardView passes dpToPx values.
            gradientDrawable.setCornerRadius(radiusCorner);
            gradientDrawable.setColor(colorFill);
            // A stroke width of 0 draws no outline.
            gradientDrawable.setStroke(strokeWidth, strokeColor);
            Drawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable});
            // With a null mask the ripple is clipped to the content layer, so it keeps the rounded
            // shape.
            setBackground(new RippleDrawable(ColorStateList.valueOf(colorRipple), layerDrawable, null));
        }
    }

    public RecShapeTextView setRadiusCorner(int radiusCorner) {
        this.radiusCorner = radiusCorner;
        return this;
    }

    public RecShapeTextView setColorFill(int colorFill) {
        this.colorFill = colorFill;
        return this;
    }

    public RecShapeTextView setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public RecShapeTextView setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }
}
