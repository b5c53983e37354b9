/*
 * Routes the banner's close action to destroy() and its clicks to the owning ad's click handling.
 */
package obtalio;

import android.view.View;

class BannerClickListener implements CloseableBannerView.ActionListener {
    final BannerAd owner;

    BannerClickListener(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        owner.destroy();
    }

    @Override
    public void onClick(View v) {
        owner.onClicked(v);
    }
}
