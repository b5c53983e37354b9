/*
 * PermissionCallback passes this connection to bindService. It reaches the VideoActivity through
 * that callback's activity field and keeps the activity's downloadBinder in step with the service
 * connection.
 */
package obtalio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ly.multi.router.DownloadService;
import com.ly.common.utils.LogUtils;

/**
 * On bind, starts downloading the ad's download link with its receiver key, then registers the
 * activity for callbacks.
 */
class DownloadServiceConnection2 implements ServiceConnection {
    final PermissionCallback owner;

    DownloadServiceConnection2(PermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        LogUtils.log("getDownload_link", owner.activity.getAdInfo().getDownloadLink());
        //这里使用向下转型得到DownloadBinder实例
        owner.activity.downloadBinder = (DownloadService.DownloadBinder) iBinder;
        owner.activity.downloadBinder.startDownload(owner.activity
                .getAdInfo().getDownloadLink(), owner.activity.getAdInfo().getReceiverKey());
        owner.activity.downloadBinder.setCallback(owner.activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Cleared so the activity stops using a binder whose service is gone. It is set again only
        // on the next connect.
        owner.activity.downloadBinder = null;
    }
}
