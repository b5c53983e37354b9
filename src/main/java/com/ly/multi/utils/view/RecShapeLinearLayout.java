/*
 * A LinearLayout that paints its own shaped background from values stored through chained setters.
 * The setters only store values, so setBg must be called after them for any change to show. setBg
 * builds a GradientDrawable of the chosen shape, fill and stroke, and wraps it in a LayerDrawable.
 * On API 21 and above that layer becomes the content of a RippleDrawable tinted with colorRipple;
 * on older versions it is set directly.
 */
package com.ly.multi.utils.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.widget.LinearLayout;

public class RecShapeLinearLayout extends LinearLayout {
    /**
     * ARGB value: alpha 0x66 is 102 of 255, about 40% opaque black.
     */
    private int colorRipple= 0x66000000;
    private int radiusCorner=0;
    private int colorFill=0;
    private int strokeWidth=0;
    private int strokeColor=0;
    private int shapeType=0;//0矩形 1圆形 2线形 3环形

    public RecShapeLinearLayout(Context context) {
        super(context);
    }

    public void setBg() {
        // A colour of 0 is fully transparent, so with both colours at 0 the existing background is
        // kept untouched.
        if (colorFill!=0||strokeColor!=0) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            switch (shapeType){
                case 0:
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    // The corner radius is applied only for shapeType 0; other shapes ignore it.
                    gradientDrawable.setCornerRadius(radiusCorner);
                    break;
                case 1:
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    break;
                case 2:
                    gradientDrawable.setShape(GradientDrawable.LINE);
                    break;
                case 3:
                    gradientDrawable.setShape(GradientDrawable.RING);
                    break;
                // An unknown shapeType leaves GradientDrawable's default rectangle, drawn with no
                // corner radius.
                default:
                    break;
            }
            gradientDrawable.setColor(colorFill);
            // A strokeWidth of 0 draws no border even when strokeColor is set.
            gradientDrawable.setStroke(strokeWidth, strokeColor);

            Drawable[] drawables = {gradientDrawable};
            Drawable layerDrawable = new LayerDrawable(drawables);
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                setBackground(new RippleDrawable(ColorStateList.valueOf(colorRipple), layerDrawable, null));
            }else{
                // setBackgroundDrawable is the pre-API-16 method; it is used here because this
                // branch runs on versions below 21.
                setBackgroundDrawable(layerDrawable);
                invalidate();
            }
        }
    }

    /**
     * Each setter returns this so calls can be chained, as in
     * setColorFill(c).setRadiusCorner(8).setBg().
     */
    public RecShapeLinearLayout setColorRipple(int colorRipple) {
        this.colorRipple = colorRipple;
        return this;
    }

    public RecShapeLinearLayout setRadiusCorner(int radiusCorner) {
        this.radiusCorner = radiusCorner;
        return this;
    }

    public RecShapeLinearLayout setColorFill(int colorFill) {
        this.colorFill = colorFill;
        return this;
    }

    public RecShapeLinearLayout setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public RecShapeLinearLayout setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public RecShapeLinearLayout setShapeType(int shapeType) {
        this.shapeType = shapeType;
        return this;
    }
}
