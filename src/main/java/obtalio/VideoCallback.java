/*
 * Reacts to the video ad view's playback events on behalf of VideoActivity. A skip shows the
 * activity's exit dialog when one exists. The end of playback replaces the info card with a
 * full-screen InterstitialAdView filled from the ad's title, description and image. An install tap
 * runs the activity's ad action.
 */
package obtalio;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly.multi.http.Imageloader;
import com.ly.multi.router.VideoActivity;
import com.ly.common.utils.LogUtils;

public class VideoCallback implements VideoAdView.VideoListener2 {
    final VideoActivity activity;

    public VideoCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkip() {
        if (activity.getExitDialog() != null) {
            activity.getExitDialog().show();
        }
    }

    @Override
    public void onVideoEnd() {
        // The info card's container comes off the root layout first, and the end panel is then
        // added full screen over what remains.
        activity.getRootLayout().removeView(activity.getPlayerView().getInfoCard().getContainer());
        LogUtils.log("视频播放完毕");

        // VideoFinishCallback receives this callback, so the panel's actions reach the same
        // activity.
        activity.setDownloadPanel(new InterstitialAdView(activity,new VideoFinishCallback(this)));
        activity.getDownloadPanel().getTitle().setText(activity.getAdInfo().getTitle());
        activity.getDownloadPanel().getDesc().setText(activity.getAdInfo().getDescription());

        // The image URL is the app icon, and falls back to the ad image when there is none;
        // without an app icon the button reads "查看详情" instead of "立即安装".
        String imgUrl = activity.getAdInfo().getAppIcon();
        if (imgUrl == null || imgUrl.equals("")) {
            activity.getDownloadPanel().getButton().setText("查看详情");
            imgUrl = activity.getAdInfo().getImage();
        } else {
            activity.getDownloadPanel().getButton().setText("立即安装");
        }
        new Imageloader(activity).url(imgUrl).width(500).height(500).into(activity.getDownloadPanel().getImage()).load();//这里 对图片比例做了限制

        activity.getRootLayout().addView(activity.getDownloadPanel().getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


    }

    @Override
    public void onInstallClick() {
        activity.runAdAction();

    }

}
