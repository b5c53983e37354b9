/*
 * Completes the binding step. On connection, it stores the binder on the container, registers the
 * receiver in CallbackRegistry, starts downloading the path under the receiver's key, and sets the
 * container as the progress callback. A disconnect clears the stored binder.
 */
package obtalio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ly.multi.router.DownloadService;

class DownloadServiceConnection implements ServiceConnection {
  final DownloadPermissionListener parent;

  DownloadServiceConnection(DownloadPermissionListener parent) {
    this.parent = parent;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    parent.outer.downloadBinder = (DownloadService.DownloadBinder) service;
    // The receiver is registered before download is called, so the key passed on is already in the
    // registry.
    CallbackRegistry.getInstance().register(parent.receiver);
    parent.outer.downloadBinder.download(parent.path, parent.receiver.getKey());
    parent.outer.downloadBinder.setCallback(parent.outer);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    parent.outer.downloadBinder = null;
  }
}
