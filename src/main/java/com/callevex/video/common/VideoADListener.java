package com.callevex.video.common;

/**
 * Outcome of a rewarded video: ready to show, watched to the end (reward) or not.
 */
public interface VideoADListener {

    void onReward();

    void onNoReward();

    void onReady();
}
