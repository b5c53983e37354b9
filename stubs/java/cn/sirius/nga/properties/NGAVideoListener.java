// Stand-in for NGA ads SDK: reward video callbacks.
package cn.sirius.nga.properties;

/** Reward video callbacks; onCompletedAd comes when the video was watched to the end. */
public interface NGAVideoListener extends NGAdListener {
    void onCompletedAd();
}
