/*
 * Receives the downloaded banner image, sizes and fills the image view, then tells the load
 * listener whether the ad is ready to show.
 */
package obtalio;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ly.multi.http.BitmapCallbackImpl;
import com.ly.multi.router.LoadListener;

class BannerImageCallback extends BitmapCallbackImpl {
    final BannerAd owner;
    final ImageView imageView;
    final LoadListener listener;

    BannerImageCallback(BannerAd owner, Context context, ImageView imageView, LoadListener listener) {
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
        // Keeps the bitmap's aspect ratio at full screen width. The 1f forces float division: 200
        // / 1000 × 1080 gives 216, while integer division would give 0.
        imageView.getLayoutParams().height = (int) (bm.getHeight() * 1f / bm.getWidth() * owner.getScreenWidth());
        imageView.setImageBitmap(bm);
        // Reported after the bitmap is set, so the listener sees a filled view.
        listener.onLoadSuccess(owner);
    }

    @Override
    public void onLoading(Object param, int percent, long total, long current) {
    }

    @Override
    public void onCancel(Object param, int percent, long total, long current) {
        // Cancellation is reported as a load failure with a fixed message.
        listener.onLoadFailed("请求被中断或者取消");

    }

    @Override
    public void onFail(String s) {
        listener.onLoadFailed(s);
    }
}
