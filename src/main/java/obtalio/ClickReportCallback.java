/*
 * Handles the response to AdEventReporter's operation-count post: a successful body is logged,
 * while failures, progress and cancellation are ignored.
 */
package obtalio;

import com.ly.common.utils.LogUtils;
import com.ly.multi.http.StringCallbackImpl;

final class ClickReportCallback extends StringCallbackImpl {
  @Override
  public void onLoading(Object param, int percent, long total, long current) {}

  @Override
  public void onCancel(Object param, int percent, long total, long current) {}

  @Override
  public void onSuccess(Object t) {
    // The cast assumes StringCallbackImpl delivers the response body as a String.
    onClickResponse((String) t);
  }

  @Override
  public void onFail(String err) {

  }

  protected void onClickResponse(String response){
    LogUtils.log("示例上报click", response);
  }
}
