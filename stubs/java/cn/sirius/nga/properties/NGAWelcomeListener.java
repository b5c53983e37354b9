// Stand-in for NGA ads SDK: welcome (splash) ad callbacks.
package cn.sirius.nga.properties;

/** Splash ad callbacks. */
public interface NGAWelcomeListener extends NGAdListener {
    void onTimeTickAd(long time);
}
