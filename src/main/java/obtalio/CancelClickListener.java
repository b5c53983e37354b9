/*
 * Click adapter that routes a tap on CancelConfirmView's cancel button to the listener's onCancel,
 * whichever view was tapped.
 */
package obtalio;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CancelConfirmView owner;
    final CancelConfirmView.CancelConfirmListener listener;

    CancelClickListener(CancelConfirmView owner, CancelConfirmView.CancelConfirmListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onCancel();
    }
}
