package com.ly.multi.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Callback that decodes the response body into a Bitmap for {@link #onSuccess(Object)}, scaled
 * down (by a power of two) to no less than {@code width} x {@code height} when they are set.
 */
public abstract class BitmapCallbackImpl extends HttpCallback {
    protected final Context context;
    protected int width;
    protected int height;

    public BitmapCallbackImpl(Context context) {
        this.context = context;
    }

    @Override
    protected Object parse(HttpRequest request, InputStream body, long total) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole body is buffered because decode reads the bytes twice.
        request.copy(body, out, total, this);
        return decode(out.toByteArray());
    }

    /** Decodes image bytes; an undecodable image is an IOException (reaches onFail). */
    protected Bitmap decode(byte[] data) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass returns no bitmap and just fills outWidth and outHeight. For bytes
        // that aren't an image these stay negative, so the loop is skipped and the real decode
        // below returns null.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // With width or height at 0 (the default), the image decodes at full size.
        if (width > 0 && height > 0) {
            // For example, 4000x3000 with a 1000x700 target: sample 2 gives 2000x1500, sample 4
            // gives 1000x750, and sample 8 would give 500 < 1000. It stops at 4, never going below
            // the target.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("图片解析失败");
        }
        return bitmap;
    }
}
