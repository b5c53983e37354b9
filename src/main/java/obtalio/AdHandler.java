/*
 * Base behaviour shared by the banner, dialog and feed ad views. A subclass picks one AdResponse2
 * into currentAd, and the container callbacks then drive tracking and actions. onShowed requests
 * the first exposure URL and records an action type. onClicked requests the first click URL, then
 * opens a page, starts a download or fires a deep link according to the interaction string.
 * onClosed and startDownload send report_event parameters to the first event URL. currentAd must
 * be set before any of these callbacks run.
 */
package obtalio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ly.multi.http.HttpUtils;
import com.ly.multi.jiguang.JgBroadcastReceiver;

import java.util.List;

public abstract class AdHandler extends BaseContainer<List<AdResponse2>> {

    protected AdResponse2 currentAd;
    /**
     * Set only in onShowed, so onClicked and reset report the value from the last show, or 0 if
     * the ad was never shown. An interaction outside the four known strings leaves the previous
     * value.
     */
    protected int actionType = 0;

    public AdHandler(Activity activity) {
        super(activity);
    }


    @Override
    public void onShowed() {
        // Needs at least one exposure URL; an empty list makes get(0) throw before any report is
        // sent.
        HttpUtils.getInstance().get(currentAd.getExposureUrls().get(0))
                .tag(tag)
                .enqueue();

        // The string switch is case-sensitive and throws NullPointerException on a null
        // interaction. Both deep-link modes map to action type 3.
        switch (currentAd.getInteraction()) {
            case "SURFING":
                actionType = 1;
                break;
            case "DOWNLOAD":
                actionType = 2;
                break;
            case "DEEPLINK1":
                actionType = 3;
                break;
            case "DEEPLINK2":
                actionType = 3;
                break;
            default:
                break;
        }
        // The event code passed is 1 here, 2 from onClicked and 3 from reset.
        AdEventReporter.reportAdEvent(activity, 1, currentAd.getAdType(), currentAd.getAdSource(), actionType);

    }

    @Override
    public void onClicked(View view) {

        // The click URL request is queued before the action, so the click is tracked even when the
        // action below fails.
        HttpUtils.getInstance().get(currentAd.getClickUrls().get(0))
                .tag(tag)
                .enqueue();

        switch (currentAd.getInteraction()) {
            case "SURFING":
                openWebView(currentAd.getLandingPage());
                break;
            case "DOWNLOAD":
                startDownload(currentAd.getDownloadLink());
                break;
            case "DEEPLINK1":
                // Any exception from parsing the link or starting the activity, such as no app
                // able to handle it, reports failure and falls back to the landing page. DEEPLINK2
                // below falls back to a download instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(currentAd.getDeepLink());
                    intent.setData(content_url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    //成功,report event  deeplink succeeded,
                    HttpUtils.getInstance().get(firstEventUrl())
                            .param("report_event", "deeplink_succeeded")
                            .enqueue();
                } catch (Exception e) {
                    //失败,report event  deeplink faild
                    HttpUtils.getInstance().get(firstEventUrl())
                            .param("report_event", "deeplink_faild")
                            .enqueue();
                    openWebView(currentAd.getLandingPage());
                }
                break;
            case "DEEPLINK2":
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(currentAd.getDeepLink());
                    intent.setData(content_url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    //成功,report event   deeplink succeeded,
                    HttpUtils.getInstance().get(firstEventUrl())
                            .param("report_event", "deeplink_succeeded")
                            .enqueue();
                } catch (Exception e) {
                    //失败,report event deeplink faild
                    //然后开启下载程序
                    HttpUtils.getInstance().get(firstEventUrl())
                            .param("report_event", "deeplink_faild")
                            .enqueue();
                    startDownload(currentAd.getDownloadLink());
                }
                break;
            default:
                break;

        }
        AdEventReporter.reportAdEvent(activity, 2, currentAd.getAdType(), currentAd.getAdSource(), actionType);

    }

    @Override
    public void onClosed() {
        super.onClosed();
        // Skipped when no ad was ever chosen, because firstEventUrl dereferences currentAd.
        if (currentAd != null) {
            //report  event close ad
            HttpUtils.getInstance().get(firstEventUrl())
                    .param("report_event", "close_ad")
                    .enqueue();
        }
    }

    /**
     * The receiver gets the first event URL before the download service starts, and a download_app
     * report then goes to the same URL. With no event URLs, both get null.
     */
    public void startDownload(String downLoadUrl) {
        JgBroadcastReceiver receiver = new JgBroadcastReceiver();
        receiver.setUrl(firstEventUrl());
        startDownloadService(downLoadUrl, receiver);
        HttpUtils.getInstance().get(firstEventUrl())
                .param("report_event", "download_app")
                .enqueue();
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
    }

    @Override
    public void reset() {
        super.reset();
        // Requires currentAd to be set, since it is read without a null check.
        AdEventReporter.reportAdEvent(activity, 3, currentAd.getAdType(), currentAd.getAdSource(), actionType);

    }

    /** The first event URL; null for an ad without one, whose reports then fail quietly. */
    protected String firstEventUrl() {
        return currentAd.getEventUrls().isEmpty() ? null : currentAd.getEventUrls().get(0);
    }

    public void setCurrentAd(AdResponse2 currentAd) {
        this.currentAd = currentAd;
    }
}
