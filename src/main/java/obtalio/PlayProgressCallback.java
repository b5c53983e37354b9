/*
 * Handles the response to the 25-percent tracking request that VideoLoader.onPlayProgress sends.
 * Only success changes state.
 */
package obtalio;

import com.ly.multi.http.StringCallbackImpl;
import com.ly.common.utils.LogUtils;

class PlayProgressCallback extends StringCallbackImpl {
  final VideoLoader outer;

  PlayProgressCallback(VideoLoader loader) {
    super();
    this.outer = loader;
  }

  @Override
  public void onLoading(Object param, int percent, long total, long current) {}

  @Override
  public void onCancel(Object param, int percent, long total, long current) {}

  @Override
  public void onSuccess(Object t) {
    onPlayProgressResponse((String) t);
  }

  @Override
  public void onFail(String err) {
    LogUtils.log("播放进度上报失败", err);
  }

  protected void onPlayProgressResponse(String response){
    // progressReported becomes true only on success. Until then, including after a failure, each
    // later progress tick at or above 25 sends the request again.
    outer.progressReported = true;
    LogUtils.log("播放", response);
  }
}
