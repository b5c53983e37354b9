/*
 * Saves one object to a file with Java serialization and reads it back, logging failures through
 * LogUtils instead of throwing; a failed read returns null and a failed write returns normally.
 */
package com.ly.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 序列化工具类：把Serializable对象存入文件、从文件读回。
 */
public class SerializableUtils {

    /**
     * 从文件读回对象，文件不存在或读失败返回null。
     */
    public static Object file2Obj(File file) {
        // A missing file returns null before any stream is opened, just as a failed read does, so
        // callers cannot tell the two apart.
        if (file == null || !file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtils.log("SerializableUtils", "读取失败:" + e);
            return null;
        }
    }

    /**
     * 把对象写入文件（覆盖原内容）。
     */
    public static void obj2File(File file, Object obj) {
        // Opening the FileOutputStream truncates the file first, so after a failed writeObject the
        // file can hold a partial stream that file2Obj then reads as null.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(obj);
        } catch (Exception e) {
            LogUtils.log("SerializableUtils", "写入失败:" + e);
        }
    }
}
