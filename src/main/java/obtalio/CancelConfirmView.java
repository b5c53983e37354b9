/*
 * Builds a confirmation panel in code: a rounded white vertical container holding a centered title
 * and, below it, a row with a cancel button and a confirm button of equal width. The constructor
 * attaches CancelClickListener to the cancel button and ConfirmClickListener to the confirm
 * button, and these call onCancel and onConfirm on the given listener. The title starts empty.
 * Callers set its text through getTitleView and show the panel by adding getContainer to their own
 * layout.
 */
package obtalio;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.multi.utils.view.RecShapeLinearLayout;
import com.ly.multi.utils.view.RecShapeTextView;

public class CancelConfirmView extends BaseAdView {

    private RecShapeLinearLayout container;
    private TextView titleView;
    private RecShapeTextView cancelButton;
    private RecShapeTextView confirmButton;

    public CancelConfirmView(Activity activity, CancelConfirmListener listener) {
        super(activity);

        container = new RecShapeLinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        // Padding is 30dp on top and 10dp on the other sides, so the title gets more room above it
        // than the buttons get below.
        container.setPadding(dpToPx(10), dpToPx(30), dpToPx(10), dpToPx(10));
        container.setRadiusCorner(dpToPx(Constants.CORNER_RADIUS_SMALL)).setColorFill(Constants.COLOR_WHITE).setBg();
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT, so the panel spans its parent's
        // width and is only as tall as its content.
        container.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

        titleView = new TextView(activity);
        // spToPx already converts to pixels, so the unit must be COMPLEX_UNIT_PX. Passing the
        // converted value with an sp unit would scale it twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(18));
        titleView.setGravity(Gravity.CENTER);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        container.addView(titleView);

        LinearLayout buttonLay = new LinearLayout(activity);
        buttonLay.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new RecShapeTextView(activity);
        cancelButton.setTextColor(Constants.COLOR_PRIMARY);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(16));
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setPadding(dpToPx(10), dpToPx(6), dpToPx(10), dpToPx(6));
        cancelButton.setRadiusCorner(dpToPx(Constants.CORNER_RADIUS_LARGE)).setColorFill(0x33eeeeee).setStrokeColor(Constants.COLOR_STROKE).setStrokeWidth(dpToPx(1)).setBg();
        cancelButton.setText("取消");
        // Both buttons have width 0 and weight 1, which splits the row evenly. The 10dp right
        // margin here plus the 10dp left margin on confirm leave a 20dp gap between them.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, -2);
        cancelParams.weight = 1;
        cancelParams.rightMargin = dpToPx(10);
        buttonLay.addView(cancelButton, cancelParams);

        confirmButton = new RecShapeTextView(activity);
        confirmButton.setTextColor(Color.RED);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(16));
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setPadding(dpToPx(10), dpToPx(6), dpToPx(10), dpToPx(6));
        confirmButton.setRadiusCorner(dpToPx(Constants.CORNER_RADIUS_LARGE)).setColorFill(0x33eeeeee).setStrokeColor(Constants.COLOR_STROKE).setStrokeWidth(dpToPx(1)).setBg();
        confirmButton.setText("确定");
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, -2);
        confirmParams.weight = 1;
        confirmParams.leftMargin = dpToPx(10);
        buttonLay.addView(confirmButton, confirmParams);

        LinearLayout.LayoutParams buttonLayParams = new LinearLayout.LayoutParams(-1, -2);
        buttonLayParams.topMargin = dpToPx(20);
        container.addView(buttonLay, buttonLayParams);

        // Listeners are attached once all views exist. A null listener is not checked here and
        // only fails when a button is tapped.
        cancelButton.setOnClickListener(new CancelClickListener(this, listener));
        confirmButton.setOnClickListener(new ConfirmClickListener(this, listener));
    }

    public interface CancelConfirmListener {
        void onConfirm();

        void onCancel();
    }


    public ViewGroup getContainer() {
        return container;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public RecShapeTextView getCancelButton() {
        return cancelButton;
    }

    public RecShapeTextView getConfirmButton() {
        return confirmButton;
    }
}
