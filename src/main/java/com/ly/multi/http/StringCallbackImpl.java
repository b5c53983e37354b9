package com.ly.multi.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Callback that gets the response body as a UTF-8 String in {@link #onSuccess(Object)}.
 */
public abstract class StringCallbackImpl extends HttpCallback {

    @Override
    protected Object parse(HttpRequest request, InputStream body, long total) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        request.copy(body, out, total, this);
        // The body is always decoded as UTF-8. The charset in Content-Type is not read.
        return out.toString("UTF-8");
    }
}
