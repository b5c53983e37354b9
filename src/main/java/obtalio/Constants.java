/*
 * Shared constants for the ad SDK: ARGB colors and dp corner radii for the code-built views, the
 * event reporting endpoint, keys for configuration values and Intent extras, the log tag, and
 * small integer codes for levels, load states, image sizes and scale modes. All of them are static
 * finals fixed when Constants is initialized.
 */
package obtalio;

import android.graphics.Color;

public class Constants {
    public static final int COLOR_PRIMARY = 0xff3399ff;
    public static final int COLOR_STROKE = 0x0f454545;
    public static final int COLOR_DARK = 0xff454545;
    public static final int COLOR_GRAY = 0xffBFBFBF;
    public static final int COLOR_LIGHT_GRAY = 0xffEEEEEE;
    public static final int COLOR_WHITE = Color.WHITE;
    public static final int COLOR_TRANSPARENT = Color.TRANSPARENT;
    /**
     * Radii are in dp. Views pass them through dpToPx before use, as CancelConfirmView and
     * CloseableBannerView do.
     */
    public static final int CORNER_RADIUS_SMALL = 6;
    public static final int CORNER_RADIUS_LARGE = 20;
    /**
     * Read from the system property ad.operation.url when Constants is initialized, falling back
     * to the built-in default. Setting the property after that point does not change this value.
     */
    public static final String OPERATION_URL = System.getProperty("ad.operation.url", "https://203.0.113.1:8080/advertis_api/adevent/operation");
    public static final String INIT_PATH = "init";
    public static final String ROUTER_PATH = "router";
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_DEV_KEY = "devKey";
    public static final String KEY_DEV_SECRET = "devSecret";
    /** 开屏广告的广告位id */
    public static final String KEY_SPLASH_ID = "splashId";
    /** 横幅广告的广告位id */
    public static final String KEY_BANNER_ID = "bannerId";
    /** 插屏广告的广告位id */
    public static final String KEY_INTER_ID = "interId";
    /** 原生信息流的广告位id */
    public static final String KEY_NATIVE_ID = "nativeId";
    /** 视频流的广告位id */
    public static final String KEY_VIDEO_ID = "videoId";
    public static final int FLAG_YES = 1;
    public static final int FLAG_NO = 0;
    public static final String ACTION_DOWNLOAD_APK = "ACTION.DOWNLOADAPK";
    public static final String EXTRA_WEBVIEW_URL = "INTENT_WEBVIEW_URL";
    /** intent 中传递 视频数据的key */
    public static final String EXTRA_VIDEO_SERIAL = "INTENT_VIDEO_SERIALIZ";
    /** intent 中传递 视频数据的key */
    public static final String EXTRA_VIDEO_BUNDLE = "INTENT_VIDEO_BUNDLE";
    public static final String LOG_TAG = "MultiDataAdSdk";
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    /**
     * Load-state codes count up from idle to ready. They share the values 0 and 1 with FLAG_NO and
     * FLAG_YES, so the two sets cannot be told apart by value alone.
     */
    public static final int STATE_IDLE = 0;//空闲
    public static final int STATE_LOADING = 1;//加载中
    public static final int STATE_READY = 2; //就绪

    //广告图尺寸
    public static final int SIZE_LARGE = 3;
    public static final int SIZE_MEDIUM = 2;
    public static final int SIZE_SMALL = 1;

    //广告图缩放比例
    public static final int SCALE_FIT = 1;
    public static final int SCALE_FILL = 2;
    public static final int SCALE_CROP = 3;

    /**
     * 视频素材类型
     */
    public static final String AD_TYPE_VIDEO = "video";
    /**
     * 图文素材类型
     */
    public static final String AD_TYPE_NATIVE = "native";
    /**
     * 插屏素材类型
     */
    public static final String AD_TYPE_INTER = "inter";
    /**
     * 横幅素材类型
     */
    public static final String AD_TYPE_BANNER = "banner";
    /**
     * 开屏素材类型
     */
    public static final String AD_TYPE_SPLASH = "splash";
}
