// Stand-in for NGA ads SDK: banner ad callbacks.
package cn.sirius.nga.properties;

/** Banner ad callbacks. */
public interface NGABannerListener extends NGAdListener {
}
