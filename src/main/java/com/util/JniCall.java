package com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's share: the preferences that hold the flags the script reads (JsUtil.getValue2) and
 * the online parameters write.
 */
public class JniCall {

    public static SharedPreferences getShare(Context context) {
        // Every reader and writer must use this same name to see the same flags.
        return context.getSharedPreferences("game_share", Context.MODE_PRIVATE);
    }
}
