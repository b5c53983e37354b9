package obtalio;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.common.view.CloseImageView;
import com.ly.multi.utils.view.RecShapeLinearLayout;
import com.ly.multi.utils.view.RecShapeTextView;

/**
 * Full-screen end card shown over the finished video: a centred white card with a square image,
 * title, text and an "立即安装" button, and a close button in the top-right corner. The card and
 * its button report onViewClick; the close button reports onAction.
 */
public class InterstitialAdView extends BaseAdView {
    private FrameLayout root;
    private ImageView image;
    private TextView title;
    private TextView desc;
    private RecShapeTextView button;

    public InterstitialAdView(Activity activity, final InterstitialListener listener) {
        super(activity);
        root = new FrameLayout(activity);
        root.setBackgroundColor(0xcc000000);
        // Takes every tap so nothing reaches the video underneath.
        root.setClickable(true);

        RecShapeLinearLayout card = new RecShapeLinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(20));
        card.setRadiusCorner(dpToPx(Constants.CORNER_RADIUS_SMALL)).setColorFill(Constants.COLOR_WHITE).setBg();
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(dpToPx(280), -2);
        cardParams.gravity = Gravity.CENTER;
        root.addView(card, cardParams);

        image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(image, new LinearLayout.LayoutParams(dpToPx(160), dpToPx(160)));

        title = new TextView(activity);
        title.setTextColor(Constants.COLOR_DARK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(18));
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
        titleParams.topMargin = dpToPx(12);
        card.addView(title, titleParams);

        desc = new TextView(activity);
        desc.setTextColor(Constants.COLOR_GRAY);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(14));
        desc.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(-1, -2);
        descParams.topMargin = dpToPx(6);
        card.addView(desc, descParams);

        button = new RecShapeTextView(activity);
        button.setTextColor(Constants.COLOR_WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(16));
        button.setGravity(Gravity.CENTER);
        button.setPadding(dpToPx(10), dpToPx(8), dpToPx(10), dpToPx(8));
        button.setRadiusCorner(dpToPx(Constants.CORNER_RADIUS_LARGE)).setColorFill(Constants.COLOR_PRIMARY).setBg();
        button.setText("立即安装");
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, -2);
        buttonParams.topMargin = dpToPx(16);
        card.addView(button, buttonParams);

        CloseImageView close = new CloseImageView(activity, Color.WHITE, dpToPx(2));
        close.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(dpToPx(32), dpToPx(32));
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        closeParams.topMargin = dpToPx(16);
        closeParams.rightMargin = dpToPx(16);
        root.addView(close, closeParams);

        View.OnClickListener viewClick = v -> listener.onViewClick(v);
        card.setOnClickListener(viewClick);
        button.setOnClickListener(viewClick);
        close.setOnClickListener(v -> listener.onAction());
    }

    public interface InterstitialListener {
        /** The close button was tapped. */
        void onAction();

        /** The card or its button was tapped. */
        void onViewClick(View view);
    }

    public ViewGroup getRoot() {
        return root;
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDesc() {
        return desc;
    }

    public RecShapeTextView getButton() {
        return button;
    }
}
