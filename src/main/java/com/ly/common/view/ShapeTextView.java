/*
 * A TextView whose background is a GradientDrawable built from four fields: fill colour, corner
 * radius, stroke width and stroke colour. The fields keep their defaults unless the five-argument
 * constructor sets them, and setBg must run after they are assigned because it reads them only
 * once.
 */
package com.ly.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * drawable设置圆角 边框
 *
 */
public class ShapeTextView extends TextView {

	/**
	 * Corner radius in pixels, passed straight to setCornerRadius.
	 */
	private int radiusCorner = 40;
	/**
	 * 0 is a fully transparent ARGB fill, so by default only the stroke shows.
	 */
	private int colorFill = 0;
	private int strokeWidth = 2;
	private int strokeColor = -15558949;

	@SuppressWarnings("deprecation")
	public ShapeTextView(Context context) {
		// Delegates to the attribute constructor, so text is centred and the default shape is
		// applied.
		this(context, null);
	}

	public ShapeTextView(Context context, int radiusCorner, int colorFill, int strokeWidth, int strokeColor) {
		// This constructor calls super(context) directly and does not centre the text, unlike the
		// other two.
		super(context);
		this.radiusCorner = radiusCorner;
		this.colorFill = colorFill;
		this.strokeWidth = strokeWidth;
		this.strokeColor = strokeColor;
		setBg();
	}

	@SuppressWarnings("deprecation")
	public ShapeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBg();
	}

	private void setBg() {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(colorFill);
		gradientDrawable.setCornerRadius(radiusCorner);
		gradientDrawable.setStroke(strokeWidth, strokeColor);
		setBackground(gradientDrawable);
	}

}
