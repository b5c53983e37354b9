/*
 * Drives the ad SDK under Robolectric against a local HTTP server started once for the class. It
 * covers the reward video and its rewards, skip confirmation, the deep-link fallback to the
 * landing page, the in-app web page, and an apk download through to install. The server's hit log
 * is shared by every test, and tests assert on the number of recorded hits containing a fragment.
 * Asynchronous work is awaited by polling, which sleeps and then drains the main looper. openVideo
 * loads and shows a video ad and builds the VideoActivity from the intent it started; tests then
 * move the looper clock forward with idleFor.
 */
package obtalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callevex.manager.MultiSdk;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.multi.MultiVideoContainer;
import com.ly.multi.router.DownloadService;
import com.ly.multi.router.VideoActivity;
import com.ly.multi.router.WebViewActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Reward video, click actions, landing page and apk download, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoAndClickTest {
    /**
     * Hits accumulate across tests, so tests either compare against a count taken before acting or
     * match a fragment that only one test produces.
     */
    private static StandInServer server;
    private Application app;
    private Activity activity;

    @BeforeClass
    public static void startServer() {
        // Started before any test runs, so the SDK loads below have a server that answers.
        server = StandInServer.start(new File("stubs/inventory"));
        server.pointSettings();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any SDK call so permission checks for phone state and external storage
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup runs create, start and resume; this plain Activity is the host handed to the SDK,
        // and the intents it starts are read back through its shadow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; callbacks posted to the main thread reach the
        // test only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks done first, so a condition that is already true returns at once; otherwise it tries
     * up to 100 times, sleeping 100 ms each time, for about ten seconds, and drains the main
     * looper after each sleep. It fails the test if done is still false at the end.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Counts the recorded hits that contain part anywhere.
     */
    private static long hits(String part) {
        return server.hits().stream().filter(h -> h.contains(part)).count();
    }

    /**
     * Depth-first search that checks the view itself and then each child in order, returning the
     * first TextView whose text equals text exactly; gives null when nothing matches or view is
     * null.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Loads the video ad as the game does, shows it and opens the VideoActivity it starts. */
    private ActivityController<VideoActivity> openVideo(List<String> got) throws Exception {
        MultiVideoContainer video = new MultiVideoContainer();
        video.loadVideoAD(activity, new VideoADListener() {
            public void onReward() { got.add("reward"); }
            public void onNoReward() { got.add("noReward"); }
            public void onReady() { got.add("ready"); }
        });
        // show is called only after onReady arrives; the await fails the test if that takes longer
        // than about ten seconds.
        await(() -> got.contains("ready"));
        video.show();
        // Robolectric records the intent that show starts instead of launching it, so the activity
        // is built by hand from that intent below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // The ad arrives as a Serializable inside a bundle extra, and its video path must name a
        // non-empty file already on disk.
        AdConfig2 ad = (AdConfig2) intent.getBundleExtra("INTENT_VIDEO_BUNDLE").getSerializable("INTENT_VIDEO_SERIALIZ");
        assertTrue(new File(ad.getVideoPath()).length() > 0);
        // Registers the file with ShadowMediaPlayer as 8000 ms long with no preparation delay;
        // these 8 seconds drive the countdown and the quarter mark checked later.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ad.getVideoPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        return Robolectric.buildActivity(VideoActivity.class, intent).setup();
    }

    @Test
    public void videoWatchedToTheEndRewardsAndShowsEndCard() throws Exception {
        List<String> got = new ArrayList<>();
        // Taken before playing, so the awaits below see only the hits this test produces.
        long starts = hits("slot=video&ad=3&event=start");
        long quarters = hits("slot=video&ad=3&event=25");
        long ends = hits("slot=video&ad=3&event=end");
        ActivityController<VideoActivity> controller = openVideo(got);
        VideoActivity video = controller.get();
        View screen = video.getRootLayout();
        idle();
        assertTrue(video.getPlayerView().getMediaPlayer().isPlaying());
        await(() -> hits("slot=video&ad=3&event=start") > starts);
        assertNotNull(text(screen, "Castle Heroes"));
        assertNotNull(text(screen, "8"));

        // 3000 ms of 8000 leaves 5 on the countdown and passes the 25% mark at 2000 ms, so the
        // quarter event is sent, but no reward is given yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        await(() -> text(screen, "5") != null && hits("slot=video&ad=3&event=25") > quarters);
        assertFalse(got.contains("reward"));

        // Adds 5500 ms for 8500 ms in total, past the 8000 ms end, so playback completes: a single
        // reward follows ready, and the end card takes over from the bottom install label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("[ready, reward]", got.toString());
        await(() -> hits("slot=video&ad=3&event=end") > ends);
        assertNull(text(screen, "安装"));
        assertNotNull(text(video.getDownloadPanel().getRoot(), "立即安装"));
        assertEquals("Build your castle and lead the heroes", video.getDownloadPanel().getDesc().getText().toString());

        // The end card's button runs the ad's action: DEEPLINK2 with no app for the link opens the page.
        shadowOf(app).checkActivities(true);
        video.getDownloadPanel().getButton().performClick();
        Intent page = shadowOf(video).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "landing.html", page.getStringExtra("INTENT_WEBVIEW_URL"));
        // Back from the page, the ended video is not played again behind the end card.
        controller.pause().stop().restart();
        assertFalse(video.getPlayerView().getMediaPlayer().isPlaying());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void skipAsksFirstAndConfirmGivesNoReward() throws Exception {
        List<String> got = new ArrayList<>();
        VideoActivity video = openVideo(got).get();
        idle();
        // The first tap on skip opens a confirmation dialog instead of leaving.
        text(video.getRootLayout(), "跳过").performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The 16sp buttons are 32px at density 2, not scaled twice.
        assertEquals(32f, text(dialog, "取消").getTextSize(), 0.5f);
        // Cancel only closes the dialog; the activity stays open.
        text(dialog, "取消").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(video.isFinishing());

        text(video.getRootLayout(), "跳过").performClick();
        // Confirm ends the ad without a reward: noReward follows ready and the activity finishes.
        text(dialog, "确定").performClick();
        assertEquals("[ready, noReward]", got.toString());
        assertTrue(video.isFinishing());
    }

    @Test
    public void videoAdWithoutEventOrTrackingUrlsStillOpensAndStarts() {
        // The response carries only an interaction type and no event or tracking urls; the test
        // passes if show and onPlayStart do not throw.
        VideoLoader loader = new VideoLoader(activity);
        loader.setCurrentAd(new AdResponse2.AdResponseBuilder().setInteraction("SURFING").build());
        loader.show();
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        loader.onPlayStart();
    }

    @Test
    public void deepLinkWithoutAppReportsFailureAndOpensLandingPage() throws Exception {
        // Unresolvable intents throw under this setting, so a deep link to an app that is not
        // installed fails.
        shadowOf(app).checkActivities(true);
        MultiSdk sdk = new MultiSdk();
        sdk.init(activity);
        sdk.showSpot(null);
        await(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Racing Stars") != null);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView button = text(card, "立即安装");
        button.performClick();
        // The failure report is matched with the same spelling the code sends; exactly one is
        // expected, and no success report may appear.
        await(() -> hits("GET /event?slot=inter&ad=2&report_event=deeplink_faild") == 1);
        assertEquals(0, hits("deeplink_succeeded"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "landing.html", page.getStringExtra("INTENT_WEBVIEW_URL"));
    }

    @Test
    public void landingPageLoadsShowsProgressAndHandsOtherSchemesOn() {
        String url = server.baseUrl() + "landing.html";
        // Built directly with the url extra under the same key that the deep-link fallback uses.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("INTENT_WEBVIEW_URL", url)).setup().get();
        WebView view = web.getWebLayout().getWebView();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the client callbacks are called by hand: 40%
        // progress reaches the bar, and a finished page hides it.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(40, web.getWebLayout().getProgressView().getProgress());
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        assertEquals(View.GONE, web.getWebLayout().getProgressView().getVisibility());

        // An http link stays in the WebView (false); any other scheme is handed to the system as
        // an implicit intent with no component (true).
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "next.html"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "demogame://open?ad=web"));
        Intent handed = shadowOf(web).getNextStartedActivity();
        assertEquals("demogame://open?ad=web", handed.getDataString());
        assertNull(handed.getComponent());

        // A download started in the page leaves as an intent whose data is the apk url.
        shadowOf(view).getDownloadListener().onDownloadStart(server.baseUrl() + "apk/demo.apk", "", "", "application/vnd.android.package-archive", 1);
        assertEquals(Uri.parse(server.baseUrl() + "apk/demo.apk"), shadowOf(web).getNextStartedActivity().getData());

        // With history present, back navigates the WebView and is consumed instead of closing the
        // activity.
        shadowOf(view).setCanGoBack(true);
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
    }

    @Test
    public void downloadClickEndsInInstallIntentAndInstallReport() throws Exception {
        // Robolectric connects bindService only to services registered this way, so the service is
        // built and its binder is mapped to the bind intent.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(activity, DownloadService.class),
                new ComponentName(app, DownloadService.class), service.onBind(null));
        FrameLayout group = new FrameLayout(activity);
        activity.setContentView(group);
        MultiSdk sdk = new MultiSdk();
        sdk.init(activity);
        sdk.showBanner(group);
        await(() -> text(group, "立即安装") != null);
        // A click on the banner view sends the download report and starts the download.
        group.getChildAt(0).performClick();
        await(() -> hits("GET /event?slot=banner&ad=1&report_event=download_app") == 1);

        Intent install = null;
        // Polls like await, but consumes every started activity and keeps only a view intent; any
        // other intents seen in between are dropped.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(100);
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            install = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is offered as a content uri under the app's file provider authority.
        assertEquals("com.game.main.routerfileprovider", install.getData().getAuthority());
        assertNotNull(text(group, "立即安装"));

        // A package-added broadcast for this package leads to exactly one install-success report.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.demo.blockpuzzle")));
        await(() -> hits("GET /event?slot=banner&ad=1&report_event=install_app_succeeded") == 1);
    }
}
