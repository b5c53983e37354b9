package com.ly.multi.router;

public interface VideoListener extends LoadListener {
    void onCompleted();

    void onSkip();
}
