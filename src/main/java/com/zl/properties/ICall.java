package com.zl.properties;

import android.app.Activity;

/**
 * Told the result of a purchase.
 */
public interface ICall {
    /**
     * @param success  whether the purchase was paid
     * @param code     result code ("100" when paid) or the failure message
     * @param price    the price in yuan
     * @param orderId  the order id, if known
     * @param action   the purchase's action code
     * @param extra    extra data, if any
     * @param message  the SDK's answer or failure text
     */
    void call(Activity act, boolean success, String code, int price, String orderId,
              String action, String extra, String message);
}
