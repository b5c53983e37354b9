/*
 * A value object for one ad interaction. The nested Builder collects the fields, and build()
 * copies them into a new bean. After construction, only flag can still be changed, through
 * setFlag. In the builder, string fields start empty and int fields start at zero. The bean's
 * constructor reads every builder field except flag, so a new bean's flag is null until setFlag
 * assigns it.
 */
package obtalio;

public class AdEventBean {

    private String imei = "";
    private String umid = "";
    private String brand = "";
    private String appVersion = "";
    private int adType = 0;
    private int adSource = 0;
    private int linkType = 0;
    private int operationType = 0;
    private int operationCount = 0;
    /**
     * AdEventReporter.sendEvent sets this to a key made from the other eight fields before any
     * database call, and uses it as the row key for this event's stored count.
     */
    private String flag;

    /**
     * Only Builder.build() calls this, so the bean holds the builder's values as they were at that
     * moment. Later setter calls on the same builder do not reach an already built bean.
     */
    private AdEventBean(Builder builder) {
        imei = builder.getImei();
        umid = builder.getUmid();
        brand = builder.getBrand();
        appVersion = builder.getAppVersion();
        adType = builder.getAdType();
        adSource = builder.getAdSource();
        linkType = builder.getLinkType();
        operationType = builder.getOperationType();
        operationCount = builder.getOperationCount();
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

    public int getAdType() {
        return adType;
    }

    public int getAdSource() {
        return adSource;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getOperationType() {
        return operationType;
    }

    public int getOperationCount() {
        return operationCount;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Prints all ten fields, with string values in single quotes. Several labels use snake_case or
     * lowercase forms that differ from the getter names.
     */
    @Override
    public String toString() {
        return "LyEventBean{" +
                "imei='" + imei + '\'' +
                ", umid='" + umid + '\'' +
                ", brand='" + brand + '\'' +
                ", app_version='" + appVersion + '\'' +
                ", ad_type=" + adType +
                ", ad_source=" + adSource +
                ", link_type=" + linkType +
                ", operationtype=" + operationType +
                ", operationcount=" + operationCount +
                ", flag='" + flag + '\'' +
                '}';
    }

    /**
     * A fluent builder: each setter returns the builder so calls chain. One builder can produce
     * several beans, each from its values at that moment.
     */
    public static class Builder {
        private String imei = "";
        private String umid = "";
        private String brand = "";
        private String appVersion = "";
        private int adType = 0;
        private int adSource = 0;
        private int linkType = 0;
        private int operationType = 0;
        private String flag;
        private int operationCount = 0;

        public String getImei() {
            return imei;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public String getUmid() {
            return umid;
        }

        public Builder setUmid(String umid) {
            this.umid = umid;
            return this;
        }

        public String getBrand() {
            return brand;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public int getAdType() {
            return adType;
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public int getAdSource() {
            return adSource;
        }

        public Builder setAdSource(int adSource) {
            this.adSource = adSource;
            return this;
        }

        public int getLinkType() {
            return linkType;
        }

        public Builder setLinkType(int linkType) {
            this.linkType = linkType;
            return this;
        }

        public int getOperationType() {
            return operationType;
        }

        public Builder setOperationType(int operationType) {
            this.operationType = operationType;
            return this;
        }

        public String getFlag() {
            return flag;
        }

        public Builder setFlag(String flag) {
            this.flag = flag;
            return this;
        }

        public int getOperationCount() {
            return operationCount;
        }

        public Builder setOperationCount(int operationCount) {
            this.operationCount = operationCount;
            return this;
        }

        /**
         * Nothing is validated, so a null passed to a String setter reaches the bean unchanged.
         */
        public AdEventBean build(){
            return new AdEventBean(this);
        }
    }
}
