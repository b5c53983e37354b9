/*
 * Permission result handler for VideoActivity. When the permission is granted, it starts
 * DownloadService and binds to it through DownloadServiceConnection2, which then begins the
 * download. A denial does nothing.
 */
package obtalio;

import android.content.Context;
import android.content.Intent;

import com.ly.multi.router.DownloadService;
import com.ly.multi.router.VideoActivity;
import com.ly.multi.utils.utils.PermissionUtils;

public class PermissionCallback implements PermissionUtils.PermissonListener {
    final VideoActivity activity;

    public PermissionCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissonHave() {

        activity.downloadIntent = new Intent(activity, DownloadService.class);
        //下面的语句启动DownloadService
        activity.startService(activity.downloadIntent);
        // The service was started just before, so it keeps running after the activity unbinds,
        // until it is stopped. The connection created here receives the binder.
        activity.downloadConnection = new DownloadServiceConnection2(this);
        //下面的语句让VideoActivity与DownloadService进行绑定
        activity.bindService(activity.downloadIntent, activity.downloadConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPermissonNo() {

    }
}
