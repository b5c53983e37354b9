package com.ly.http;

/**
 * Callback of {@link HttpUtils} that gets the body as a String; progress comes as
 * {@code onLoding(current, length)} and a cancelled request gets no call.
 */
public abstract class StringCallbackImpl extends com.ly.multi.http.StringCallbackImpl {

    public abstract void onSuccess(String response);

    public abstract void onLoding(long current, long length);

    @Override
    public void onSuccess(Object result) {
        // The cast holds because the parent's parse always returns a String.
        onSuccess((String) result);
    }

    @Override
    public void onLoading(Object param, int percent, long total, long current) {
        // The percent is dropped and the order becomes (current, total). total is -1 when the
        // response has no Content-Length.
        onLoding(current, total);
    }

    @Override
    public void onCancel(Object param, int percent, long total, long current) {
    }
}
