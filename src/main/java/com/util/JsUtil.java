/*
 * Bridges a Cocos2d-x JavaScript game and native Android code. getValue2 answers the script's flag
 * queries from the shared preferences that JniCall returns, as 1, 0 or a stored int. callJs pushes
 * events into the script through the engine's evalString, which it finds by reflection. It does so
 * only after the script has called callAndroid or callPay, which set the shared support flag. The
 * remaining methods pass game requests to the JniUtil instance.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.callevex.sdk.Configure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JsUtil {
    /**
     * Starts false and becomes true on the first callAndroid or callPay; until then both callJs
     * overloads send nothing.
     */
    private static boolean isSuppotJs = false;
    /**
     * Returns 0 unless a rule matches. The first five keys map to fixed preference keys or to the
     * channel check, and any other key is looked up under its own name.
     */
    public static int getValue2(String k){
        int v = 0;
        Context root = Configure.appContext;
        SharedPreferences share = JniCall.getShare(root);
        if ("show_DuiHuan".equals(k)) {
            if (share.getBoolean("key_exchange_visible", false)) {
                v = 1;
            }
        }
        else if ("show_free".equals(k)) {
            if (share.getBoolean("key_freegold_visible", false)) {
                v = 1;
            }
        }
        else if ("isOpenPay".equals(k)) {
            if (share.getBoolean("is_resu3_visible", false)) {
                v = 1;
            }
        }
        else if ("isOpenVideo".equals(k)) {
            if(share.getBoolean("isOpenVideo",false)) v=1;
        }
        else if ("show_about".equals(k)) {
            String channel = Configure.getChannel(root);
            if ("ai".equals(channel)) {
                v = 1;
            }
        }
        else{
            // A stored true gives 1 and a stored Integer is returned as is, so 3 gives 3. A
            // missing key, false, another type such as a String, or an exception while reading all
            // leave 0.
            try {
                if (share.contains(k)) {
                    Object value = share.getAll().get(k);
                    if (value instanceof Boolean) {
                        if ((Boolean) value) {
                            v = 1;
                        }
                    } else if (value instanceof Integer) {
                        v = (int) value;
                    }
                }
            } catch (Exception e) {
            }
        }
        Log.d("","======k:"+k+"   v:"+v);
        return v;
    }
    public static boolean isSuportJs(){
        return isSuppotJs;
    }
    public static void callJs(int event, int flag) {
        if (isSuportJs()) {
            Log.d("","======callJs:"+event+"  flag:"+flag);

            Class<?> bridgeClass;
            Method method;
            try {
                // Looked up by name on each call, so a missing engine class or method is only
                // printed and the event is dropped.
                bridgeClass = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
                method = bridgeClass.getMethod("evalString", String.class);
                // evalString is static, hence the null receiver; event 5 with flag 1 sends the
                // script text cpp_Calljs(5,1).
                method.invoke(null, "cpp_Calljs(" + event + "," + flag + ")");
            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (IllegalArgumentException e3) {
                e3.printStackTrace();
            } catch (InvocationTargetException e4) {
                e4.printStackTrace();
            } catch (NoSuchMethodException e5) {
                e5.printStackTrace();
            }
        }
    }
    public static void callJs(int event) {
        if (isSuportJs()) {
            Class<?> bridgeClass;
            Method method;
            try {
                bridgeClass = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
                method = bridgeClass.getMethod("evalString", String.class);
                method.invoke(null, "cpp_CallByLost(" + event + ")");
            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (IllegalArgumentException e3) {
                e3.printStackTrace();
            } catch (InvocationTargetException e4) {
                e4.printStackTrace();
            } catch (NoSuchMethodException e5) {
                e5.printStackTrace();
            }
        }
    }
    public static void callAndroid(int event) {
        // Marks the script side as present before forwarding, so that later callJs calls reach the
        // script.
        isSuppotJs = true;
        JniUtil jniUtil = JniUtil.getOpen();
        jniUtil.jniCall(event);
    }
    public static void gameAction(String gameName_action) {
        JniUtil.gameAction(gameName_action);
    }
    public static void callLevel(String mode,int level,int actionMode){
        JniUtil jniUtil = JniUtil.getOpen();
        jniUtil.jniLevel(mode,level,actionMode);
    }

    public static void callPay(int priceId){
        isSuppotJs = true;
        JniUtil jniUtil = JniUtil.getOpen();
        jniUtil.callPay(priceId);
    }
    public static void showNativeView(float top){
        JniUtil jniUtil = JniUtil.getOpen();
        jniUtil.showNativeView(top);
    }
    public static void closeNativeView(){
        JniUtil jniUtil = JniUtil.getOpen();
        jniUtil.closeNativeView();
    }
    public static void showPauseAd(boolean isSupportNative ,float top ){
        JniUtil jniUtil = JniUtil.getOpen();
        jniUtil.showPauseAd(isSupportNative,top);
    }

    public static void showResultAd(boolean isSupportNative ,float top ){
        JniUtil jniUtil = JniUtil.getOpen();
        jniUtil.showResultAd(isSupportNative,top);
    }
    public static native void evalString(String str);
}
