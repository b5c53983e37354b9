/*
 * Listener for the end-of-video panel: its action closes the VideoActivity, and a tap on the
 * panel's view runs the activity's ad action.
 */
package obtalio;

import android.view.View;

class VideoFinishCallback implements InterstitialAdView.InterstitialListener {
    final VideoCallback videoCallback;

    VideoFinishCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    @Override
    public void onAction() {
        videoCallback.activity.finish();
    }

    @Override
    public void onViewClick(View view) {
        videoCallback.activity.runAdAction();
    }
}
