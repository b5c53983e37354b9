package obtalio;

import com.ly.multi.http.StringCallbackImpl;
import com.ly.common.utils.LogUtils;

class PlayStartCallback extends StringCallbackImpl {
  final VideoLoader outer;

  PlayStartCallback(VideoLoader _outer) {
    super();
    this.outer = _outer;
  }

  @Override
  public void onLoading(Object obj, int i, long l, long l1) {}

  @Override
  public void onCancel(Object obj, int i, long l, long l1) {}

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
