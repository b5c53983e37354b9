/*
 * Destroys the feed ad both when its action is taken and when its countdown finishes, and forwards
 * view clicks to the ad's click handling.
 */
package obtalio;

import android.view.View;

class FeedClickListener implements SplashAdView.SplashListener {
    final FeedAd owner;

    FeedClickListener(FeedAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.destroy();
    }

    @Override
    public void onViewClick(View v) {
        owner.onClicked(v);

    }

    @Override
    public void onCountDownFinish() {
        owner.destroy();
    }
}
