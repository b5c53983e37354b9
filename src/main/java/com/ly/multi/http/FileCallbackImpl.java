package com.ly.multi.http;

import com.ly.multi.utils.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Callback that writes the response body to a file at {@code path}, reports percent progress in
 * {@link #onLoading} and gets the written File in {@link #onSuccess(Object)}.
 */
public abstract class FileCallbackImpl extends HttpCallback {
    protected final String path;

    public FileCallbackImpl(String path) {
        this.path = path;
    }

    @Override
    protected Object parse(HttpRequest request, InputStream body, long total) throws IOException {
        File file = FileUtils.createFile(path);
        OutputStream out = new FileOutputStream(file);
        try {
            request.copy(body, out, total, this);
        } finally {
            // The file is closed even when the copy fails or is cancelled. The partial file stays
            // at path, and nothing here deletes it.
            out.close();
        }
        return file;
    }
}
