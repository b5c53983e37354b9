package com.ly.multi.http;

import com.ly.common.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import obtalio.SslUtils;
import obtalio.UrlUtils;

/**
 * One GET or POST, built by chaining: params go into the query string (also for POST), the body
 * is sent as is. {@link #enqueue(HttpCallback)} runs it on HttpUtils' worker threads.
 */
public class HttpRequest {
    private static final int MAX_REDIRECTS = 5;

    private final String method;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private byte[] body;
    private Object tag;
    private HttpCallback callback;
    /**
     * This flag and the connection are volatile because cancel() runs on the caller's thread while
     * execute() runs on a worker.
     */
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;
    /**
     * Starting at -1 makes the first chunk always post onLoading, even at 0%. onCancel reports it
     * raised to 0.
     */
    private int percent = -1;
    private long total;
    private long current;

    HttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public HttpRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequest param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public HttpRequest header(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public HttpRequest body(byte[] body) {
        this.body = body;
        return this;
    }

    /** Sends the request and ignores the answer (failures are only logged). */
    public void enqueue() {
        enqueue(null);
    }

    public void enqueue(HttpCallback callback) {
        // The callback and the progress counters belong to this object, so enqueueing it twice
        // runs it twice with shared, unreset counters.
        this.callback = callback;
        HttpUtils.getInstance().enqueue(this);
    }

    Object getTag() {
        return tag;
    }

    /** Stops the transfer; the callback then gets onCancel instead of a result. */
    void cancel() {
        canceled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    /**
     * Copies the body to {@code out}, posting onLoading to the main thread whenever the percent
     * changes; throws once the request is cancelled.
     */
    public void copy(InputStream in, OutputStream out, long total, final HttpCallback cb) throws IOException {
        this.total = total;
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            // This check comes only after a read returns. A blocked read ends through the
            // disconnect in cancel(), which makes it throw.
            if (canceled) {
                throw new IOException("canceled");
            }
            out.write(buffer, 0, n);
            current += n;
            // For example, 8192 of 40960 bytes gives 20. An unknown length (-1) keeps p at 0, so
            // onLoading is posted only once.
            int p = total > 0 ? (int) (current * 100 / total) : 0;
            // Posting only on a change limits progress posts to 101 per request.
            if (p != percent) {
                percent = p;
                if (cb != null) {
                    // The copies are made because current keeps growing while the Runnable waits
                    // for the main thread.
                    final long t = total;
                    final long c = current;
                    HttpUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            // Progress already queued is dropped once the request is cancelled.
                            if (!canceled) {
                                cb.onLoading(url, p, t, c);
                            }
                        }
                    });
                }
            }
        }
    }

    /** Runs on a worker thread: connects, reads the body through the callback, posts the result. */
    void execute() {
        Object result = null;
        String error = null;
        try {
            HttpURLConnection c = open();
            try {
                int code = c.getResponseCode();
                if (code >= 200 && code < 300) {
                    InputStream in = c.getInputStream();
                    try {
                        // This is -1 when the response has no Content-Length.
                        long length = c.getContentLengthLong();
                        if (callback != null) {
                            result = callback.parse(this, in, length);
                        } else {
                            // Without a callback the body is still read to the end and discarded.
                            copy(in, new DiscardStream(), length, null);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    error = "HTTP " + code + " " + c.getResponseMessage() + ": " + url;
                }
            } finally {
                c.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            // Runtime errors too (a null param value, a non-http url), so the caller always hears back.
            error = e.toString();
        }
        // The request leaves the running list before delivery, so a cancelByTag from now on no
        // longer reaches it.
        HttpUtils.getInstance().finished(this);
        deliver(result, error);
    }

    private void deliver(final Object result, final String error) {
        if (callback == null) {
            if (error != null && !canceled) {
                LogUtils.log("HttpUtils", error);
            }
            return;
        }
        HttpUtils.post(new Runnable() {
            @Override
            public void run() {
                // canceled is checked first. A cancel that lands after the body was read, but
                // before finished(), still gives onCancel and drops the result.
                if (canceled) {
                    callback.onCancel(url, Math.max(percent, 0), total, current);
                } else if (error != null) {
                    callback.onFail(error);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /** Opens the connection and sends the request, following up to 5 redirects of a GET. */
    private HttpURLConnection open() throws IOException {
        // The params are appended once. A redirect replaces the whole address, so they are not
        // added again to the target.
        String address = params.isEmpty() ? url : UrlUtils.appendParams(url, params);
        for (int i = 0; ; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
            // The connection is published before the flag is read, and cancel() sets the flag
            // before reading the connection. So every cancel either sees this connection or is
            // seen here.
            connection = c;
            if (canceled) {
                throw new IOException("canceled");
            }
            SslUtils.configureConnection(c);
            // The limits are 15 s to connect and 30 s between reads. A timeout is an IOException
            // and reaches onFail.
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setRequestMethod(method);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                c.setRequestProperty(entry.getKey(), entry.getValue());
            }
            if (body != null) {
                // This is an exact, case-sensitive match on the map key, so a header added as
                // "content-type" is not seen here.
                if (!headers.containsKey("Content-Type")) {
                    c.setRequestProperty("Content-Type", "application/octet-stream");
                }
                c.setDoOutput(true);
                // Fixed-length mode sends Content-Length and streams the body without buffering
                // it. It is re-sent on each redirect.
                c.setFixedLengthStreamingMode(body.length);
                OutputStream out = c.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = c.getResponseCode();
            String location = c.getHeaderField("Location");
            // Only a GET 3xx with a Location is followed, at most 5 times (i = 0..4). The next 3xx
            // is returned as is, and execute() turns it into an error.
            if (!"GET".equals(method) || code / 100 != 3 || location == null || i == MAX_REDIRECTS) {
                return c;
            }
            c.disconnect();
            // A relative Location is resolved against the current address.
            address = new URL(new URL(address), location).toString();
        }
    }

    /** Discards what is written; used to read a body nobody asked for. */
    private static class DiscardStream extends OutputStream {
        @Override
        public void write(int b) {
        }

        @Override
        public void write(byte[] b, int off, int len) {
        }
    }
}
