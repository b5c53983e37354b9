package com.ly.http;

import com.ly.multi.http.HttpCallback;
import com.ly.multi.http.HttpRequest;

/**
 * A GET being built: {@code params} go into the query string; {@link #enqueue} takes a
 * {@link StringCallbackImpl} or any other {@link HttpCallback} (e.g. the bitmap cache callback).
 */
public class Request {
    private final HttpRequest request;

    Request(HttpRequest request) {
        this.request = request;
    }

    public Request params(String key, Object value) {
        // Keys keep insertion order. Repeating a key replaces its value rather than adding a
        // second one.
        request.param(key, value);
        return this;
    }

    public Request tag(Object tag) {
        request.tag(tag);
        return this;
    }

    public void enqueue(HttpCallback callback) {
        // The request starts at once, so params and tag must be chained before this call.
        request.enqueue(callback);
    }
}
