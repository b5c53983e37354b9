/*
 * Completes BaseContainer.cacheVideo. The download writes to the path given to the superclass.
 * Success reports the container as loaded; cancellation or failure reports a load error message.
 * Progress ticks are ignored.
 */
package obtalio;

import com.ly.multi.http.FileCallbackImpl;
import com.ly.multi.router.LoadListener;
import com.ly.common.utils.LogUtils;

import java.io.File;

class VideoDownloadCallback extends FileCallbackImpl {
  final BaseContainer outer;
  final LoadListener listener;

  VideoDownloadCallback(BaseContainer container, String path, LoadListener listener) {
    super(path);
    this.outer = container;
    this.listener = listener;
  }

  @Override
  public void onLoading(Object param, int percent, long total, long current) {}

  @Override
  public void onCancel(Object param, int percent, long total, long current) {
    listener.onLoadFailed("加载视频过程被中断");
  }

  @Override
  public void onSuccess(Object t) {
    onVideoDownloaded((File) t);
  }

  @Override
  public void onFail(String err) {
    listener.onLoadFailed(err);
  }

  protected void onVideoDownloaded(File file){
    LogUtils.log("视频下载完成");
    // Passes the container, not the file. VideoLoader finds the file through the localPath that
    // VideoPermissionListener stored.
    listener.onLoadSuccess(outer);
  }
}
