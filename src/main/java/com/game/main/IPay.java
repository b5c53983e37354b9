package com.game.main;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zl.properties.ICall;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A payment channel: buys the pay points read from the assets file {@link #FILE}, and handles the
 * game's exit.
 */
public abstract class IPay {
    /** Pay data: {"pays":[{"id", "name", "price" (fen), "payId": {"5", "6", "7"}}]}. */
    public static final String FILE = "pay.json";

    /** The pay points by id. */
    protected Map<Integer, PayEntity> pays = new HashMap<>();
    /** Told when the player confirms leaving; null means the activity just finishes. */
    protected ExitListener eListener;

    /** Buys pay point type; the result goes to call. */
    public abstract void action(int type, ICall call);

    public abstract String getPayCode(int type);

    public abstract int getPayType();

    public abstract void init();

    /** Starts leaving the game; eListener is told once the player has confirmed. */
    public void exit(ExitListener eListener) {
        // The base only stores the listener and leaves asking the player to the subclass.
        this.eListener = eListener;
    }

    /** Reads the pay points from the pay data file. */
    public void parse(Activity act) {
        // Cleared first. A bad file keeps the points read before the error, and the error is
        // logged.
        pays.clear();
        try (InputStream in = act.getAssets().open(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray list = new JSONObject(out.toString("UTF-8")).getJSONArray("pays");
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                // price is in fen, e.g. 600 for 6 yuan.
                PayEntity pe = new PayEntity(o.getString("name"), o.getInt("price"));
                JSONObject ids = o.getJSONObject("payId");
                for (Iterator<String> it = ids.keys(); it.hasNext(); ) {
                    String sim = it.next();
                    // Keys must be whole numbers, the SIM codes of getSimCode. A key that is not a
                    // number stops the parse.
                    pe.setPayId(Integer.parseInt(sim), ids.getString(sim));
                }
                // A repeated id replaces the earlier pay point.
                pays.put(o.getInt("id"), pe);
            }
        } catch (Exception e) {
            Log.e("IPay", "pay data not read: " + e);
        }
    }

    /** Price of pay point type in fen. */
    public int getPrice(int type) {
        // Precondition: type is an id read by parse; an unknown id has no default.
        return pays.get(type).getPrice();
    }

    public String getPayName(int type) {
        return pays.get(type).getName();
    }

    /** The SIM's operator: 5 China Mobile, 6 China Unicom, 7 China Telecom, 0 none or other. */
    public int getSimCode(Activity act) {
        TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator is MCC+MNC: 460 is China's country code, and the last two digits pick the
        // operator.
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return 0;
        }
        switch (op) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 5;
            case "46001":
            case "46006":
            case "46009":
                return 6;
            case "46003":
            case "46005":
            case "46011":
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Lifecycle hooks called by BaseMain; they do nothing by default.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
