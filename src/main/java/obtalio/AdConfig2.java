package obtalio;

import java.io.Serializable;

/**
 * Serializable ad description built only through Builder. Strings default to "" and ints to 0,
 * except platform, which defaults to 2.
 */
public class AdConfig2 implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String imei = "";
    private String umid = "";
    private String brand = "";
    private String appVersion = "";
    private String adType = "";
    private String adSource = "";
    private String linkType = "";
    private String operationType = "";
    private int operationCount = 0;
    private String adId = "";
    private String adPosition = "";
    private int adTypeCode = 0;
    private String clickUrl = "";
    private String flag = "";

    private int sourceCode = 0;
    private int platform = 2;

    /**
     * Copies every builder field, so later builder changes do not affect this instance. Builder
     * setters accept null, so getters can return null.
     */
    private AdConfig2(Builder builder) {
        this.imei = builder.getImei();
        this.umid = builder.getUmid();
        this.brand = builder.getBrand();
        this.appVersion = builder.getAppVersion();
        this.adType = builder.getAdType();
        this.adSource = builder.getAdSource();
        this.linkType = builder.getLinkType();
        this.operationType = builder.getOperationType();
        this.operationCount = builder.getOperationCount();
        this.adId = builder.getAdId();
        this.adPosition = builder.getAdPosition();
        this.adTypeCode = builder.getAdTypeCode();
        this.clickUrl = builder.getClickUrl();
        this.sourceCode = builder.getSourceCode();
        this.platform = builder.getPlatform();
        this.flag = builder.getFlag();
    }

    public int getPlatform() {
        return platform;
    }

    public String getImei() {
        return imei;
    }

    public String getUmid() {
        return umid;
    }

    public String getBrand() {
        return brand;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getFlag() {
        return flag;
    }

    public int getOperationCount() {
        return operationCount;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public int getAdTypeCode() {
        return adTypeCode;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getSourceCode() {
        return sourceCode;
    }

    /**
     * Fluent builder whose defaults mirror AdConfig2's. Unset fields keep "" or 0, and platform
     * keeps 2.
     */
    public static class Builder {
        private String imei = "";
        private String umid = "";
        private String brand = "";
        private String appVersion = "";
        private String adType = "";
        private String adSource = "";
        private String linkType = "";
        private String operationType = "";
        private int operationCount = 0;
        private String adId = "";
        private String adPosition = "";
        private int adTypeCode = 0;
        private String clickUrl = "";
        private int sourceCode = 0;
        private int platform = 2;
        private String flag = "";

        public Builder() {
        }

        public String getFlag() {
            return flag;
        }

        public Builder setFlag(String flag) {
            this.flag = flag;
            return this;
        }

        public Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public int getPlatform() {
            return platform;
        }

        public Builder setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
            return this;
        }

        public Builder setSourceCode(int sourceCode) {
            this.sourceCode = sourceCode;
            return this;
        }

        public int getSourceCode() {
            return sourceCode;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setAdTypeCode(int adTypeCode) {
            this.adTypeCode = adTypeCode;
            return this;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setOperationCount(int operationCount) {
            this.operationCount = operationCount;
            return this;
        }

        public String getImei() {
            return imei;
        }

        public Builder setAdPosition(String adPosition) {
            this.adPosition = adPosition;
            return this;
        }

        public String getAdId() {
            return adId;
        }


        public Builder setUmid(String umid) {
            this.umid = umid;
            return this;
        }

        public String getAdPosition() {
            return adPosition;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public int getAdTypeCode() {
            return adTypeCode;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public int getOperationCount() {
            return operationCount;
        }

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public String getUmid() {
            return umid;
        }

        public Builder setAdSource(String adSource) {
            this.adSource = adSource;
            return this;
        }

        public String getBrand() {
            return brand;
        }

        public Builder setLinkType(String linkType) {
            this.linkType = linkType;
            return this;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public Builder setOperationType(String operationType) {
            this.operationType = operationType;
            return this;
        }

        public String getAdType() {
            return adType;
        }

        public String getAdSource() {
            return adSource;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getOperationType() {
            return operationType;
        }

        /**
         * Each call creates a new independent AdConfig2 from the current values, so one builder
         * can produce several configs.
         */
        public AdConfig2 build() {
            return new AdConfig2(this);
        }


    }
}
