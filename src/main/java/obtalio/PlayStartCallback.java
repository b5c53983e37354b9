/*
 * Handles the response to the video-start tracking request that VideoLoader.onPlayStart sends:
 * success is logged and failure is ignored.
 */
package obtalio;

import com.ly.multi.http.StringCallbackImpl;
import com.ly.common.utils.LogUtils;

class PlayStartCallback extends StringCallbackImpl {
  final VideoLoader outer;

  PlayStartCallback(VideoLoader loader) {
    super();
    this.outer = loader;
  }

  @Override
  public void onLoading(Object param, int percent, long total, long current) {}

  @Override
  public void onCancel(Object param, int percent, long total, long current) {}

  @Override
  public void onSuccess(Object t) {
    onPlayStartResponse((String) t);
  }

  @Override
  public void onFail(String err) {}

  protected void onPlayStartResponse(String response){
    LogUtils.log("开始播放", response);
  }
}
