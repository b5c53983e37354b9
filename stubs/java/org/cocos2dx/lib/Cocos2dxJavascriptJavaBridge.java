// Stand-in for Cocos2d-x's Cocos2dxJavascriptJavaBridge: there is no script engine, so each script
// line is logged and kept instead of run.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives script lines from Java; the last 50 are kept in {@link #LINES}.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> LINES = new ArrayList<>();

    /**
     * Cocos2d-x's evalString is native and returns an int; this one returns nothing and runs no
     * script.
     */
    public static void evalString(String script) {
        Log.d("Cocos2dxJsBridge", "evalString " + script);
        synchronized (LINES) {
            LINES.add(script);
            if (LINES.size() > 50) {
                LINES.remove(0);
            }
        }
    }
}
