/*
 * Links a request's outcome to its container. A parsed ad list goes to the container's initView
 * together with the LoadListener, and a failure message goes straight to that LoadListener's
 * onLoadFailed.
 */
package obtalio;

import com.ly.multi.router.Container;
import com.ly.multi.router.LoadListener;
import com.ly.multi.router.RequestListener;

import java.util.List;

class ContainerLoadCallback implements RequestListener {
  final Container container;
  final LoadListener listener;
  final  AdLoader owner;
  ContainerLoadCallback(AdLoader owner, Container container, LoadListener listener) {
    this.owner = owner;
    this.container = container;
    this.listener = listener;
  }

  @Override
  public void onSuccess(Object data) {
    onAdListLoaded((List<AdResponse2>) data);
  }

  public void onAdListLoaded(List<AdResponse2> list) {
    container.initView(list, listener);
  }

  @Override
  public void onFail(String result) {
    listener.onLoadFailed(result);
  }
}
