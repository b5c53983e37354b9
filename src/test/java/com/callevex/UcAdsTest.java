package com.callevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sirius.nga.properties.NGAVideoController;

import com.callevex.entry.AdIdModel;
import com.callevex.manager.UCAdSdk;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.game.main.GameMain;
import com.util.JsUtil;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The UC (NGA) ads, from the app's start and the script bridge. */
@RunWith(RobolectricTestRunner.class)
public class UcAdsTest {
    private StandInServer server;
    private GameMain game;

    @Before
    public void start() {
        server = StandInServer.start(new File("stubs/inventory"));
        server.pointSettings();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        game = Robolectric.buildActivity(GameMain.class).setup().get();
        idle();
    }

    @After
    public void stop() {
        System.clearProperty("nga.native.image");
        System.clearProperty("nga.native.logo");
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    private ViewGroup decor() {
        return (ViewGroup) game.getWindow().getDecorView();
    }

    /** The view whose text starts with prefix, under group; null if none. */
    private static TextView text(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), prefix);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String lastScriptLine() {
        synchronized (Cocos2dxJavascriptJavaBridge.LINES) {
            return Cocos2dxJavascriptJavaBridge.LINES.get(Cocos2dxJavascriptJavaBridge.LINES.size() - 1);
        }
    }

    @Test
    public void startShowsBannerAndInterstitialCloses() {
        TextView banner = text(decor(), "NGA banner uc_banner");
        assertNotNull(banner);
        assertTrue(logged("Uc-my", "onShowAd"));
        // The interstitial loaded at the start is shown at once.
        UCAdSdk.getInstance().showSpot(null);
        Dialog spot = ShadowDialog.getLatestDialog();
        assertTrue(spot.isShowing());
        assertTrue(logged("Uc-my", " spot onShowAd"));
        // The banner's close mark hides the banner.
        View bannerView = (View) banner.getParent().getParent();
        ((ViewGroup) banner.getParent()).getChildAt(1).performClick();
        assertTrue(logged("Uc-my", "onCloseAd"));
        assertEquals(View.GONE, bannerView.getVisibility());
    }

    @Test
    public void interstitialClosedIsLoadedAgainOnNextShow() {
        UCAdSdk.getInstance().showSpot(null);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), " × ").performClick();
        assertTrue(logged("Uc-my", " spot onCloseAd"));
        ShadowLog.clear();
        UCAdSdk.getInstance().showSpot(null);
        assertFalse(logged("Uc-my", " spot onShowAd"));
        idle();
        assertTrue(logged("Uc-my", " spot onRequestAd"));
        assertTrue(logged("Uc-my", " spot onShowAd"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void splashShownThenClearedAfterFiveSeconds() {
        FrameLayout group = new FrameLayout(game);
        UCAdSdk.getInstance().showSplash(group);
        idle();
        assertTrue(logged("Uc-my", "splash  onShowAd"));
        assertNotNull(text(group, "NGA splash uc_splash"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(0, group.getChildCount());
    }

    @Test
    public void nativeOnePicPlacedWithItsImage() throws InterruptedException {
        System.setProperty("nga.native.image", server.baseUrl() + "img/inter.png");
        System.setProperty("nga.native.logo", server.baseUrl() + "img/icon.png");
        JsUtil.showNativeView(0.3f);
        await(() -> logged("JniUtil", "native view shown"));
        assertTrue(logged("JniUtil", "native view shown at 0.3"));
        assertTrue(logged("NGASDK", "exposure " + server.baseUrl() + "img/inter.png"));
        ViewGroup view = (ViewGroup) decor().getChildAt(decor().getChildCount() - 1);
        assertNotNull(((ImageView) view.getChildAt(0)).getDrawable());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals((int) (game.getResources().getDisplayMetrics().heightPixels * 0.3f), lp.topMargin);
        JsUtil.closeNativeView();
        idle();
        assertEquals(null, view.getParent());
    }

    @Test
    public void nativeWithoutAdFallsBackToLyOnePic() throws InterruptedException {
        JsUtil.showNativeView(0.2f);
        await(() -> logged("JniUtil", "native view"));
        assertTrue(logged("原生广告加载失败uc-i", "no native ad"));
        assertTrue(logged("JniUtil", "native view shown at 0.2"));
        assertTrue(server.hits().stream().anyMatch(h -> h.startsWith("GET /id/config_vivo.json")));
    }

    @Test
    public void rewardVideoWatchedOrClosedEarly() {
        JsUtil.callAndroid(7);
        idle();
        assertTrue(NGAVideoController.finishShownForTest(true));
        assertEquals("cpp_Calljs(7,1)", lastScriptLine());
        // The controller is released after the close.
        assertFalse(NGAVideoController.finishShownForTest(true));
        JsUtil.callAndroid(8);
        idle();
        assertTrue(NGAVideoController.finishShownForTest(false));
        assertEquals("cpp_Calljs(8,0)", lastScriptLine());
        // A video that fails to load answers no reward as well.
        AdIdModel uc = MySDK.getIdModel(PChannel.TAG_UC);
        String videoId = uc.getAwardid();
        uc.put("awardid", "");
        JsUtil.callAndroid(9);
        idle();
        uc.put("awardid", videoId);
        assertEquals("cpp_Calljs(9,0)", lastScriptLine());
    }
}
