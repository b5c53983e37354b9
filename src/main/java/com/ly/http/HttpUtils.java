package com.ly.http;

/**
 * The one-pic UIs' HTTP client: GET requests with params and a tag, cancelled by tag. Built on
 * {@link com.ly.multi.http.HttpUtils}, which runs them off the main thread and answers on it.
 */
public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();

    private HttpUtils() {
    }

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public Request get(String url) {
        // Each call wraps a new request, and nothing is shared between requests.
        return new Request(com.ly.multi.http.HttpUtils.getInstance().get(url));
    }

    /** Cancels the running requests with this tag; their callbacks are not called. */
    public void cancelByTag(Object tag) {
        // Only requests still running are reached. The callback's onCancel does run, but this
        // package's StringCallbackImpl leaves it empty.
        com.ly.multi.http.HttpUtils.getInstance().cancelByTag(tag);
    }
}
