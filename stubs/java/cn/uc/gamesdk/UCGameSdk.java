// Stand-in for the UC game SDK (cn.uc.gamesdk.UCGameSdk): init, pay and exit answer through events
// delivered to the registered receiver's @Subscribe methods. Nothing is ever charged: pay answers
// unpaid (event 8) unless a test has called setPaidForTest(true) (then event 7).
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.param.SDKParams;

/**
 * The game SDK: events 1 (init succeeded), 7 (paid, Bundle "response"), 8 (pay failed, message),
 * 15 (exit confirmed) go to the receiver registered last, on the calling thread.
 */
public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk SDK = new UCGameSdk();
    private static boolean paidForTest;

    private SDKEventReceiver receiver;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    /** Makes the following pay calls answer paid (true) or unpaid (false, the default). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        this.receiver = receiver;
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        Log.d(TAG, "initSdk " + params);
        post(1, null);
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        Log.d(TAG, "pay " + params + " paid:" + paidForTest);
        if (paidForTest) {
            Bundle data = new Bundle();
            data.putString("response", new JSONObject((Map) params).toString());
            post(7, data);
        } else {
            post(8, "未支付");
        }
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        Log.d(TAG, "exit");
        post(15, "exit");
    }

    /** Calls each method of the receiver marked with this event, with data if it takes an argument. */
    private void post(int event, Object data) {
        if (receiver == null) {
            return;
        }
        for (Method m : receiver.getClass().getDeclaredMethods()) {
            Subscribe s = m.getAnnotation(Subscribe.class);
            if (s == null || s.event() != event) {
                continue;
            }
            try {
                m.setAccessible(true);
                if (m.getParameterTypes().length == 0) {
                    m.invoke(receiver);
                } else {
                    m.invoke(receiver, data);
                }
            } catch (Exception e) {
                Log.e(TAG, "event " + event + " failed", e);
            }
        }
    }
}
