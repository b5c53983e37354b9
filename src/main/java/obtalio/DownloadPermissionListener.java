/*
 * Continues BaseContainer.startDownloadService after the write permission check. When permission
 * is granted, it starts DownloadService, stores the intent and connection on the container so
 * onClosed can unbind and stop the service, and binds to it. The download itself begins in
 * DownloadServiceConnection once the binding is ready. A denial does nothing, which leaves
 * downloading false so the request can be made again.
 */
package obtalio;

import android.content.Context;
import android.content.Intent;

import com.ly.multi.router.DownloadService;
import com.ly.multi.router.RouterBroadcastReceiver;
import com.ly.multi.utils.utils.PermissionUtils;

class DownloadPermissionListener implements PermissionUtils.PermissonListener {
  final BaseContainer outer;
  final RouterBroadcastReceiver receiver;
  final String path;

  DownloadPermissionListener(BaseContainer container, RouterBroadcastReceiver receiver, String path) {
    this.outer = container;
    this.receiver = receiver;
    this.path = path;
  }


  @Override
  public void onPermissonHave() {
    outer.serviceIntent = new Intent(outer.activity, DownloadService.class);
    // The service is started as well as bound, so unbinding alone does not end it; onClosed also
    // calls stopService.
    outer.activity.startService(outer.serviceIntent);
    outer.serviceConnection = new DownloadServiceConnection(this);
    outer.activity.bindService(outer.serviceIntent, outer.serviceConnection, Context.BIND_AUTO_CREATE);
  }

  @Override
  public void onPermissonNo() {

  }

}
