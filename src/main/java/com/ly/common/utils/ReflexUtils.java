/*
 * Looks up classes and creates objects by name and turns every failure into null, so callers can
 * check for optional classes.
 */
package com.ly.common.utils;

import java.lang.reflect.Constructor;

/**
 * 反射工具类：按类名查找类、调用构造方法创建对象。
 */
public class ReflexUtils {

    /**
     * 按类名查找类，找不到返回null。
     */
    public static Class getClass(String className) {
        // Catching Throwable means a class that fails while loading or initializing also gives
        // null.
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 按类名和参数类型调用构造方法，失败（类不存在、没有该构造方法、构造时异常）返回null。
     */
    public static Object invokeConstructor(String className, Class[] parameterTypes, Object[] args) {
        try {
            Constructor constructor = Class.forName(className).getDeclaredConstructor(parameterTypes);
            // This lets non-public constructors be called too.
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Throwable e) {
            LogUtils.log("ReflexUtils", className + " " + e);
            // Null covers both a failed lookup and a throwing constructor; the log tells which.
            return null;
        }
    }
}
