/*
 * Click adapter that routes a tap on CancelConfirmView's confirm button to the listener's
 * onConfirm, whichever view was tapped.
 */
package obtalio;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final CancelConfirmView owner;
    final CancelConfirmView.CancelConfirmListener listener;

    ConfirmClickListener(CancelConfirmView owner, CancelConfirmView.CancelConfirmListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onConfirm();
    }
}
