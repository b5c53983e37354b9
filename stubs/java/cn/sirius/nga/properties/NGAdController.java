// Stand-in for NGA ads SDK: what every ad controller offers.
package cn.sirius.nga.properties;

/** A loaded ad. */
public interface NGAdController {
    void showAd();
}
