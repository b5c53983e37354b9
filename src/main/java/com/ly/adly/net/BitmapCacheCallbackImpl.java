package com.ly.adly.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ly.multi.http.FileCallbackImpl;
import com.ly.multi.http.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 带文件缓存的图片回调：图片按url（md5）存进缓存目录，已缓存时不再读取响应体，
 * 然后把文件解码成不小于width x height（按2的幂缩小）的Bitmap交给onSuccess(Bitmap)。
 * 给com.ly.http.HttpUtils的请求用。
 */
public abstract class BitmapCacheCallbackImpl extends FileCallbackImpl {

    private final File cacheFile;
    private final int width;
    private final int height;

    public BitmapCacheCallbackImpl(Context context, String url, int width, int height) {
        super(new File(context.getCacheDir(), "img_" + md5(url) + ".tmp").getPath());
        this.cacheFile = new File(context.getCacheDir(), "img_" + md5(url));
        this.width = width;
        this.height = height;
    }

    public abstract void onSuccess(Bitmap response);

    public abstract void onLoding(long current, long length);

    @Override
    public void onSuccess(Object result) {
        onSuccess((Bitmap) result);
    }

    @Override
    public void onLoading(Object param, int percent, long total, long current) {
        onLoding(current, total);
    }

    @Override
    public void onCancel(Object param, int percent, long total, long current) {
    }

    /** 在工作线程：没有缓存时下载到临时文件再改名为缓存文件（半截的下载不会当成缓存），然后解码。 */
    @Override
    protected Object parse(HttpRequest request, InputStream body, long total) throws IOException {
        if (!cacheFile.isFile()) {
            File tmp = (File) super.parse(request, body, total);
            if (!tmp.renameTo(cacheFile)) {
                throw new IOException("图片缓存失败:" + cacheFile);
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cacheFile.getPath(), options);
        int sample = 1;
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getPath(), options);
        if (bitmap == null) {
            // 坏的缓存删掉，下次重新下载
            cacheFile.delete();
            throw new IOException("图片解析失败");
        }
        return bitmap;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}
