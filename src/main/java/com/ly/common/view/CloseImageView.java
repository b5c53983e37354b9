/*
 * An ImageView that draws an X over whatever the ImageView itself draws, spanning only the padded
 * content area, with a round-capped, anti-aliased stroke.
 */
package com.ly.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * 关闭按钮：在内边距以内画一个X，颜色和线宽（px）由构造方法给出。
 */
public class CloseImageView extends ImageView {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CloseImageView(Context context, int color, float lineWidth) {
        super(context);
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the X lands on top of it.
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // For example, a 48 px wide view with 12 px padding on each side draws the X from x = 12
        // to x = 36.
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawLine(left, top, right, bottom, paint);
        canvas.drawLine(right, top, left, bottom, paint);
    }
}
