package com.ly.multi.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The ad client's HTTP entry: builds GET/POST requests and image loads, runs them on worker
 * threads (HttpURLConnection) and keeps the running ones so they can be cancelled by tag.
 * Callbacks are posted to the main thread.
 */
public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();

    /**
     * The cached pool has no thread limit, so there is one thread per concurrent request. Daemon
     * threads don't keep the process alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpUtils");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Copy-on-write lets cancelByTag remove while iterating, and lets workers call finished() at
     * the same time.
     */
    private final List<HttpRequest> calls = new CopyOnWriteArrayList<HttpRequest>();

    private HttpUtils() {
    }

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public HttpRequest get(String url) {
        return new HttpRequest("GET", url);
    }

    public HttpRequest post(String url) {
        return new HttpRequest("POST", url);
    }

    public Imageloader bitmap(Context context) {
        return new Imageloader(context);
    }

    /** Cancels every running request with this tag: their callbacks get onCancel. */
    public void cancelByTag(Object tag) {
        for (HttpRequest call : calls) {
            // A null tag matches nothing. Matching uses equals, so equal strings from different
            // places match.
            if (tag != null && tag.equals(call.getTag())) {
                // The request is removed before cancel(), so the later finished() call is a no-op.
                calls.remove(call);
                call.cancel();
            }
        }
    }

    /** Forgets the requests with this tag without stopping them, so cancelByTag no longer reaches them. */
    public void removeCallByTag(String tag) {
        for (HttpRequest call : calls) {
            if (tag != null && tag.equals(call.getTag())) {
                calls.remove(call);
            }
        }
    }

    void enqueue(final HttpRequest call) {
        // The request is added before it is submitted, so a cancelByTag right after enqueue
        // already finds it.
        calls.add(call);
        execute(new Runnable() {
            @Override
            public void run() {
                call.execute();
            }
        });
    }

    void finished(HttpRequest call) {
        calls.remove(call);
    }

    void execute(Runnable work) {
        executor.execute(work);
    }

    static void post(Runnable work) {
        // This always runs on the main thread, whatever thread calls it.
        new Handler(Looper.getMainLooper()).post(work);
    }
}
