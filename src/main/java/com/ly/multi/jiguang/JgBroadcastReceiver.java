/*
 * Reports a successful app install to a server: when a package-added broadcast arrives, it sends a
 * GET to the url given through setUrl with report_event=install_app_succeeded and hands the reply
 * to an InstallReportCallback built on this receiver. Other actions are ignored.
 */
package com.ly.multi.jiguang;

import android.content.Context;
import android.content.Intent;

import com.ly.multi.http.HttpUtils;
import com.ly.multi.router.RouterBroadcastReceiver;
import com.ly.common.utils.LogUtils;

import obtalio.InstallReportCallback;

public class JgBroadcastReceiver extends RouterBroadcastReceiver {
    private String url;

    @Override
    public String getKey() {
        // The key is this instance's hash code as a string.
        return String.valueOf(hashCode());
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.log("收到通知");
        switch (action) {
            case Intent.ACTION_PACKAGE_ADDED:
                HttpUtils.getInstance()
                        .get(url)
                        .param("report_event", "install_app_succeeded")
                        .enqueue(new InstallReportCallback(this));
                break;
        }
    }
}
