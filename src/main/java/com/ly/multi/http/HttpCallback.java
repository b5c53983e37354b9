package com.ly.multi.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the request callbacks: {@link #parse} turns the response body into the result on the
 * worker thread, the four callbacks run on the main thread.
 */
public abstract class HttpCallback {

    /** The parsed body: a String, File, Bitmap or InputStream, by callback type. */
    public abstract void onSuccess(Object result);

    /** Download progress; {@code param} is the request url. */
    public abstract void onLoading(Object param, int percent, long total, long current);

    /** The request was cancelled (by tag) before it finished. */
    public abstract void onCancel(Object param, int percent, long total, long current);

    /** A non-2xx status or a network error, with its message. */
    public abstract void onFail(String err);

    /**
     * Reads the body into the result; reads through {@link HttpRequest#copy} so progress is
     * reported and a cancel stops the transfer.
     */
    protected abstract Object parse(HttpRequest request, InputStream body, long total) throws IOException;
}
