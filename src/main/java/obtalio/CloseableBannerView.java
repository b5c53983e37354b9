/*
 * Builds a banner as a FrameLayout that stacks an empty ImageView, a rounded text label pinned to
 * the right edge and centered vertically, and a small close icon in the top right corner. A tap
 * anywhere on the container goes to the listener's onClick. The close icon has its own click
 * listener, so it consumes its taps and sends them to onClose instead. Callers fill the image and
 * label through the getters and add getContainer to their layout.
 */
package obtalio;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ly.common.view.CloseImageView;
import com.ly.multi.utils.view.RecShapeTextView;

public class CloseableBannerView extends BaseAdView {
    private ImageView imageView;
    private RecShapeTextView textView;
    private FrameLayout container;

    public CloseableBannerView(Activity activity, ActionListener listener) {
        super(activity);
        this.container = new FrameLayout(activity);
        container.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

        imageView = new ImageView(activity);
        container.addView(imageView);

        textView = new RecShapeTextView(activity);
        textView.setTextColor(Constants.COLOR_WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(16));
        textView.setPadding(dpToPx(10), dpToPx(4), dpToPx(10), dpToPx(4));
        textView.setRadiusCorner(dpToPx(Constants.CORNER_RADIUS_LARGE)).setColorFill(Constants.COLOR_PRIMARY).setBg();
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(-2, -2);
        textParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // The 30dp right margin keeps the label to the left of the right-hand column where the
        // 20dp close icon sits.
        textParams.rightMargin = dpToPx(30);
        container.addView(textView, textParams);

        CloseImageView closeImg = new CloseImageView(activity, Constants.COLOR_LIGHT_GRAY, dpToPx(1.6f));
        closeImg.setBackgroundColor(0x33000000);
        closeImg.setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));
        // The icon is a fixed 20dp square. With 6dp padding on each side, the drawn cross gets 20
        // - 12 = 8dp.
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(dpToPx(20), dpToPx(20));
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        closeImg.setOnClickListener(new CloseClickListener(this, listener));
        container.setOnClickListener(new BannerClickListener2(this, listener));
        container.addView(closeImg, closeParams);
    }

    public interface ActionListener {
        void onClose();

        void onClick(View view);
    }


    public ViewGroup getContainer() {
        return container;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public RecShapeTextView getTextView() {
        return textView;
    }
}
