/*
 * Click adapter that forwards a tap on the banner's container to the ActionListener's onClick,
 * passing along the view that was tapped.
 */
package obtalio;

import android.view.View;

class BannerClickListener2 implements View.OnClickListener {
    final CloseableBannerView owner;
    final CloseableBannerView.ActionListener listener;

    BannerClickListener2(CloseableBannerView owner, CloseableBannerView.ActionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
