// Stand-in for NGA ads SDK: init always succeeds; loadAd answers on the main thread.
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

/** Init and ad loading. */
public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable error);
    }

    public void init(Activity activity, Map<String, Object> options, InitCallback callback) {
        Log.d("NGASDK", "init " + options);
        callback.success();
    }

    /** The answer (ready ad or error) reaches the properties' listener on the main thread. */
    public void loadAd(final NGAProperties properties) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                properties.answer();
            }
        });
    }
}
