/*
 * Handles the response to the video-end tracking request that VideoLoader.onPlayComplete sends.
 * Success and failure are both only logged, and the loader reference is kept but not read here.
 */
package obtalio;

import com.ly.multi.http.StringCallbackImpl;
import com.ly.common.utils.LogUtils;

class PlayCompleteCallback extends StringCallbackImpl {
  final VideoLoader outer;

  PlayCompleteCallback(VideoLoader loader) {
    super();
    this.outer = loader;
  }

  @Override
  public void onLoading(Object param, int percent, long total, long current) {}

  @Override
  public void onCancel(Object param, int percent, long total, long current) {}

  @Override
  public void onSuccess(Object t) {
    onPlayCompleteResponse((String) t);
  }

  @Override
  public void onFail(String err) {
    LogUtils.log("播放完毕上报失败", err);
  }

  protected void onPlayCompleteResponse(String response){
    LogUtils.log("播放完毕", response);
  }
}
