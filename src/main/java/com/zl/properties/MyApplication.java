/*
 * Application subclass that runs Configure setup only in the main process, meaning the process
 * whose name equals the package name. On termination it notifies Configure before the framework's
 * own handling.
 */
package com.zl.properties;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.callevex.sdk.Configure;

import java.util.List;

public class MyApplication extends Application {
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        // Matches this process's pid in the running-process list. With no match it returns the
        // empty string, which never equals a package name, so the process counts as not main.
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return "";
    }

    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        return packageName.equals(processName);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (isMainProcess(this)) {
            Configure.initApplication(this);
        }
    }
    @Override
    public void onTerminate() {
        Configure.onTerminateByReflex(this);
        super.onTerminate();
    }
}
