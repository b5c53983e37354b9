/*
 * Fills the dialog's icon view with the downloaded bitmap, scaled to fit inside without cropping,
 * then reports the ad ready. A cancelled or failed download reports failure instead.
 */
package obtalio;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ly.multi.http.BitmapCallbackImpl;
import com.ly.multi.router.LoadListener;

class DialogImageCallback extends BitmapCallbackImpl {
    final DialogAd owner;
    final ImageView imageView;
    final LoadListener listener;

    DialogImageCallback(DialogAd owner, Context context, ImageView imageView, LoadListener listener) {
        super(context);
        this.owner = owner;
        this.imageView = imageView;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        showBitmap((Bitmap) data);
    }

    protected void showBitmap(Bitmap bm) {
        imageView.setImageBitmap(bm);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The listener is told of success only after the image is in place.
        listener.onLoadSuccess(owner);
    }

    @Override
    public void onLoading(Object param, int percent, long total, long current) {
    }

    @Override
    public void onCancel(Object param, int percent, long total, long current) {
        // Cancellation is reported as a failure with a fixed message, so the caller treats both
        // cases alike.
        listener.onLoadFailed("请求被中断或者取消");

    }

    @Override
    public void onFail(String s) {
        listener.onLoadFailed(s);
    }
}
