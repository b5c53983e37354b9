/*
 * Click adapter that routes a tap on the banner's close icon to the ActionListener's onClose.
 */
package obtalio;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
 final    CloseableBannerView owner;
 final CloseableBannerView.ActionListener listener;

    CloseClickListener(CloseableBannerView owner, CloseableBannerView.ActionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClose();
    }
}
