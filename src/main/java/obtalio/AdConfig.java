package obtalio;

/**
 * Immutable ad request settings; the only way to create one is AdConfigBuilder.build(), since the
 * constructor is private.
 */
public class AdConfig {
    private String tagId = "";//标签id
    private String adId = "";//广告id
    private String name = "";//广告名称
    private String iconUrl = "";//广告icon url
    private String imageUrl = "";//广告内容图片url
    /**
     * Defaults to 500x500 when the builder never sets a size.
     */
    private int imageWidth = 500;//请求图片宽
    private int imageHeight = 500;//请求图片高
    private String clickUrl = "";//点击跳转链接
    private String deepLinkUrl = "";//跳转应用链接
    private int adType = 0;//广告类型
    private int adSource = 0;//广告来源

    /**
     * Copies every builder field once; later builder changes do not affect an AdConfig that is
     * already built.
     */
    private AdConfig(AdConfigBuilder builder) {
        this.tagId = builder.getTagId();
        this.adId = builder.getAdId();
        this.name = builder.getName();
        this.iconUrl = builder.getIconUrl();
        this.imageUrl = builder.getImageUrl();
        this.imageWidth = builder.getImageWidth();
        this.imageHeight = builder.getImageHeight();
        this.clickUrl = builder.getClickUrl();
        this.deepLinkUrl = builder.getDeepLinkUrl();
        this.adType = builder.getAdType();
        this.adSource = builder.getAdSource();
    }

    public String getTagId() {
        return tagId;
    }

    public String getAdId() {
        return adId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdSource() {
        return adSource;
    }


    /**
     * Fluent builder: each setter returns this so calls can be chained, and unset fields keep the
     * defaults declared here.
     */
    public static class AdConfigBuilder {
        private String tagId = "";//标签id
        private String adId = "";//广告id
        private String name = "";//广告名称
        private String iconUrl = "";//广告icon url
        private String imageUrl = "";//广告内容图片url
        private int imageWidth = 500;//请求图片宽
        private int imageHeight = 500;//请求图片高
        private String clickUrl = "";//点击跳转链接
        private String deepLinkUrl = "";//跳转应用链接
        private int adType = 0;//广告类型
        private int adSource = 0;//广告来源

        public int getAdSource() {
            return adSource;
        }

        public AdConfigBuilder setAdSource(int adSource) {
            this.adSource = adSource;
            return this;
        }

        public int getAdType() {
            return adType;
        }

        public AdConfigBuilder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public String getTagId() {
            return tagId;
        }

        /**
         * No null check is made; passing null replaces the empty-string default with null.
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

        public String getName() {
            return name;
        }

        public AdConfigBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public AdConfigBuilder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public AdConfigBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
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

        public String getClickUrl() {
            return clickUrl;
        }

        public AdConfigBuilder setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
            return this;
        }

        public String getDeepLinkUrl() {
            return deepLinkUrl;
        }

        public AdConfigBuilder setDeepLinkUrl(String deepLinkUrl) {
            this.deepLinkUrl = deepLinkUrl;
            return this;
        }

        /**
         * Each call produces a new AdConfig from the current builder state, so one builder can
         * produce several configs.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }
    }


}
