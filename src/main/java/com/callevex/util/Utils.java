package com.callevex.util;

import android.content.Context;

/**
 * Small lookups: whether a class is present, and a string resource id by name.
 */
public class Utils {

    public static boolean cClass(String className) {
        try {
            // This uses this class's loader and initializes the class when it is found.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The id of the string resource named name in the app's package, 0 if there is none. */
    public static int getStringId(Context context, String name) {
        // The lookup is by name at run time, so a missing resource gives 0 rather than an
        // exception.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
