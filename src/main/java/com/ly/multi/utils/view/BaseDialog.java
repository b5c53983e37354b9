package com.ly.multi.utils.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Untitled dialog with a transparent window that shows one content view; the setters chain.
 */
public class BaseDialog {
    private Dialog dialog;
    private View contentView;
    private ViewGroup.LayoutParams layoutParams;

    public BaseDialog(Activity activity) {
        dialog = new Dialog(activity);
        // requestWindowFeature must come before any content is set, which is why setContentView
        // waits until show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window lets the content view's own shape, such as rounded corners, show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public BaseDialog contentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public BaseDialog layoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }

    /** Whether the back key closes the dialog. */
    public BaseDialog setBackCancel(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BaseDialog canceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        // Content and params changed after show() take effect only on the next show().
        dialog.setContentView(contentView, layoutParams);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
