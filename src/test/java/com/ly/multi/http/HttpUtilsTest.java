package com.ly.multi.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.ly.multi.jiguang.JgBroadcastReceiver;
import com.ly.multi.router.DownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import obtalio.CallbackRegistry;
import obtalio.ContainerCallback;

/** The client's rules against a local server: params, body, file progress, failures, cancel. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    /**
     * 100000 zero bytes, enough for the download to report progress more than once.
     */
    private static final byte[] FILE = new byte[100000];
    private HttpServer server;
    private String base;
    /**
     * These two latches hold /slow open, so a cancel lands while the request is in flight.
     */
    private final CountDownLatch arrived = new CountDownLatch(1);
    private final CountDownLatch release = new CountDownLatch(1);

    /** Records what reached it, and whether on the main thread. */
    static class Rec extends StringCallbackImpl {
        String success;
        String fail;
        boolean canceled;
        boolean onMain;

        @Override public void onSuccess(Object result) {
            success = (String) result;
            // Noted so a test can check the callback was delivered on the main looper.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
        @Override public void onLoading(Object param, int percent, long total, long current) {}
        @Override public void onCancel(Object param, int percent, long total, long current) { canceled = true; }
        @Override public void onFail(String err) { fail = err; }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool, so a /slow handler blocked on release can't hold up other handlers.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/echo", ex -> {
            // Replies "METHOD query auth body"; a missing query or header prints as "null".
            byte[] out = (ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
                    + ex.getRequestHeaders().getFirst("Authorization") + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, FILE.length);
            ex.getResponseBody().write(FILE);
            ex.close();
        });
        server.createContext("/missing", ex -> {
            // Length -1 sends the status with no body.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.createContext("/slow", ex -> {
            arrived.countDown();
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("ok".getBytes());
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        // Released first so a blocked /slow handler can return before the server stops.
        release.countDown();
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 × 10 ms = 10 s, idling the main looper so posted callbacks run.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void getWithParamsAnswersOnMainLooper() throws Exception {
        Rec rec = new Rec();
        HttpUtils.getInstance().get(base + "echo").param("report_event", "close ad").param("n", 3).enqueue(rec);
        waitFor(() -> rec.success != null);
        // The space is sent as '+', the int as text; no Authorization header and an empty body.
        assertEquals("GET report_event=close+ad&n=3 null ", rec.success);
        assertTrue(rec.onMain);
    }

    @Test
    public void postSendsBody() throws Exception {
        Rec rec = new Rec();
        HttpUtils.getInstance().post(base + "echo").header("Authorization", "Basic a2V5").body("hello".getBytes()).enqueue(rec);
        waitFor(() -> rec.success != null);
        // No params are added on this POST, so the query is null and the bytes travel in the body.
        assertEquals("POST null Basic a2V5 hello", rec.success);
    }

    @Test
    public void fileDownloadReportsProgress() throws Exception {
        // sub/dir does not exist yet, so the download has to create the parent folders.
        String path = RuntimeEnvironment.getApplication().getCacheDir() + "/sub/dir/f.bin";
        List<Integer> percents = new ArrayList<>();
        File[] done = new File[1];
        HttpUtils.getInstance().get(base + "app.apk").enqueue(new FileCallbackImpl(path) {
            @Override public void onSuccess(Object result) { done[0] = (File) result; }
            @Override public void onLoading(Object param, int percent, long total, long current) { percents.add(percent); }
            @Override public void onCancel(Object param, int percent, long total, long current) {}
            @Override public void onFail(String err) {}
        });
        waitFor(() -> done[0] != null);
        assertEquals(FILE.length, new File(path).length());
        // The last report is 100 and there is more than one, so progress came in steps.
        assertEquals(100, (int) percents.get(percents.size() - 1));
        assertTrue(percents.size() > 1);
    }

    @Test
    public void errorStatusAndRefusedConnectionFail() throws Exception {
        Rec notFound = new Rec();
        HttpUtils.getInstance().get(base + "missing").enqueue(notFound);
        int port;
        // Takes a free port and closes the socket, so nothing listens there and the connect is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Rec refused = new Rec();
        HttpUtils.getInstance().get("http://127.0.0.1:" + port + "/x").enqueue(refused);
        waitFor(() -> notFound.fail != null && refused.fail != null);
        // The failure text carries the HTTP status.
        assertTrue(notFound.fail, notFound.fail.contains("404"));
        assertNull(notFound.success);
        assertNull(refused.success);
    }

    @Test
    public void cancelByTagGivesCancelNotSuccess() throws Exception {
        Rec rec = new Rec();
        HttpUtils.getInstance().get(base + "slow").tag("ad").enqueue(rec);
        // Waits until the request has reached the handler, so the cancel hits a live call.
        assertTrue(arrived.await(10, TimeUnit.SECONDS));
        HttpUtils.getInstance().cancelByTag("ad");
        // The reply is let go only after the cancel, so it arrives and has to be dropped.
        release.countDown();
        waitFor(() -> rec.canceled);
        // Gives a late onSuccess time to be posted and run; success must still be null.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(rec.success);
    }

    @Test
    public void downloadServiceSavesApkAndStartsInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.setupService(DownloadService.class);
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service.onBind(new Intent());
        JgBroadcastReceiver receiver = new JgBroadcastReceiver();
        CallbackRegistry.getInstance().register(receiver);
        List<Integer> progress = new ArrayList<>();
        binder.setCallback(new ContainerCallback() {
            @Override public void reset() {}
            @Override public void onProgress(int p) { progress.add(p); }
            @Override public String getKey() { return "k"; }
        });
        // The receiver's key ties the download to the registered receiver.
        binder.download(base + "app.apk", receiver.getKey());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        // Saved under external storage in MultiDataAdSdk, named after the last part of the URL.
        File apk = new File(Environment.getExternalStorageDirectory(), "MultiDataAdSdk/app.apk");
        assertEquals(FILE.length, apk.length());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
        // The content URI is the provider authority followed by the file's absolute path.
        assertEquals("content://com.game.main.routerfileprovider" + apk.getAbsolutePath(), started.getData().toString());
        assertEquals(100, (int) progress.get(progress.size() - 1));
        // A package-added receiver is registered, so the install can be noticed.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED).setData(android.net.Uri.parse("package:x"))));
    }
}
