/*
 * Generic callback for a request: a typed result or an error message.
 */
package com.ly.multi.router;

public interface RequestListener<T> {

    void onSuccess(T t);

    void onFail(String msg);
}
