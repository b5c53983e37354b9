package obtalio;

import android.app.Activity;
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
 * White rounded card for the interstitial dialog: image, title, description and a button, with a
 * close X in the top-right corner. The card and its button report onViewClick; the X reports
 * onAction.
 */
public class AdCardView extends BaseAdView {
    private FrameLayout root;
    private ImageView image;
    private TextView title;
    private TextView desc;
    private RecShapeTextView button;

    /**
     * Builds the whole view tree at once; the getters hand out the parts for the caller to fill
     * with the ad's image and texts.
     */
    public AdCardView(Activity activity, final CardListener listener) {
        super(activity);
        root = new FrameLayout(activity);

        RecShapeLinearLayout card = new RecShapeLinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dpToPx(20), dpToPx(24), dpToPx(20), dpToPx(20));
        // setBg() comes last because the setters only store values.
        card.setRadiusCorner(dpToPx(Constants.CORNER_RADIUS_SMALL)).setColorFill(Constants.COLOR_WHITE).setBg();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the card is as wide as the root and as tall
        // as its content.
        root.addView(card, new FrameLayout.LayoutParams(-1, -2));

        image = new ImageView(activity);
        card.addView(image, new LinearLayout.LayoutParams(dpToPx(100), dpToPx(100)));

        title = new TextView(activity);
        title.setTextColor(Constants.COLOR_DARK);
        // spToPx already applies the user's font scale, so the size is set in px to avoid scaling
        // twice.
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
        // setBg() again last; without it the button keeps no rounded fill.
        button.setRadiusCorner(dpToPx(Constants.CORNER_RADIUS_LARGE)).setColorFill(Constants.COLOR_PRIMARY).setBg();
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, -2);
        buttonParams.topMargin = dpToPx(16);
        card.addView(button, buttonParams);

        // Added after the card, so in the FrameLayout it draws on top and gets touches first.
        CloseImageView close = new CloseImageView(activity, Constants.COLOR_DARK, dpToPx(1.6f));
        // 8 dp padding inside the 30 dp box leaves a 14 dp X with a larger tap area.
        close.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(dpToPx(30), dpToPx(30));
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        root.addView(close, closeParams);

        // One listener for card and button, so both count as the ad click and pass the view that
        // was tapped.
        View.OnClickListener adClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClick(v);
            }
        };
        card.setOnClickListener(adClick);
        button.setOnClickListener(adClick);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The X reports onAction only, so closing is never counted as an ad click.
                listener.onAction();
            }
        });
    }

    /**
     * onAction: the close X was tapped. onViewClick: the card or its button, with that view.
     */
    public interface CardListener {
        void onAction();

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
