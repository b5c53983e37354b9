package com.ly.multi.utils.utils;

import java.io.File;
import java.io.IOException;

/**
 * File helper of the ad client.
 */
public class FileUtils {

    /** Makes the file (and its missing parent dirs) if it does not exist yet; returns it. */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // A parent that exists as a plain file also fails here: isDirectory is false and mkdirs
        // cannot make it.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("无法创建目录: " + parent);
        }
        // An existing file is returned as it is, not emptied.
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("无法创建文件: " + path);
        }
        return file;
    }
}
