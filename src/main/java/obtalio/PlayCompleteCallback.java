package obtalio;

import com.ly.multi.http.StringCallbackImpl;
import com.ly.common.utils.LogUtils;

class PlayCompleteCallback extends StringCallbackImpl {
  final VideoLoader outer;

  PlayCompleteCallback(VideoLoader _outer) {
    super();
    this.outer = _outer;
  }

  @Override
  public void onLoading(Object obj, int i, long l, long l1) {}

  @Override
  public void onCancel(Object obj, int i, long l, long l1) {}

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
