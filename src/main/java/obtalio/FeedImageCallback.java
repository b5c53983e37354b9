/*
 * Puts the downloaded main image into the feed's image view at a fixed fraction of screen height
 * and reports the ad ready, or passes cancellation and failure on to the load listener.
 */
package obtalio;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ly.multi.http.BitmapCallbackImpl;
import com.ly.multi.router.LoadListener;

class FeedImageCallback extends BitmapCallbackImpl {
    final FeedAd owner;
    final ImageView imageView;
    final LoadListener listener;

    FeedImageCallback(FeedAd owner, Context context, ImageView imageView, LoadListener listener) {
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
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height is 80% of screen height whatever the bitmap's shape: a 2000 px screen gives
        // 1600. CENTER_CROP trims whatever does not fit.
        imageView.getLayoutParams().height = (int) (owner.getScreenHeight() * 0.8f);
        imageView.setImageBitmap(bm);
        // Reported last, once the view holds the image.
        listener.onLoadSuccess(owner);
    }

    @Override
    public void onLoading(Object param, int percent, long total, long current) {
    }

    @Override
    public void onCancel(Object param, int percent, long total, long current) {
        listener.onLoadFailed("请求被中断或者取消");

    }

    @Override
    public void onFail(String s) {
        listener.onLoadFailed(s);
    }
}
