/*
 * Handles video ads. It picks one ad at random, caches the ad's video after a write permission
 * check, and on show launches VideoActivity with a serialized config. It then sends playback
 * start, 25 percent and completion to the ad's tracking URLs. Loading runs from loadAd through
 * VideoPermissionListener and cacheVideo to VideoDownloadCallback, which reports success. show
 * reads the localPath that this chain sets. The loader and a receiver are registered in
 * CallbackRegistry under the keys placed in the config, and completion unregisters the loader.
 */
package obtalio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ly.multi.http.HttpUtils;
import com.ly.multi.jiguang.JgBroadcastReceiver;
import com.ly.multi.router.LoadListener;
import com.ly.multi.router.VideoActivity;
import com.ly.multi.router.VideoListener;
import com.ly.common.utils.LogUtils;
import com.ly.multi.utils.utils.PermissionUtils;

import java.util.List;

public class VideoLoader extends AdHandler implements VideoController {

    private boolean started = false;
    private VideoListener videoListener;
    /**
     * Package-private so VideoPermissionListener can assign it. Empty until cacheVideo returns,
     * and also empty when caching fails.
     */
    String localPath = "";

    @Override
    public void initView(List<AdResponse2> data, LoadListener listener) {
        loadAd(data, listener);
    }

    public VideoLoader(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        Intent videoIntent = new Intent(activity, VideoActivity.class);
        Bundle b = new Bundle();
        // Maps the interaction to an action code: 1 for web, 2 for download, and 3 for either deep
        // link. Any other value leaves actionType unchanged, and a null interaction throws
        // NullPointerException from the string switch.
        switch (currentAd.getInteraction()){
            case "SURFING":{
                actionType = 1;
                break;
            }
            case "DOWNLOAD":{
                actionType = 2;
                break;
            }
            case "DEEPLINK1":{
                actionType = 3;
                break;
            }
            case "DEEPLINK2":{
                actionType = 3;
                break;
            }
        }
        // Registered under getKey(), which is also placed in the config's flag. onPlayComplete
        // removes this entry.
        CallbackRegistry.getInstance().register(this);
        JgBroadcastReceiver receiver = new JgBroadcastReceiver();
        receiver.setUrl(firstEventUrl());
        CallbackRegistry.getInstance().register(receiver);
        // Uses the first list image, or an empty string when the ad has none; the ad source is
        // always 0.
        b.putSerializable("INTENT_VIDEO_SERIALIZ", new AdConfig2.Builder()
                .setImage(currentAd.getListImg().size()>0?currentAd.getListImg().get(0):"")
                .setEndVideoHtml(currentAd.getEndVideoHtml())
                .setVideoPath(localPath)
                .setVideoDuration(currentAd.getVideoDuration())
                .setAdSource(0)
                .setAppIcon(currentAd.getAppIcon())
                .setAppName(currentAd.getAppName())
                .setDescription(currentAd.getDescription())
                .setScreenState(currentAd.getScreenState())
                .setActionType(actionType)
                .setLandingPage(currentAd.getLandingPage())
                .setDownloadLink(currentAd.getDownloadLink())
                .setDeepLink(currentAd.getDeepLink())
                .setTitle(currentAd.getTitle())
                .setFlag(getKey())
                .setReceiverKey(receiver.getKey())
                .build());
        videoIntent.putExtra("INTENT_VIDEO_BUNDLE", b);
        activity.startActivity(videoIntent);
        started = true;
    }

    public void loadAd(List<AdResponse2> list, LoadListener listener) {
        // Math.random() is in [0, 1), so the index runs from 0 to size-1. For example, size 3 and
        // 0.7 give 2.1, which truncates to 2. An empty list makes get(0) throw.
        currentAd = list.get((int) (Math.random() * list.size()));
        // A LoadListener that is not a VideoListener fails this cast.
        videoListener = (VideoListener) listener;
        if (videoListener == null) {
            listener.onLoadFailed("没有传入VideoListener的实例");
        } else {
            PermissionUtils.checkWrite(activity, new VideoPermissionListener(this, listener));
        }
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void onPlayStart() {
        LogUtils.log("video onStart ");
        List<AdResponse.AdGroup.Ad.TrackingEvent> trackingEvents = currentAd.getTrackingUrls();
        if (trackingEvents != null && !trackingEvents.isEmpty()) {
            // Logs the byte array's default toString, which is its type and identity hash, not its
            // contents.
            LogUtils.log("play_percentage_url0", trackingEvents.get(0).toByteArray().toString());
        }
        if (trackingEvents != null) {
            for (int i = 0; i < trackingEvents.size(); i++) {
                // Only the first VIDEO_START event is used, and only its first URL is requested.
                if (trackingEvents.get(i).getType() == AdResponse.AdGroup.Ad.TrackingEvent.TrackingEventType.VIDEO_START) {
                    HttpUtils.getInstance()
                            .get(trackingEvents.get(i).getUrl(0))
                            .enqueue(new PlayStartCallback(this));
                    break;
                }
            }
        }
    }

    @Override
    public void onPlayComplete() {
        // The listener is notified and the loader unregistered before tracking is sent.
        videoListener.onCompleted();
        CallbackRegistry.getInstance().unregister(this);
        LogUtils.log("video onCompleted ");
        List<AdResponse.AdGroup.Ad.TrackingEvent> trackingEvents = currentAd.getTrackingUrls();
        if (trackingEvents != null) {
            LogUtils.log("size", trackingEvents.size());
            for (int i = 0; i < trackingEvents.size(); i++) {
                if (trackingEvents.get(i).getType() == AdResponse.AdGroup.Ad.TrackingEvent.TrackingEventType.VIDEO_END) {
                    HttpUtils.getInstance()
                            .get(trackingEvents.get(i).getUrl(0))
                            .enqueue(new PlayCompleteCallback(this));
                    break;
                }
            }
        }
    }

    /**
     * Set only by PlayProgressCallback on a successful response.
     */
    boolean progressReported = false;

    @Override
    public void onPlayProgress(int percent) {
        // Example: a tick at 20 does nothing, and a tick at 30 with no successful report yet sends
        // the request.
        if (!progressReported && percent >= 25) {
            List<AdResponse.AdGroup.Ad.TrackingEvent> trackingEvents = currentAd.getTrackingUrls();
            if (trackingEvents != null) {
                LogUtils.log("onPlaysize", trackingEvents.size());
                for (int i = 0; i < trackingEvents.size(); i++) {
                    if (trackingEvents.get(i).getType() == AdResponse.AdGroup.Ad.TrackingEvent.TrackingEventType.VIDEO_PLAY_PERCENTAGE) {
                        HttpUtils.getInstance()
                                .get(trackingEvents.get(i).getChildEvent(0).getUrl(0))
                                .enqueue(new PlayProgressCallback(this));
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onPlaySkip() {
        // A skip only notifies the listener: no tracking is sent, and the loader stays registered.
        videoListener.onSkip();
    }
}
