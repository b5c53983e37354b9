package obtalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.MultiConfigUtils;
import com.callevex.manager.MultiSdk;
import com.callevex.manager.multi.InterLoader;
import com.ly.multi.manager.AdManager;
import com.ly.multi.router.Container;
import com.ly.multi.router.LoadListener;
import com.ly.multi.router.WebViewActivity;
import com.ly.multi.router.bean.JgConfigBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The S2S ads (splash, banner, interstitial, reports, counts) from MultiSdk. */
@RunWith(RobolectricTestRunner.class)
public class S2sAdsTest {
    private StandInServer server;
    private Activity activity;
    private MultiSdk sdk;

    @Before
    public void start() {
        server = StandInServer.start(new File("stubs/inventory"));
        server.pointSettings();
        // Granted before init, which reads phone state and writes external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new MultiSdk();
        sdk.init(activity);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 × 100 ms; sleeps, then idles, so replies posted from network threads get run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean hit(String start) {
        return hits(start) > 0;
    }

    private long hits(String start) {
        return server.hits().stream().filter(h -> h.startsWith(start)).count();
    }

    /**
     * Depth-first search for the first TextView whose text starts with the prefix; null if none.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only an ImageView that has a drawable counts, so a found one means the image loaded.
     */
    private static ImageView imageIn(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = imageIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Rows of the event counter for one operation type (1 show, 2 click). */
    private long counted(int operationType) {
        // Sums all rows of one type; tests take it before and after and compare the difference.
        Cursor c = EventDbHelper.getInstance(activity).getDatabase().rawQuery(
                "select sum(operationCount) from event where operationType = ?",
                new String[]{String.valueOf(operationType)});
        c.moveToFirst();
        long n = c.getLong(0);
        c.close();
        return n;
    }

    @Test
    public void splashShowsOverWindowReportsClickAndCountdownDestroysIt() throws Exception {
        View decor = activity.getWindow().getDecorView();
        long shows = counted(1);
        long clicks = counted(2);
        sdk.showSplash(null);
        // Both the title on screen and the exposure report are needed before going on.
        await(() -> text(decor, "Star Farm") != null && hit("GET /exposure?slot=splash"));
        assertNotNull(text(decor, "Grow crops"));
        assertNotNull(imageIn(decor));
        assertEquals(shows + 1, counted(1));

        // The install button reports a click and opens WebViewActivity.
        text(decor, "立即安装").performClick();
        await(() -> hit("GET /click?slot=splash"));
        assertEquals(clicks + 1, counted(2));
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The countdown starts at 5; six seconds of looper time run it out and remove the splash.
        assertNotNull(text(decor, "跳过 5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(text(decor, "Star Farm"));
        await(() -> hit("GET /event?slot=splash&ad=0&report_event=close_ad"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerGoesIntoGroupAndCloseRemovesIt() throws Exception {
        FrameLayout group = new FrameLayout(activity);
        activity.setContentView(group);
        sdk.showBanner(group);
        await(() -> group.getChildCount() == 1);
        assertNotNull(imageIn(group));
        // The 16sp label is 32px at density 2, not scaled twice.
        assertEquals(32f, text(group, "立即安装").getTextSize(), 0.5f);

        ViewGroup banner = (ViewGroup) group.getChildAt(0);
        // The last child of the banner is its close control.
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        assertEquals(0, group.getChildCount());
        await(() -> hit("GET /event?slot=banner&ad=1&report_event=close_ad"));
    }

    @Test
    public void spotShowsAFreshDialogCardEachTimeLoadedOrLoadingAtOnce() throws Exception {
        // As BaseMain: one loadSpot at start, then pause and result ads one after the other.
        sdk.loadSpot();
        // interLoader is private; it is read reflectively to wait until the interstitial is
        // preloaded.
        Field loader = MultiSdk.class.getDeclaredField("interLoader");
        loader.setAccessible(true);
        await(() -> ((InterLoader) get(loader)).isReady());
        for (int n = 1; n <= 2; n++) {
            Dialog before = ShadowDialog.getLatestDialog();
            sdk.showSpot(null);
            // Waits for a new dialog, not the one left from the previous round, and for it to be
            // showing.
            await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            Dialog shown = ShadowDialog.getLatestDialog();
            View card = shown.getWindow().getDecorView();
            assertNotNull(text(card, "Racing Stars"));
            assertNotNull(text(card, "Drift through"));
            assertNotNull(imageIn(card));
            // Each show makes one ad request, so show n makes n in total.
            assertEquals(n, hits("POST /v1/s2s/ads"));
            // A final copy of n for use inside the lambda.
            int shows = n;
            await(() -> hits("GET /exposure?slot=inter") == shows);

            // The title's grandparent is the card root; its last child closes the dialog.
            ViewGroup root = (ViewGroup) text(card, "Racing Stars").getParent().getParent();
            root.getChildAt(root.getChildCount() - 1).performClick();
            assertFalse(shown.isShowing());
            await(() -> hits("GET /event?slot=inter&ad=2&report_event=close_ad") == shows);
        }
    }

    private Object get(Field field) {
        try {
            return field.get(sdk);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void everyTenthEventSendsItsCountToTheOperationServer() throws Exception {
        // Nine events send nothing; the tenth sends the count for that ad type.
        for (int i = 0; i < 9; i++) {
            AdEventReporter.reportAdEvent(activity, 2, 77, 0, 1);
        }
        // Gives an early send time to show up before it is checked as absent.
        Thread.sleep(300);
        assertFalse(hit("POST /advertis_api/adevent/operation"));
        AdEventReporter.reportAdEvent(activity, 2, 77, 0, 1);
        await(() -> hit("POST /advertis_api/adevent/operation?"));
        String sent = server.hits().stream().filter(h -> h.contains("/operation")).findFirst().get();
        assertTrue(sent, sent.contains("ad_type=77") && sent.contains("operationCount=10"));
    }

    @Test
    public void serverErrorAndWrongConfigReachOnLoadFailed() throws Exception {
        List<String> failed = new ArrayList<>();
        LoadListener listener = new LoadListener() {
            @Override
            public void onLoadSuccess(Container container) {
                failed.add("loaded");
            }

            @Override
            public void onLoadFailed(String msg) {
                failed.add(msg);
            }
        };
        // The server answers with this error code and message, which reaches onLoadFailed as is.
        server.setError(40001, "slot not found");
        AdManager.loadBanner(activity, MultiConfigUtils.getInstance().getConfig(), listener);
        await(() -> !failed.isEmpty());
        assertEquals("slot not found", failed.get(0));

        // A config of the wrong type fails at once, without any request, so no wait is needed.
        AdManager.loadInter(activity, new Object[]{"not a config"}, listener);
        assertEquals("传入的config不是jiguang对应的config对象", failed.get(1));

        // A cut-off reply, then a reply without ads for an unknown slot.
        server.setError(0, "");
        // The server cuts the ads reply short; the failure message must mention truncation.
        server.setCutAds(true);
        AdManager.loadBanner(activity, MultiConfigUtils.getInstance().getConfig(), listener);
        await(() -> failed.size() == 3);
        assertTrue(failed.get(2), failed.get(2).contains("truncated"));
        server.setCutAds(false);
        JgConfigBean config = (JgConfigBean) MultiConfigUtils.getInstance().getConfig()[0];
        String banner = config.getBannerId();
        config.setBannerId("no-such-slot");
        AdManager.loadBanner(activity, new Object[]{config}, listener);
        // The id is restored right after the call, so the load must already have read it.
        config.setBannerId(banner);
        await(() -> failed.size() == 4);
        assertEquals("没有返回广告", failed.get(3));
    }

    @Test
    public void eventDbFallsBackToDefaultPathWhenItsFolderCannotBeMade() throws Exception {
        // A file where the db folder should be makes createFile fail.
        assertTrue(new File(activity.getFilesDir(), "db").createNewFile());
        // The db folder can't be made because a file holds its name, so the database opens at the
        // default path.
        EventDbContext context = new EventDbContext(activity);
        SQLiteDatabase db = context.openOrCreateDatabase(EventDbHelper.DATABASE_NAME, 0, null);
        assertTrue(db.isOpen());
        assertEquals(activity.getDatabasePath(EventDbHelper.DATABASE_NAME).getPath(), db.getPath());
        db.close();
    }
}
