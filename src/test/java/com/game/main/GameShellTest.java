package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.callevex.sdk.Configure;
import com.util.JniUtil;
import com.util.JsUtil;
import com.zl.properties.ICall;
import com.zl.properties.MyApplication;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.uc.gamesdk.UCGameSdk;

/** The game shell: start, exit, pay, script bridge, online config, terminate. */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    /**
     * Built fresh for each test, so the app start the first test checks runs again every time.
     */
    private GameMain game;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the shell's whole start path has run before
        // any test body.
        game = Robolectric.buildActivity(GameMain.class).setup().get();
        // Work the start posts to the main looper, such as toasts and ad callbacks, runs only once
        // the looper is idled.
        idle();
    }

    @After
    public void reset() {
        // The paid flag and the two config URLs are process-wide, so they are reset here to keep
        // one test's setting out of the next.
        UCGameSdk.setPaidForTest(false);
        System.clearProperty("umeng.online.url");
        System.clearProperty("ly.config.url");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches a substring of the message, so a longer log line still counts.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void appStartBuildsPayBridgeAndAdStack() {
        assertTrue(Configure.appContext instanceof MyApplication);
        assertTrue(logged("Configure", "online params from um online"));
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(JniUtil.getOpen());
        assertTrue(logged("BaseMain", "channel:uc"));
        assertTrue(logged("Uc-my", "showBanner isSuccess:true"));
        assertTrue(logged("Uc-my", "spot onReadyAd"));
    }

    @Test
    public void backKeyExitsThroughUcSdk() {
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The activity finishing shows the back key ran the exit path to its end.
        assertTrue(game.isFinishing());
    }

    @Test
    public void unpaidPurchaseFails() {
        // result[0] shows the callback ran at all; result[1] is the success flag it was given.
        boolean[] result = pay(2);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(result[0] && !result[1]);
    }

    @Test
    public void paidPurchaseSucceeds() {
        UCGameSdk.setPaidForTest(true);
        boolean[] result = pay(2);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(result[0] && result[1]);
        // Item 2 is logged to analytics at a price of 6.0.
        assertTrue(logged("UMGameAgent", "pay money:6.0"));
    }

    private boolean[] pay(int id) {
        // An array, because the anonymous callback can write to its slots but not to a local
        // variable.
        boolean[] result = new boolean[2];
        game.pay.action(id, new ICall() {
            @Override
            public void call(Activity act, boolean success, String code, int price, String orderId,
                             String action, String extra, String message) {
                result[0] = true;
                result[1] = success;
            }
        });
        // The pay callback arrives through the main looper, so without this idle both slots stay
        // false.
        idle();
        return result;
    }

    @Test
    public void scriptBridgeReachesPayUmengAndScript() {
        JsUtil.callPay(1);
        idle();
        // The paid flag is left false here, so this is the unpaid result for item 1 as the script
        // receives it.
        assertEquals("cpp_Calljs(1,0)", last());
        JsUtil.callLevel("main", 3, 2);
        assertTrue(logged("UMGameAgent", "failLevel main_3"));
        JsUtil.gameAction("open_shop");
        assertTrue(logged("MobclickAgent", "onEvent open_shop"));
    }

    private static String last() {
        // Read under the list's own lock so the last line is not taken while another thread is
        // adding one.
        synchronized (Cocos2dxJavascriptJavaBridge.LINES) {
            return Cocos2dxJavascriptJavaBridge.LINES.get(Cocos2dxJavascriptJavaBridge.LINES.size() - 1);
        }
    }

    @Test
    public void onlineConfigIsStoredAndReadByScript() throws Exception {
        // Local file: URIs take the place of the online sources and are read when initApplication
        // runs.
        System.setProperty("umeng.online.url", json("{\"isOpenVideo\":\"true\",\"level_max\":\"30\"}"));
        System.setProperty("ly.config.url", json("{\"key_exchange_visible\":\"true\"}"));
        Configure.initApplication(RuntimeEnvironment.getApplication());
        // The fetch runs off the test thread; this polls for up to 100 × 100 ms = 10 s, until both
        // flags read 1.
        for (int i = 0; i < 100 && JsUtil.getValue2("show_DuiHuan") + JsUtil.getValue2("isOpenVideo") < 2; i++) {
            Thread.sleep(100);
        }
        // The string "true" is read back as 1 and "30" as the number 30.
        assertEquals(1, JsUtil.getValue2("isOpenVideo"));
        assertEquals(30, JsUtil.getValue2("level_max"));
        // key_exchange_visible from the second source is read through the name show_DuiHuan.
        assertEquals(1, JsUtil.getValue2("show_DuiHuan"));
        // The values are also kept as strings in shared preferences, under um_online_config.
        assertEquals("30", RuntimeEnvironment.getApplication().getSharedPreferences("um_online_config", 0).getString("level_max", null));
    }

    @Test
    public void emptyOnlineConfigStillReachesConfigure() throws Exception {
        System.setProperty("umeng.online.url", json("{}"));
        System.setProperty("ly.config.url", json("{}"));
        // Clears the start-up logs from @Before so they can't satisfy the waits below.
        ShadowLog.clear();
        Configure.initApplication(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && !(logged("Configure", "from um online: 0") && logged("Configure", "from ly remote")); i++) {
            Thread.sleep(100);
        }
        // The count logged for an empty object is 0, yet the configure step is still reached.
        assertTrue(logged("Configure", "online params from um online: 0"));
        assertTrue(logged("Configure", "online params from ly remote"));
    }

    /**
     * Writes the text to a temp file deleted at JVM exit and returns its file: URI.
     */
    private static String json(String text) throws Exception {
        File f = File.createTempFile("online", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f.toURI().toString();
    }

    /**
     * onTerminate is never called by the framework on devices, so the test calls it directly.
     */
    @Test
    public void terminateReachesAnalytics() {
        ((MyApplication) RuntimeEnvironment.getApplication()).onTerminate();
        assertTrue(logged("MobclickAgent", "onKillProcess"));
    }
}
