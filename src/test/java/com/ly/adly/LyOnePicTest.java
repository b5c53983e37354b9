package com.ly.adly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ly.adly.bean.Config_vivoBean;
import com.ly.adly.common.LoadListener;
import com.ly.common.utils.SerializableUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The Ly one-pic ad through LyManager against the stand-in config server. */
@RunWith(RobolectricTestRunner.class)
public class LyOnePicTest {
    /**
     * Serves files under stubs/inventory and records each request as "METHOD path?query".
     */
    private StandInServer server;
    private Activity activity;
    private ViewGroup loaded;
    private String failed;

    /**
     * Exactly one of loaded or failed is expected per load; waitFor stops when either is set.
     */
    private final LoadListener listener = new LoadListener() {
        @Override
        public void onLoadSuccess(ViewGroup adLayout) {
            loaded = adLayout;
        }

        @Override
        public void onLoadFailed(int errorCode, String errorMsg) {
            // The code comes first, so tests check the outcome with a prefix such as "3 ".
            failed = errorCode + " " + errorMsg;
        }
    };

    @Before
    public void setUp() {
        server = StandInServer.start(new File("stubs/inventory"));
        // Points the app's settings at this server, so no real hosts are reached.
        server.pointSettings();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsCountsClicksAndUsesCache() throws Exception {
        load("one");
        ImageView image = (ImageView) loaded.getChildAt(0);
        assertNotNull(image.getDrawable());
        // The first load makes one config request and one image fetch.
        assertEquals(1, hits("GET /id/config_vivo.json?umid="));
        assertEquals(1, hits("GET /img/ly1280.png"));
        // The channel goes out as a query parameter on some request.
        assertTrue(server.hits().toString().contains("channel=uc"));

        LyManager.init(activity).show("one");
        // show attaches the loaded layout directly to the window's decor view.
        assertSame(activity.getWindow().getDecorView(), loaded.getParent());
        // Clicking the image opens the market page for the package named in the config.
        image.performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.demo.fruitlink", market.getDataString());
        // The second child is the close control; it detaches the layout again.
        loaded.getChildAt(1).performClick();
        assertNull(loaded.getParent());

        // The counts were used up and saved: show 5 -> 4, click 2 -> 1.
        File cache = new File(activity.getCacheDir(), "config_vivo.json");
        Config_vivoBean.ListBean entry = ((Config_vivoBean) SerializableUtils.file2Obj(cache)).getList().get(0);
        assertEquals(4, entry.getShow());
        assertEquals(1, entry.getClick());

        // The entry still has counts left: a new load shows it without asking for the config.
        loaded = null;
        load("one");
        LyManager.init(activity).show("one");
        // Still one config request in total: the cached entry served the second load.
        assertEquals(1, hits("GET /id/config_vivo.json"));
        entry = ((Config_vivoBean) SerializableUtils.file2Obj(cache)).getList().get(0);
        // The second show uses one more: 4 -> 3.
        assertEquals(3, entry.getShow());
    }

    @Test
    public void badJsonEmptyPushAndNoUrlFail() throws Exception {
        // An HTML page is not JSON, so the load fails with code 3.
        System.setProperty("ly.online.url", server.baseUrl() + "landing.html");
        LyManager.init(activity).load("bad", "my", 0.1f, 1f, listener);
        waitFor();
        assertTrue(failed, failed.startsWith("3 "));
        assertNull(loaded);

        failed = null;
        // A config whose list is empty fails with the same code 3.
        System.setProperty("ly.online.url", server.baseUrl() + "id/config_empty.json");
        LyManager.init(activity).load("empty", "my", 0.1f, 1f, listener);
        waitFor();
        assertTrue(failed, failed.startsWith("3 "));

        failed = null;
        // With no URL at all the code is 1 and nothing is loaded.
        System.setProperty("ly.online.url", "");
        LyManager.init(activity).load("none", "my", 0.1f, 1f, listener);
        waitFor();
        assertTrue(failed, failed.startsWith("1 "));
        assertNull(loaded);
    }

    @Test
    public void missingImageFails() throws Exception {
        // A cached entry whose image is not on the server: no config request, failure code 2.
        Config_vivoBean.ListBean entry = new Config_vivoBean.ListBean();
        entry.setImg1280(server.baseUrl() + "img/missing.png");
        entry.setShow(1);
        entry.setClick(1);
        Config_vivoBean bean = new Config_vivoBean();
        List<Config_vivoBean.ListBean> list = new ArrayList<Config_vivoBean.ListBean>();
        list.add(entry);
        bean.setList(list);
        SerializableUtils.obj2File(new File(activity.getCacheDir(), "config_vivo.json"), bean);
        LyManager.init(activity).load("gone", "my", 0.1f, 1f, listener);
        waitFor();
        assertTrue(failed, failed.startsWith("2 "));
        // The cache alone answered: no request went to /id/.
        assertEquals(0, hits("GET /id/"));
        assertEquals(1, hits("GET /img/missing.png"));
    }

    /**
     * Fails the test if the load reported failure; loaded is left set for the caller.
     */
    private void load(String tag) throws InterruptedException {
        LyManager.init(activity).load(tag, "my", 0.1f, 1f, listener);
        waitFor();
        assertNull(failed);
    }

    private void waitFor() throws InterruptedException {
        // At most 200 × 50 ms = 10 s, idling the main looper each pass so posted callbacks run.
        for (int i = 0; i < 200 && loaded == null && failed == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Counts requests starting with the prefix; "GET /id/" matches any config request.
     */
    private int hits(String prefix) {
        int n = 0;
        for (String hit : server.hits()) {
            if (hit.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }
}
