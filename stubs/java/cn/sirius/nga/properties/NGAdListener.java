// Stand-in for NGA ads SDK: the callbacks every ad listener has.
package cn.sirius.nga.properties;

/** Ad callbacks shared by all ad types. */
public interface NGAdListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int errorCode, String message);
}
