/*
 * Holds the settings for one ad request (identifiers, app details, requested image size,
 * credentials, screen orientation and ad type) in an object that cannot be changed after it is
 * built. Values are set on the nested AdConfigBuilder through chained setters. build() then calls
 * the private constructor, which copies them field by field, so the builder is the only way to get
 * an instance.
 */
package obtalio;

/**
 * There are no setters, so a built config keeps its values. A builder reused after build() does
 * not change configs already built, because strings are immutable and ints are copied.
 */
public class AdConfig {
    private String tagId = "";//标签id
    private String adId = "";//广告id
    private String appVersion = "";//应用版本
    private String packageName = "";//应用包名
    private String slotId = "";//广告位id
    /**
     * The constructor overwrites these initial values, so the defaults that take effect are the
     * builder's matching ones.
     */
    private int imageWidth = 500;//请求图片宽
    private int imageHeight = 500;//请求图片高
    private String devKey = "";//鉴权key
    private String devSecret = "";//鉴权secret
    private int screenState = 0;//屏幕的横竖状态
    private int adType = 0;//广告类型

    /**
     * Private, so instances come only from AdConfigBuilder.build(). A new setting needs three
     * additions: a field here, a builder field with getter and setter, and a copy line in this
     * constructor.
     */
    private AdConfig(AdConfigBuilder builder) {
        this.tagId = builder.getTagId();
        this.adId = builder.getAdId();
        this.appVersion = builder.getAppVersion();
        this.packageName = builder.getPackageName();
        this.slotId = builder.getSlotId();
        this.imageWidth = builder.getImageWidth();
        this.imageHeight = builder.getImageHeight();
        this.devKey = builder.getDevKey();
        this.devSecret = builder.getDevSecret();
        this.screenState = builder.getScreenState();
        this.adType = builder.getAdType();
    }

    public String getTagId() {
        return tagId;
    }

    public String getAdId() {
        return adId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getDevKey() {
        return devKey;
    }

    public String getDevSecret() {
        return devSecret;
    }

    public int getScreenState() {
        return screenState;
    }

    public int getAdType() {
        return adType;
    }


    /**
     * Mutable and chainable: each setter stores its value and returns the same builder. For
     * example, setSlotId(s).setImageWidth(800).build() gives width 800 and leaves height at 500.
     */
    public static class AdConfigBuilder {
        private String tagId = "";//标签id
        private String adId = "";//广告id
        private String appVersion = "";//应用版本
        private String packageName = "";//应用包名
        private String slotId = "";//广告位id
        /**
         * Width and height have no range check, so zero or negative values reach the config as
         * given.
         */
        private int imageWidth = 500;//请求图片宽
        private int imageHeight = 500;//请求图片高
        private String devKey = "";//鉴权key
        private String devSecret = "";//鉴权secret
        /**
         * Stored as a plain int with no check on accepted values; any number set here reaches the
         * config.
         */
        private int screenState = 0;//屏幕的横竖状态
        private int adType = 0;//广告类型

        public int getAdType() {
            return adType;
        }

        public AdConfigBuilder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public int getScreenState() {
            return screenState;
        }

        public AdConfigBuilder setScreenState(int screenState) {
            this.screenState = screenState;
            return this;
        }

        public String getTagId() {
            return tagId;
        }

        /**
         * The string setters accept null and replace the empty-string default with it, so getters
         * on the built config can then return null.
         */
        public AdConfigBuilder setTagId(String tagId) {
            this.tagId = tagId;
            return this;
        }

        public String getAdId() {
            return adId;
        }

        public AdConfigBuilder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public AdConfigBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public String getPackageName() {
            return packageName;
        }

        public AdConfigBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public String getSlotId() {
            return slotId;
        }

        public AdConfigBuilder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public AdConfigBuilder setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
            return this;
        }

        public int getImageHeight() {
            return imageHeight;
        }

        public AdConfigBuilder setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
            return this;
        }

        public String getDevKey() {
            return devKey;
        }

        public AdConfigBuilder setDevKey(String devKey) {
            this.devKey = devKey;
            return this;
        }

        public String getDevSecret() {
            return devSecret;
        }

        public AdConfigBuilder setDevSecret(String devSecret) {
            this.devSecret = devSecret;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new config from the builder's values at
         * that moment.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }
    }


}
