package obtalio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Speaker icon drawn inside the padding: the speaker with two sound waves, or with an X when
 * closed (muted). setClose only stores the state; call invalidate() after it.
 */
public class SpeakerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF arc = new RectF();
    private boolean close = false;

    public SpeakerView(Context context, int color, float lineWidth) {
        super(context);
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public SpeakerView setClose(boolean close) {
        this.close = close;
        return this;
    }

    public boolean isClose() {
        return close;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float l = getPaddingLeft();
        float t = getPaddingTop();
        float w = getWidth() - getPaddingRight() - l;
        float h = getHeight() - getPaddingBottom() - t;
        float cy = t + h / 2;

        // The box and cone of the speaker on the left half.
        path.reset();
        path.moveTo(l, t + h * 0.35f);
        path.lineTo(l + w * 0.2f, t + h * 0.35f);
        path.lineTo(l + w * 0.5f, t + h * 0.1f);
        path.lineTo(l + w * 0.5f, t + h * 0.9f);
        path.lineTo(l + w * 0.2f, t + h * 0.65f);
        path.lineTo(l, t + h * 0.65f);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        if (close) {
            canvas.drawLine(l + w * 0.65f, t + h * 0.35f, l + w * 0.95f, t + h * 0.65f, paint);
            canvas.drawLine(l + w * 0.95f, t + h * 0.35f, l + w * 0.65f, t + h * 0.65f, paint);
        } else {
            float cx = l + w * 0.5f;
            for (float r : new float[]{w * 0.2f, w * 0.4f}) {
                arc.set(cx - r, cy - r, cx + r, cy + r);
                canvas.drawArc(arc, -45, 90, false, paint);
            }
        }
    }
}
