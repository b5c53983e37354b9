package com.callevex.nativead.common.container;

import android.view.View;

/**
 * Events of a native ad UI back to its container.
 */
public interface UIListener {

    void onClosed();

    void onClicked(View view);

    void onViewInitSuccess();

    /**
     * This carries only a message; the Ly UIListener also passes an error code.
     */
    void onViewInitFailed(String errorMsg);
}
