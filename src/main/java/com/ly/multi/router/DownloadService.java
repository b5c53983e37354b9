package com.ly.multi.router;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.ly.common.utils.LogUtils;
import com.ly.multi.http.HttpUtils;

import java.io.File;

import obtalio.ApkDownloadCallback;
import obtalio.CallbackRegistry;
import obtalio.ContainerCallback;

/**
 * Downloads an ad's apk (started and bound by the ad that was clicked). Progress and the end go to
 * the bound ContainerCallback through ApkDownloadCallback, which then opens the installer; the
 * RouterBroadcastReceiver registered under the download's key hears the package being added.
 */
public class DownloadService extends Service {
    private final DownloadBinder binder = new DownloadBinder();
    private ContainerCallback callback;

    public static ContainerCallback getCallback(DownloadService service) {
        // This returns null until setCallback has been called on the binder.
        return service.callback;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {

        /**
         * Saves the apk as MultiDataAdSdk/&lt;last url segment&gt; on external storage and
         * registers the receiver found under receiverKey for package-added broadcasts.
         */
        public void download(String url, String receiverKey) {
            RouterBroadcastReceiver receiver = (RouterBroadcastReceiver) CallbackRegistry.getInstance()
                    .findCallback(receiverKey, RouterBroadcastReceiver.class);
            // Without a receiver under that key, nothing is registered, but the download still
            // starts.
            if (receiver != null) {
                IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
                // Package broadcasts carry a "package:" data URI, so the filter must name that
                // scheme or they never match.
                filter.addDataScheme("package");
                // The application context keeps the receiver after the service is stopped, since
                // the install happens later.
                getApplicationContext().registerReceiver(receiver, filter);
            }
            // getName drops any directory part of the segment. A url with no path segment gives
            // "null" here, and so "null.apk".
            String name = new File(String.valueOf(Uri.parse(url).getLastPathSegment())).getName();
            // For example, "app" becomes "app.apk", and "app.apk" is kept as is.
            if (!name.endsWith(".apk")) {
                name = name + ".apk";
            }
            // The file is written outside the app's own storage, so it needs external storage
            // write access. A later download with the same name replaces it.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "MultiDataAdSdk" + File.separator + name;
            LogUtils.log("开始下载", url + " -> " + path);
            HttpUtils.getInstance().get(url)
                    .tag(url)
                    .enqueue(new ApkDownloadCallback(DownloadService.this, path, url));
        }

        public void startDownload(String url, String receiverKey) {
            download(url, receiverKey);
        }

        public void setCallback(ContainerCallback callback) {
            // This replaces any earlier callback. The service holds one for all its downloads.
            DownloadService.this.callback = callback;
        }
    }
}
