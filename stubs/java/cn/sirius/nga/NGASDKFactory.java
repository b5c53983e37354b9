// Stand-in for NGA ads SDK: hands out the one NGASDK.
package cn.sirius.nga;

/** Gives the SDK object. */
public class NGASDKFactory {

    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
