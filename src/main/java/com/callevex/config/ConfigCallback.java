package com.callevex.config;

/**
 * Told when an online config answer has arrived (before it is stored).
 */
public interface ConfigCallback {
    /**
     * Carries no data, so a callback can only note that an answer came in.
     */
    void finish();
}
