package com.callevex.nativead.common.container;

/**
 * Result of a native ad load: the view is placed on screen (success), or neither the UC ad nor
 * the Ly one-pic fallback could be shown (failure).
 */
public interface ADLoadListener {

    void onADLoadSuccess();

    /**
     * After a fallback, errorMsg is the Ly one-pic's message, not the UC ad's.
     */
    void onADLoadFailed(String errorMsg);
}
