package com.ly.multi.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Callback that gets the binary response body as an InputStream in {@link #onSuccess(Object)};
 * the body is read in full off the main thread first.
 */
public abstract class ProtobufCallbackImpl extends HttpCallback {

    @Override
    protected Object parse(HttpRequest request, InputStream body, long total) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        request.copy(body, out, total, this);
        // The whole body is held in memory, and the stream given to onSuccess reads from it with
        // no network I/O.
        return new ByteArrayInputStream(out.toByteArray());
    }
}
