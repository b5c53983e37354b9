/*
 * Adapts BitmapCallbackImpl for HttpUtils requests by keeping image bytes in a file under
 * Imageloader's cache name. The worker-thread parse downloads at most once per file, then decodes
 * from disk with the width and height set in the constructor. The untyped onSuccess and onLoading
 * hooks forward to typed abstract methods for subclasses.
 */
package com.ly.adly.net;

import android.content.Context;
import android.graphics.Bitmap;

import com.ly.multi.http.BitmapCallbackImpl;
import com.ly.multi.http.HttpRequest;
import com.ly.multi.http.Imageloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 带文件缓存的图片回调：图片按url存进缓存目录（与Imageloader的缓存同名），已缓存时不再读取响应体，
 * 然后把文件解码成不小于width x height（按2的幂缩小）的Bitmap交给onSuccess(Bitmap)。
 * 给com.ly.http.HttpUtils的请求用。
 */
public abstract class BitmapCacheCallbackImpl extends BitmapCallbackImpl {

    private final File cacheFile;

    public BitmapCacheCallbackImpl(Context context, String url, int width, int height) {
        super(context);
        // The same file Imageloader uses, so an image fetched by either path is reused by the
        // other.
        this.cacheFile = Imageloader.cacheFile(context, url);
        this.width = width;
        this.height = height;
    }

    public abstract void onSuccess(Bitmap response);

    public abstract void onLoding(long current, long length);

    @Override
    public void onSuccess(Object result) {
        // The cast relies on parse having returned the result of decode.
        onSuccess((Bitmap) result);
    }

    @Override
    public void onLoading(Object param, int percent, long total, long current) {
        // The order is swapped: onLoding gets current first, then total.
        onLoding(current, total);
    }

    /**
     * Cancellation is ignored here, so subclasses get no notice of it.
     */
    @Override
    public void onCancel(Object param, int percent, long total, long current) {
    }

    /** 在工作线程：没有缓存时下载到临时文件再改名为缓存文件（半截的下载不会当成缓存），然后解码；解不出的缓存删掉，下次重新下载。 */
    @Override
    protected Object parse(HttpRequest request, InputStream body, long total) throws IOException {
        // With the file already present, the response body is not read at all.
        if (!cacheFile.isFile()) {
            File tmp = new File(cacheFile.getPath() + ".tmp");
            OutputStream out = new FileOutputStream(tmp);
            try {
                request.copy(body, out, total, this);
            } finally {
                // The stream is closed before the rename, so every written byte is in the
                // temporary file when it is renamed.
                out.close();
            }
            if (!tmp.renameTo(cacheFile)) {
                throw new IOException("图片缓存失败:" + cacheFile);
            }
        }
        try {
            return decode(Imageloader.read(cacheFile));
        } catch (IOException e) {
            cacheFile.delete();
            throw e;
        }
    }
}
