/*
 * Loads an image url into a Bitmap decoded at about width x height, either from a cache file named
 * by the url's md5 or through a tagged GET via HttpUtils. The builder methods only store values;
 * load() copies them into an ImageCallback. That callback decodes on a worker thread, writes
 * downloaded bytes to the cache file when caching is on, and on the main thread sets the ImageView
 * before telling the caller's callback.
 */
package com.ly.multi.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ly.common.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Loads an image url into a Bitmap decoded at about width x height, puts it into the target
 * ImageView and/or hands it to a BitmapCallbackImpl. With cache(true) the image bytes are kept in
 * the app's cache dir and later loads of the same url read them without a request.
 */
public class Imageloader {
    private final Context context;
    private String url;
    private Object tag;
    private ImageView imageView;
    /**
     * When width or height is 0 (the default), decode does no subsampling.
     */
    private int width;
    private int height;
    private boolean cache;

    public Imageloader(Context context) {
        this.context = context;
    }

    public Imageloader url(String url) {
        this.url = url;
        return this;
    }

    public Imageloader tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Imageloader into(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public Imageloader width(int width) {
        this.width = width;
        return this;
    }

    public Imageloader height(int height) {
        this.height = height;
        return this;
    }

    public Imageloader cache(boolean cache) {
        this.cache = cache;
        return this;
    }

    public void load() {
        load(null);
    }

    public void load(BitmapCallbackImpl callback) {
        // The cache file is resolved only when cache(true) was set. Width and height are copied
        // into the callback here, so setter calls after load() do not affect this load.
        final ImageCallback loader = new ImageCallback(callback,
                cache ? cacheFile(context, url) : null);
        // On a cache hit there is no request: the file is decoded on the worker pool, no onLoading
        // is sent, and because the work carries no tag, cancelByTag cannot stop it.
        if (loader.cacheFile != null && loader.cacheFile.isFile()) {
            HttpUtils.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An unreadable or undecodable cache file throws IOException, which
                        // reaches onFail on the main thread just like a network failure.
                        final Bitmap bitmap = loader.decode(read(loader.cacheFile));
                        HttpUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                loader.onSuccess(bitmap);
                            }
                        });
                    } catch (final IOException e) {
                        HttpUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                loader.onFail(e.toString());
                            }
                        });
                    }
                }
            });
        } else {
            // On a miss the GET carries the tag, so cancelByTag(tag) can stop it, and
            // ImageCallback.parse runs on the worker thread.
            HttpUtils.getInstance().get(url).tag(tag).enqueue(loader);
        }
    }

    /** The cache file of the image at url (named by the url's md5). */
    public static File cacheFile(Context context, String url) {
        // The same url always maps to the same file, and the hex digest keeps the name valid for
        // any url.
        return new File(context.getCacheDir(), "img_" + md5(url));
    }

    /**
     * The whole file is read into memory, and the stream is closed even when a read fails.
     */
    public static byte[] read(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads the hex back to 32 digits; a
            // digest starting with 0x0f would otherwise print only 31.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // The hashCode fallback may be negative and is shared by more urls than an md5.
            return String.valueOf(text.hashCode());
        }
    }

    /** Decodes (and caches) the image, sets it into the view, then tells the caller's callback. */
    private class ImageCallback extends BitmapCallbackImpl {
        final BitmapCallbackImpl callback;
        final File cacheFile;

        ImageCallback(BitmapCallbackImpl callback, File cacheFile) {
            super(Imageloader.this.context);
            this.callback = callback;
            this.cacheFile = cacheFile;
            // The decode method inherited from BitmapCallbackImpl reads these fields to pick the
            // power-of-two sample size.
            this.width = Imageloader.this.width;
            this.height = Imageloader.this.height;
        }

        @Override
        protected Object parse(HttpRequest request, InputStream body, long total) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            request.copy(body, out, total, this);
            byte[] data = out.toByteArray();
            // Decoding happens before the cache write, so an undecodable body throws and leaves no
            // cache file. The original bytes are written rather than the scaled bitmap, so a later
            // load at another size decodes at its own size.
            Bitmap bitmap = decode(data);
            if (cacheFile != null) {
                FileOutputStream file = new FileOutputStream(cacheFile);
                try {
                    file.write(data);
                } finally {
                    file.close();
                }
            }
            return bitmap;
        }

        @Override
        public void onSuccess(Object result) {
            // This runs on the main thread (via HttpUtils.post), and the view is set before the
            // caller's callback is told.
            if (imageView != null) {
                imageView.setImageBitmap((Bitmap) result);
            }
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onLoading(Object param, int percent, long total, long current) {
            if (callback != null) {
                callback.onLoading(param, percent, total, current);
            }
        }

        @Override
        public void onCancel(Object param, int percent, long total, long current) {
            if (callback != null) {
                callback.onCancel(param, percent, total, current);
            }
        }

        @Override
        public void onFail(String err) {
            // Every failure is logged, from the cache or the network, even when no callback was
            // given.
            LogUtils.log("图片加载失败", url + " " + err);
            if (callback != null) {
                callback.onFail(err);
            }
        }
    }
}
