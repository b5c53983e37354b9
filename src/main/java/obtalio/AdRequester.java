/*
 * A contract for loading an ad of a given type from a typed response into an activity, with
 * results reported to a listener.
 */
package obtalio;

import android.app.Activity;

import com.ly.multi.router.LoadListener;

public interface AdRequester<R> {
  void load(Activity activity, int adType, R response, LoadListener listener);
}
