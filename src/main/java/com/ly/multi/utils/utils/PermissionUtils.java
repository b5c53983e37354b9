package com.ly.multi.utils.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Runtime permission checks of the ad client: a held permission answers onPermissonHave; a
 * missing one is requested from the user and answers onPermissonNo (the caller tries again later).
 */
public class PermissionUtils {
    private static final int REQUEST_WRITE = 1001;
    private static final int REQUEST_READ_PHONE = 1002;

    public interface PermissonListener {
        void onPermissonHave();

        void onPermissonNo();
    }

    /** Storage write, for the apk and video downloads. */
    public static void checkWrite(Activity activity, PermissonListener listener) {
        check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE, listener);
    }

    /** Phone state, for the device ids in the ad request. */
    public static void checkReadPhone(Activity activity, PermissonListener listener) {
        check(activity, Manifest.permission.READ_PHONE_STATE, REQUEST_READ_PHONE, listener);
    }

    private static void check(Activity activity, String permission, int requestCode, PermissonListener listener) {
        // Below Android 6 permissions are granted at install, so the listener always hears
        // onPermissonHave there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissonHave();
        } else {
            // The user's answer arrives in the activity's onRequestPermissionsResult with this
            // code; it does not reach the listener.
            activity.requestPermissions(new String[]{permission}, requestCode);
            // Called right after asking, before the user has answered.
            listener.onPermissonNo();
        }
    }
}
