/*
 * Callback for the install-report request. A successful reply string is only logged through
 * reportInstalled, and loading, cancel and failure events are ignored. reportInstalled is
 * protected, so a subclass can change how the reply is handled.
 */
package obtalio;

import com.ly.multi.http.StringCallbackImpl;
import com.ly.multi.jiguang.JgBroadcastReceiver;
import com.ly.common.utils.LogUtils;

public class InstallReportCallback extends StringCallbackImpl{
  final JgBroadcastReceiver receiver;

  public InstallReportCallback(JgBroadcastReceiver receiver) {
    this.receiver = receiver;
  }
  @Override
  public void onSuccess(Object result) {
    reportInstalled((String) result);
  }

  @Override
  public void onLoading(Object param, int percent, long total, long current) {

  }

  @Override
  public void onCancel(Object param, int percent, long total, long current) {

  }

  @Override
  public void onFail(String result) {

  }
  protected void reportInstalled(String result){
    LogUtils.log("上报安装完毕",result);
  }
}
