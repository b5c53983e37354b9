package obtalio;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.common.utils.LogUtils;
import com.ly.multi.http.Imageloader;
import com.ly.multi.utils.view.RecShapeLinearLayout;
import com.ly.multi.utils.view.RecShapeTextView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Reward video player: plays the cached video file (AdConfig2.getVideoPath()) on a SurfaceView, with
 * a countdown, a speaker (mute) icon, a skip button and an info card with icon, title, text and
 * install button. It tells the VideoController registered under the ad's flag when playback
 * starts, how far it is in percent and when it ends.
 */
public class VideoAdView extends BaseAdView {
    private final AdConfig2 config;
    private final FrameLayout root;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Timer timer = new Timer();
    private final TimerTask timerTask;
    private final TextView countDown;
    private final SpeakerView speakerView;
    private final InfoCard infoCard;
    private final RecShapeTextView installButton;

    public VideoAdView(Activity activity, AdConfig2 config, final VideoListener2 listener) {
        super(activity);
        this.config = config;
        root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);

        SurfaceView surfaceView = new SurfaceView(activity);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        FrameLayout.LayoutParams surfaceParams = new FrameLayout.LayoutParams(-1, -1);
        surfaceParams.gravity = Gravity.CENTER;
        root.addView(surfaceView, surfaceParams);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), 0);
        root.addView(topBar, new FrameLayout.LayoutParams(-1, -2));

        countDown = darkLabel(activity);
        topBar.addView(countDown, new LinearLayout.LayoutParams(-2, -2));

        speakerView = new SpeakerView(activity, Color.WHITE, dpToPx(2));
        speakerView.setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));
        // Mutes or unmutes this player only; the system volume is left alone.
        speakerView.setOnClickListener(v -> {
            boolean mute = !speakerView.isClose();
            mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
            speakerView.setClose(mute).invalidate();
        });
        LinearLayout.LayoutParams speakerParams = new LinearLayout.LayoutParams(dpToPx(32), dpToPx(32));
        speakerParams.leftMargin = dpToPx(10);
        topBar.addView(speakerView, speakerParams);

        topBar.addView(new TextView(activity), new LinearLayout.LayoutParams(0, 1, 1));
        TextView skip = darkLabel(activity);
        skip.setText("跳过");
        skip.setOnClickListener(v -> listener.onSkip());
        topBar.addView(skip, new LinearLayout.LayoutParams(-2, -2));

        infoCard = new InfoCard(activity);
        installButton = infoCard.button;
        installButton.setOnClickListener(v -> listener.onInstallClick());
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(-1, -2);
        cardParams.gravity = Gravity.BOTTOM;
        cardParams.setMargins(dpToPx(12), 0, dpToPx(12), dpToPx(12));
        root.addView(infoCard.getContainer(), cardParams);
        new Imageloader(activity).url(config.getAppIcon()).width(dpToPx(48)).height(dpToPx(48)).into(infoCard.icon).load();
        infoCard.title.setText(config.getTitle());
        infoCard.desc.setText(config.getDescription());

        // Ticks off the main thread; the work is done on it, and not once the activity is gone
        // (its onDestroy releases the player).
        timerTask = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> {
                    if (!activity.isDestroyed() && mediaPlayer.isPlaying()) {
                        showProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                    }
                });
            }
        };
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            showProgress(0, mp.getDuration());
            VideoController controller = controller();
            if (controller != null) {
                controller.onPlayStart();
            }
            timer.schedule(timerTask, 500, 500);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            timerTask.cancel();
            countDown.setText("0");
            VideoController controller = controller();
            if (controller != null) {
                controller.onPlayComplete();
            }
            listener.onVideoEnd();
        });
        // A file that can't be played is handled here, so it does not count as played to the end.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            LogUtils.log("video error", what + "," + extra);
            return true;
        });
        try {
            mediaPlayer.setDataSource(config.getVideoPath());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            LogUtils.log("video error", e.getMessage());
        }
    }

    private TextView darkLabel(Activity activity) {
        RecShapeTextView label = new RecShapeTextView(activity);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(14));
        label.setPadding(dpToPx(10), dpToPx(4), dpToPx(10), dpToPx(4));
        label.setRadiusCorner(dpToPx(Constants.CORNER_RADIUS_LARGE)).setColorFill(0x66000000).setBg();
        return label;
    }

    private VideoController controller() {
        return (VideoController) CallbackRegistry.getInstance().findCallback(config.getFlag(), VideoController.class);
    }

    /** Seconds left in the countdown, and the percent played to the controller. */
    private void showProgress(int position, int duration) {
        countDown.setText(String.valueOf((duration - position + 999) / 1000));
        VideoController controller = controller();
        if (controller != null && duration > 0) {
            controller.onPlayProgress(position * 100 / duration);
        }
    }

    public interface VideoListener2 {
        void onSkip();

        void onVideoEnd();

        void onInstallClick();
    }

    /**
     * The white card at the bottom: app icon, title and text, and the install button.
     */
    public class InfoCard {
        private final RecShapeLinearLayout container;
        final ImageView icon;
        final TextView title;
        final TextView desc;
        final RecShapeTextView button;

        InfoCard(Activity activity) {
            container = new RecShapeLinearLayout(activity);
            container.setGravity(Gravity.CENTER_VERTICAL);
            container.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
            container.setRadiusCorner(dpToPx(Constants.CORNER_RADIUS_SMALL)).setColorFill(Constants.COLOR_WHITE).setBg();

            icon = new ImageView(activity);
            container.addView(icon, new LinearLayout.LayoutParams(dpToPx(48), dpToPx(48)));

            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0, -2, 1);
            textsParams.setMargins(dpToPx(10), 0, dpToPx(10), 0);
            container.addView(texts, textsParams);
            title = new TextView(activity);
            title.setTextColor(Constants.COLOR_DARK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(16));
            title.setSingleLine(true);
            texts.addView(title);
            desc = new TextView(activity);
            desc.setTextColor(Constants.COLOR_GRAY);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(13));
            desc.setMaxLines(2);
            texts.addView(desc);

            button = new RecShapeTextView(activity);
            button.setTextColor(Constants.COLOR_WHITE);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(14));
            button.setGravity(Gravity.CENTER);
            button.setPadding(dpToPx(14), dpToPx(6), dpToPx(14), dpToPx(6));
            button.setRadiusCorner(dpToPx(Constants.CORNER_RADIUS_LARGE)).setColorFill(Constants.COLOR_PRIMARY).setBg();
            button.setText("安装");
            container.addView(button, new LinearLayout.LayoutParams(-2, -2));
        }

        public ViewGroup getContainer() {
            return container;
        }
    }

    public FrameLayout getRoot() {
        return root;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public Timer getTimer() {
        return timer;
    }

    public TimerTask getTimerTask() {
        return timerTask;
    }

    public RecShapeTextView getInstallButton() {
        return installButton;
    }

    public InfoCard getInfoCard() {
        return infoCard;
    }

    public SpeakerView getSpeakerView() {
        return speakerView;
    }
}
