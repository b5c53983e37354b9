/*
 * Callback for an ad load: the ready container or a failure message.
 */
package com.ly.multi.router;

public interface LoadListener {
    void onLoadSuccess(Container container);

    void onLoadFailed(String msg);
}
