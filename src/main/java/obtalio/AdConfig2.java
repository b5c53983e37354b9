/*
 * Callers fill a Builder through chained setters, and build() hands that builder to the private
 * constructor, which copies each of its sixteen values into the matching field. AdConfig2 itself
 * has only getters, so a built config keeps the values it was given. Later setter calls on the
 * same Builder affect only configs built after them.
 */
package obtalio;

import java.io.Serializable;

/**
 * Serializable ad description built only through Builder. Strings default to "" and ints to 0,
 * except actionType, which defaults to 2.
 */
public class AdConfig2 implements Serializable {
    /**
     * The version id is fixed, so Java serialization matches instances by this value rather than
     * by one computed from the class shape. A field change that breaks compatibility keeps the
     * same id unless it is changed here.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The constructor always overwrites these initializers. The defaults a caller actually gets
     * come from the Builder's fields, which hold the same values.
     */
    private String image = "";
    private String title = "";
    private String description = "";
    private String appName = "";
    private String appIcon = "";
    private String downloadLink = "";
    private String deepLink = "";
    private String landingPage = "";
    private int adSource = 0;
    private String videoPath = "";
    private String endVideoHtml = "";
    /**
     * videoDuration is a plain int with no unit or range check. 0 is both the default and a legal
     * value, so a config cannot show whether a duration was ever set.
     */
    private int videoDuration = 0;
    private String receiverKey = "";
    private String flag = "";

    private int screenState = 0;
    private int actionType = 2;

    /**
     * The constructor is private, so build() is the only way to get an instance. Values are copied
     * without checks: a null passed to a Builder setter arrives here as null rather than "", and
     * any int, including a negative one, is kept.
     */
    private AdConfig2(Builder builder) {
        this.image = builder.getImage();
        this.title = builder.getTitle();
        this.description = builder.getDescription();
        this.appName = builder.getAppName();
        this.appIcon = builder.getAppIcon();
        this.downloadLink = builder.getDownloadLink();
        this.deepLink = builder.getDeepLink();
        this.landingPage = builder.getLandingPage();
        this.adSource = builder.getAdSource();
        this.videoPath = builder.getVideoPath();
        this.endVideoHtml = builder.getEndVideoHtml();
        this.videoDuration = builder.getVideoDuration();
        this.receiverKey = builder.getReceiverKey();
        this.screenState = builder.getScreenState();
        this.actionType = builder.getActionType();
        this.flag = builder.getFlag();
    }

    public int getActionType() {
        return actionType;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getFlag() {
        return flag;
    }

    public int getAdSource() {
        return adSource;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getEndVideoHtml() {
        return endVideoHtml;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getReceiverKey() {
        return receiverKey;
    }

    public int getScreenState() {
        return screenState;
    }

    /**
     * Fluent builder whose defaults mirror AdConfig2's. Unset fields keep "" or 0, and actionType
     * keeps 2.
     */
    public static class Builder {
        /**
         * This is mutable staging state that AdConfig2's constructor reads through the getters
         * below. A Builder can be reused, and each build() takes a snapshot of its current values.
         */
        private String image = "";
        private String title = "";
        private String description = "";
        private String appName = "";
        private String appIcon = "";
        private String downloadLink = "";
        private String deepLink = "";
        private String landingPage = "";
        private int adSource = 0;
        private String videoPath = "";
        private String endVideoHtml = "";
        private int videoDuration = 0;
        private String receiverKey = "";
        private int screenState = 0;
        private int actionType = 2;
        private String flag = "";

        public Builder() {
        }

        public String getFlag() {
            return flag;
        }

        /**
         * Each setter stores its argument unchanged, with no null or range check, and returns this
         * so calls chain, e.g. new Builder().setTitle(t).setFlag(f).build().
         */
        public Builder setFlag(String flag) {
            this.flag = flag;
            return this;
        }

        public Builder setActionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        public int getActionType() {
            return actionType;
        }

        public Builder setReceiverKey(String receiverKey) {
            this.receiverKey = receiverKey;
            return this;
        }

        public Builder setScreenState(int screenState) {
            this.screenState = screenState;
            return this;
        }

        public int getScreenState() {
            return screenState;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
            return this;
        }

        public String getReceiverKey() {
            return receiverKey;
        }

        public Builder setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Builder setAdSource(int adSource) {
            this.adSource = adSource;
            return this;
        }

        public String getImage() {
            return image;
        }

        public Builder setEndVideoHtml(String endVideoHtml) {
            this.endVideoHtml = endVideoHtml;
            return this;
        }

        public String getVideoPath() {
            return videoPath;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getEndVideoHtml() {
            return endVideoHtml;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public int getAdSource() {
            return adSource;
        }

        public Builder setAppIcon(String appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
            return this;
        }

        public String getDescription() {
            return description;
        }

        public Builder setDeepLink(String deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public String getAppName() {
            return appName;
        }

        public Builder setLandingPage(String landingPage) {
            this.landingPage = landingPage;
            return this;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getDownloadLink() {
            return downloadLink;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public String getLandingPage() {
            return landingPage;
        }

        /**
         * Every call creates a new AdConfig2. Two builds from an unchanged Builder give equal
         * field values but distinct objects.
         */
        public AdConfig2 build() {
            return new AdConfig2(this);
        }


    }
}
