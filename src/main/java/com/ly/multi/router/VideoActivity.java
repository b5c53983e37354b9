/*
 * Full-screen video ad screen. It reads an AdConfig2 from the launching intent and builds the
 * player view, an exit confirm dialog and a volume monitor, then runs the ad's click action: web
 * page, deep link or download. Download progress arrives through onProgress and reset, which keep
 * the install button and, once set, the download panel button in step. Their downloading flag
 * stops a second download from starting. Playback pauses in onPause and resumes in onRestart, and
 * onDestroy releases the player, the timers, the registry entry and the download service binding.
 */
package com.ly.multi.router;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly.common.utils.LogUtils;
import com.ly.multi.utils.utils.PermissionUtils;
import com.ly.common.utils.ScreenUtils;
import com.ly.multi.utils.view.BaseDialog;

import obtalio.AdConfig2;
import obtalio.AdEventReporter;
import obtalio.CallbackRegistry;
import obtalio.CancelConfirmView;
import obtalio.ConfirmDialogCallback;
import obtalio.Constants;
import obtalio.ContainerCallback;
import obtalio.InterstitialAdView;
import obtalio.PermissionCallback;
import obtalio.VideoAdView;
import obtalio.VideoCallback;
import obtalio.VolumeCallback;
import obtalio.VolumeMonitor;

public class VideoActivity extends Activity implements ContainerCallback {
    private Bundle bundle;
    private AdConfig2 adInfo;
    private int screenState;
    private VideoAdView playerView;
    private FrameLayout rootLayout;
    /**
     * Set by onProgress and cleared by reset; while it is true, startDownload does nothing.
     */
    private boolean downloading = false;
    /**
     * These three are set from outside this class; onDestroy unbinds and stops the service only
     * when downloadIntent is non-null.
     */
    public DownloadService.DownloadBinder downloadBinder;
    public Intent downloadIntent;
    public ServiceConnection downloadConnection;
    private BaseDialog exitDialog;
    private CancelConfirmView exitDialogView;
    private VolumeMonitor volumeMonitor;
    /**
     * Null until setDownloadPanel is called, and every use checks for null.
     */
    private InterstitialAdView downloadPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry this bundle holding a serializable AdConfig2, or onCreate fails
        // with a NullPointerException or a ClassCastException.
        this.bundle = getIntent().getBundleExtra("INTENT_VIDEO_BUNDLE");
        adInfo = (AdConfig2) bundle.getSerializable("INTENT_VIDEO_SERIALIZ");
        screenState = adInfo.getScreenState();
        playerView = new VideoAdView(this, adInfo, new VideoCallback(this));
        setContentView(playerView.getRoot());
        rootLayout = playerView.getRoot();

        exitDialog = new BaseDialog(this);

        exitDialogView = new CancelConfirmView(this, new ConfirmDialogCallback(this));
        exitDialogView.getTitleView().setText("确定退出视频播放吗？\n将无法获得奖励");
        // The dialog width is 90% of the screen, so a screen 1080 px wide gives 972 px; neither
        // the back key nor a touch outside dismisses it.
        exitDialog.contentView(exitDialogView.getContainer())
                .layoutParams(new FrameLayout.LayoutParams((int) (getScreenWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT))
                .setBackCancel(false).canceledOnTouchOutside(false);

        volumeMonitor = new VolumeMonitor(this);
        volumeMonitor.setListener(new VolumeCallback(this));
        // When the device volume is already zero, the speaker icon starts in its closed state.
        if (volumeMonitor.getCurrentVolume() == 0) {
            playerView.getSpeakerView().setClose(true).invalidate();
        }
    }


    /**
     * Action type 1 opens the page in the web view, 2 downloads, 3 tries a deep link and falls back
     * to the page, or to a download when no page url is set.
     */
    public void runAdAction() {
        // Action types other than 1, 2 and 3 do nothing.
        switch (adInfo.getActionType()) {
            case 1:
                Intent intent1 = new Intent(VideoActivity.this, WebViewActivity.class);
                intent1.putExtra("INTENT_WEBVIEW_URL", adInfo.getLandingPage());
                startActivity(intent1);
                break;
            case 2:
                startDownload();
                break;
            case 3:
                // Any exception from parsing or starting the deep link, including no app to handle
                // it, falls back to the landing page if it is non-empty, and otherwise to a
                // download.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(adInfo.getDeepLink()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    if (adInfo.getLandingPage() != null &&
                            !adInfo.getLandingPage().equals("")) {
                        Intent intent2 = new Intent(VideoActivity.this, WebViewActivity.class);
                        intent2.putExtra("INTENT_WEBVIEW_URL", adInfo.getLandingPage());
                        startActivity(intent2);
                    } else {
                        startDownload();
                    }
                }
                break;
        }
    }

    private void startDownload() {
        if (!downloading) {
            // Requests the write permission through PermissionUtils, with a PermissionCallback
            // tied to this activity.
            com.ly.multi.utils.utils.PermissionUtils.checkWrite(this, new PermissionCallback(this));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes playback paused in onPause when the user returns, unless the video has ended
        // and the download panel is shown (start() would play it again from the beginning).
        if (downloadPanel == null) {
            playerView.getMediaPlayer().start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.log("onResume");
        // Registered on every resume and unregistered in onStop.
        volumeMonitor.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing player is paused, so a finished or not yet started video is left alone.
        if (playerView.getMediaPlayer().isPlaying()) {
            playerView.getMediaPlayer().pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        volumeMonitor.unregister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop comes before release, and the player must not be touched after release; the timer
        // and its task are then cancelled.
        playerView.getMediaPlayer().stop();
        playerView.getMediaPlayer().release();
        playerView.getTimer().cancel();
        playerView.getTimerTask().cancel();
        // Unregisters this activity from CallbackRegistry.
        CallbackRegistry.getInstance().unregister(this);
        if (downloadIntent != null) {
            unbindService(downloadConnection);
            stopService(downloadIntent);
        }
    }

    /**
     * The back key is swallowed, so it cannot be used to leave the video.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public String getKey() {
        // The key is this instance's hash code as a string.
        return String.valueOf(hashCode());
    }

    @Override
    public void onProgress(int progress) {
        // Each progress report marks a download as running and grays both buttons; for example,
        // progress 45 shows 下载中45%.
        downloading = true;
        playerView.getInstallButton().setColorFill(Constants.COLOR_GRAY).setBg();
        playerView.getInstallButton().setText("下载中" + progress + "%");
        if (downloadPanel != null) {
            downloadPanel.getButton().setColorFill(Constants.COLOR_GRAY).setBg();
            downloadPanel.getButton().setText("下载中" + progress + "%");
        }
    }

    @Override
    public void reset() {
        // Restores the idle state: primary color and install labels, and clears downloading so a
        // new download can start.
        downloading = false;
        playerView.getInstallButton().setColorFill(Constants.COLOR_PRIMARY).setBg();
        playerView.getInstallButton().setText("安装");
        if (downloadPanel != null) {
            downloadPanel.getButton().setColorFill(Constants.COLOR_PRIMARY).setBg();
            downloadPanel.getButton().setText("立即安装");
            // An event is reported only when the download panel exists.
            AdEventReporter.reportAdEvent(this, 3, 4, adInfo.getAdSource(), 2);
        }
    }

    protected int adaptDp(float dp) {
        // Both adapt helpers pass 360 to ScreenUtils as the reference value.
        return ScreenUtils.dpAdapt(this, dp, 360.0F);
    }

    protected int adaptSp(float sp) {
        return ScreenUtils.spAdapt(this, sp, 360.0F);
    }

    public int getScreenWidth() {
        return ScreenUtils.getScreenWidth(this);
    }

    public int getScreenHeight() {
        return ScreenUtils.getScreenHeight(this);
    }

    public AdConfig2 getAdInfo() {
        return adInfo;
    }

    public InterstitialAdView getDownloadPanel() {
        return downloadPanel;
    }

    public void setDownloadPanel(InterstitialAdView downloadPanel) {
        this.downloadPanel = downloadPanel;
    }

    public BaseDialog getExitDialog() {
        return exitDialog;
    }

    public VideoAdView getPlayerView() {
        return playerView;
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

}
