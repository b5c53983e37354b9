package com.ly.multi.router.bean;

/**
 * The "jiguang" ad config the S2S loader reads: app package, channel, key and secret for the
 * request's auth, one slot id per ad type, and the debug flag (fixed device id in requests).
 */
public class JgConfigBean {
    /**
     * Package, channel, key and secret go into the request's auth, per the class comment.
     */
    private String packageName;
    private String channelId;
    private String devKey;
    private String devSecret;
    /**
     * Slot ids, one per ad type: splash, banner, interstitial, native and video.
     */
    private String splashId;
    private String bannerId;
    private String interId;
    private String nativeId;
    private String videoId;
    /**
     * When true the requests carry a fixed device id (see the class comment); false by default.
     */
    private boolean debug;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDevKey() {
        return devKey;
    }

    public void setDevKey(String devKey) {
        this.devKey = devKey;
    }

    public String getDevSecret() {
        return devSecret;
    }

    public void setDevSecret(String devSecret) {
        this.devSecret = devSecret;
    }

    public String getSplashId() {
        return splashId;
    }

    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getInterId() {
        return interId;
    }

    public void setInterId(String interId) {
        this.interId = interId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
