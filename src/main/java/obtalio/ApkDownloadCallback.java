/*
 * Handles download events for an APK file. Progress goes to the DownloadService's callback. On
 * success the callback is reset and the file is passed to the installer. Failures are only logged,
 * and cancellation is ignored.
 */
package obtalio;

import com.ly.common.utils.LogUtils;
import com.ly.multi.http.FileCallbackImpl;
import com.ly.multi.http.HttpUtils;
import com.ly.multi.router.DownloadService;
import com.ly.multi.utils.utils.FileIntentUtils;

import java.io.File;

public class ApkDownloadCallback extends FileCallbackImpl {
  final DownloadService service;
  final String taskTag;

  public ApkDownloadCallback(DownloadService service, String path, String taskTag) {
    super(path);
    this.service = service;
    this.taskTag = taskTag;
  }

  @Override
  public void onLoading(Object param, int percent, long total, long current) {
    // Runs on every progress tick and removes the HttpUtils entry for taskTag before the percent
    // is forwarded.
    HttpUtils.getInstance().removeCallByTag(taskTag);
    // Guards the case where no callback has been set on the service. When the callback is a
    // BaseContainer, onProgress marks its download as running.
    if (DownloadService.getCallback(service) != null) {
      DownloadService.getCallback(service).onProgress(percent);
    }
  }

  @Override
  public void onCancel(Object param, int percent, long total, long current) {}

  @Override
  public void onSuccess(Object t) {
    onApkDownloaded((File) t);
  }

  @Override
  public void onFail(String err) {
    LogUtils.log("下载失败", err);
  }

  protected void onApkDownloaded(File file){
    if (DownloadService.getCallback(service) != null) {
      // Resetting clears BaseContainer's downloading flag, so startDownloadService accepts another
      // request.
      DownloadService.getCallback(service).reset();
    }
    FileIntentUtils.installApk(service, file);
  }
}
