/*
 * Immutable view of one ad returned by the server: creatives, texts, app details, link targets,
 * tracking URL lists, interaction mode, source and type codes, video details and orientation. It
 * is built only through the nested AdResponseBuilder, whose chained setters fill in values and
 * whose build() hands itself to the private constructor. AdHandler reads the link targets,
 * tracking lists and interaction string. The banner, dialog and feed views read the image, icon
 * and text fields to fill their layouts.
 */
package obtalio;

import obtalio.AdResponse.AdGroup.Ad.TrackingEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The object has no setters, but its lists are the same objects held by the builder and returned
 * by getters, so changes made to them anywhere show up here.
 */
public class AdResponse2 {
    /**
     * AdHandler and its subclasses read element 0 of listImg, exposureUrls and clickUrls, so an ad
     * they display must have at least one entry in each; without eventUrls its event reports fail.
     */
    private List<String> listImg = new ArrayList<>();//广告内容图片列表
    /**
     * DialogAd puts title and description into its card. FeedAd shows description but uses appName
     * in place of title.
     */
    private String title = "";//广告标题
    private String description = "";//广告描述
    private String logo = "";//广告来源标识
    private String appPackName = "";//应用包名
    private String appName = "";//应用名称
    /**
     * DialogAd loads this URL at 200 by 200 as its only image. FeedAd loads it at 100 by 100 as a
     * small icon.
     */
    private String appIcon = "";//应用icon URL
    /**
     * A non-null, non-empty value switches each view's button to its install label. It is also the
     * target of DOWNLOAD and of the DEEPLINK2 fallback.
     */
    private String downloadLink = "";//下载链接
    /**
     * Parsed with Uri.parse into an ACTION_VIEW intent. If starting that intent throws, the
     * handler falls back according to the interaction mode.
     */
    private String deepLink = "";//deeplink链接
    /**
     * Opened for SURFING and as the fallback when a DEEPLINK1 link cannot be started.
     */
    private String landingPage = "";//图文落地页面
    private String actionTxt = "";//行动文案
    /**
     * onShowed requests only element 0 of this list.
     */
    private List<String> exposureUrls = new ArrayList<>();//曝光链接列表
    /**
     * onClicked requests only element 0, before running the interaction action.
     */
    private List<String> clickUrls = new ArrayList<>();//点击链接列表
    /**
     * Element 0 receives the report_event calls for deep-link results, downloads and close; with
     * an empty list, firstEventUrl returns null.
     */
    private List<String> eventUrls = new ArrayList<>();//事件钩子链接列表
    /**
     * AdHandler matches the four listed values exactly and case-sensitively. Any other value,
     * including the empty default, triggers no action, and null makes its switch throw.
     */
    private String interaction = "";//交互方式:DEEPLINK1,DEEPLINK2,DOWNLOAD,SURFING
    /**
     * adSource and adType are forwarded unchanged to AdEventReporter with every show, click and
     * reset event.
     */
    private int adSource = 0;//广告来源
    private int adType = 0;//广告类型
    private String videoUrl = "";//广告视频
    private String endVideoHtml = "";//视频播放完毕页面
    private int videoDuration = 0;//视频时长
    private String videoFormat = "";//视频格式
    private int videoSize = 0;//视频大小
    /**
     * Its element type is the TrackingEvent class nested in AdResponse.AdGroup.Ad, not a string
     * URL like the other lists.
     */
    private List<TrackingEvent> trackingUrls = new ArrayList<>();//广告追踪统计列表
    private int screenState = 0;//屏幕的横竖状态

    /**
     * Private, so instances come only from AdResponseBuilder.build(). Lists are assigned by
     * reference, not copied, so the response and the builder share the same list objects.
     */
    private AdResponse2(AdResponseBuilder builder) {
        this.listImg = builder.getListImg();
        this.title = builder.getTitle();
        this.description = builder.getDescription();
        this.logo = builder.getLogo();
        this.appPackName = builder.getAppPackName();
        this.appName = builder.getAppName();
        this.appIcon = builder.getAppIcon();
        this.downloadLink = builder.getDownloadLink();
        this.deepLink = builder.getDeepLink();
        this.landingPage = builder.getLandingPage();
        this.actionTxt = builder.getActionTxt();
        this.exposureUrls = builder.getExposureUrls();
        this.clickUrls = builder.getClickUrls();
        this.eventUrls = builder.getEventUrls();
        this.interaction = builder.getInteraction();
        this.adSource = builder.getAdSource();
        this.adType = builder.getAdType();
        this.videoUrl = builder.getVideoUrl();
        this.endVideoHtml = builder.getEndVideoHtml();
        this.videoDuration = builder.getVideoDuration();
        this.videoFormat = builder.getVideoFormat();
        this.videoSize = builder.getVideoSize();
        this.trackingUrls = builder.getTrackingUrls();
        this.screenState = builder.getScreenState();
    }

    /**
     * Returns the stored list itself, so a caller that adds to or clears it changes what every
     * later reader sees.
     */
    public List<String> getListImg() {
        return listImg;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getAppPackName() {
        return appPackName;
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

    public String getActionTxt() {
        return actionTxt;
    }

    /**
     * The handlers call get(0) on this list, so callers must not leave it empty for a displayed
     * ad.
     */
    public List<String> getExposureUrls() {
        return exposureUrls;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    public List<String> getEventUrls() {
        return eventUrls;
    }

    public String getInteraction() {
        return interaction;
    }

    public int getAdSource() {
        return adSource;
    }

    public int getAdType() {
        return adType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getEndVideoHtml() {
        return endVideoHtml;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public List<TrackingEvent> getTrackingUrls() {
        return trackingUrls;
    }

    public int getScreenState() {
        return screenState;
    }

    @Override
    public String toString() {
        // Output uses the label JgResponseBean and snake_case keys for several fields; BannerAd
        // logs this string when it loads an ad.
        return "JgResponseBean{" +
                "listImg=" + listImg +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", logo='" + logo + '\'' +
                ", appPackName='" + appPackName + '\'' +
                ", appName='" + appName + '\'' +
                ", appIcon='" + appIcon + '\'' +
                ", download_link='" + downloadLink + '\'' +
                ", deep_link='" + deepLink + '\'' +
                ", landing_page='" + landingPage + '\'' +
                ", action_txt='" + actionTxt + '\'' +
                ", listExposureUrl=" + exposureUrls +
                ", listClickUrl=" + clickUrls +
                ", listEventUrl=" + eventUrls +
                ", interaction='" + interaction + '\'' +
                ", ad_source=" + adSource +
                ", ad_type=" + adType +
                ", video_url='" + videoUrl + '\'' +
                ", end_video_html='" + endVideoHtml + '\'' +
                ", video_duration=" + videoDuration +
                ", videoFormat='" + videoFormat + '\'' +
                ", video_size=" + videoSize +
                ", listTrackingUrl=" + trackingUrls +
                ", screenState=" + screenState +
                '}';
    }


    /**
     * Every field starts at an empty string, empty list or zero. A builder with only some setters
     * called still yields a response, but one with empty listImg or exposure lists cannot be
     * displayed by the handlers.
     */
    public static class AdResponseBuilder {
        private List<String> listImg = new ArrayList<>();//广告内容图片列表
        private String title = "";//广告标题
        private String description = "";//广告描述
        private String logo = "";//广告来源标识
        private String appPackName = "";//应用包名
        private String appName = "";//应用名称
        private String appIcon = "";//应用icon URL
        private String downloadLink = "";//下载链接
        private String deepLink = "";//deeplink链接
        private String landingPage = "";//图文落地页面
        private String actionTxt = "";//行动文案
        private List<String> exposureUrls = new ArrayList<>();//曝光链接列表
        private List<String> clickUrls = new ArrayList<>();//点击链接列表
        private List<String> eventUrls = new ArrayList<>();//事件钩子链接列表
        private String interaction = "";//交互方式:DEEPLINK1,DEEPLINK2,DOWNLOAD,SURFING
        private int adSource = 0;//广告来源
        private int adType = 0;//广告类型
        private String videoUrl = "";//广告视频
        private String endVideoHtml = "";//视频播放完毕页面
        private int videoDuration = 0;//视频时长
        private String videoFormat = "";//视频格式
        private int videoSize = 0;//视频大小
        private List<TrackingEvent> trackingUrls = new ArrayList<>();//广告追踪统计列表
        private int screenState = 0;//屏幕的横竖状态

        public int getScreenState() {
            return screenState;
        }

        public AdResponseBuilder setScreenState(int screenState) {
            this.screenState = screenState;
            return this;
        }

        public List<TrackingEvent> getTrackingUrls() {
            return trackingUrls;
        }

        /**
         * Stores the given list reference. A later change to that list is visible through every
         * response built from this builder.
         */
        public AdResponseBuilder setTrackingUrls(List<TrackingEvent> trackingUrls) {
            this.trackingUrls = trackingUrls;
            return this;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public AdResponseBuilder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public String getEndVideoHtml() {
            return endVideoHtml;
        }

        public AdResponseBuilder setEndVideoHtml(String endVideoHtml) {
            this.endVideoHtml = endVideoHtml;
            return this;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public AdResponseBuilder setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
            return this;
        }

        public String getVideoFormat() {
            return videoFormat;
        }

        public AdResponseBuilder setVideoFormat(String videoFormat) {
            this.videoFormat = videoFormat;
            return this;
        }

        public int getVideoSize() {
            return videoSize;
        }

        public AdResponseBuilder setVideoSize(int videoSize) {
            this.videoSize = videoSize;
            return this;
        }

        public int getAdSource() {
            return adSource;
        }

        public AdResponseBuilder setAdSource(int adSource) {
            this.adSource = adSource;
            return this;
        }

        public int getAdType() {
            return adType;
        }

        public AdResponseBuilder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public String getInteraction() {
            return interaction;
        }

        /**
         * Expected values are DEEPLINK1, DEEPLINK2, DOWNLOAD and SURFING, matched exactly by
         * AdHandler. Nothing here checks the value.
         */
        public AdResponseBuilder setInteraction(String interaction) {
            this.interaction = interaction;
            return this;
        }

        public List<String> getListImg() {
            return listImg;
        }

        /**
         * BannerAd and FeedAd read element 0 of this list as their main image, so those ads need
         * at least one entry. DialogAd does not read it.
         */
        public AdResponseBuilder setListImg(List<String> listImg) {
            this.listImg = listImg;
            return this;
        }

        public List<String> getExposureUrls() {
            return exposureUrls;
        }

        /**
         * Passing null replaces the empty default, and onShowed would then throw when it reads
         * element 0.
         */
        public AdResponseBuilder setExposureUrls(List<String> exposureUrls) {
            this.exposureUrls = exposureUrls;
            return this;
        }

        public List<String> getClickUrls() {
            return clickUrls;
        }

        public AdResponseBuilder setClickUrls(List<String> clickUrls) {
            this.clickUrls = clickUrls;
            return this;
        }

        public List<String> getEventUrls() {
            return eventUrls;
        }

        public AdResponseBuilder setEventUrls(List<String> eventUrls) {
            this.eventUrls = eventUrls;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public AdResponseBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getDescription() {
            return description;
        }

        public AdResponseBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public String getLogo() {
            return logo;
        }

        public AdResponseBuilder setLogo(String logo) {
            this.logo = logo;
            return this;
        }

        public String getAppPackName() {
            return appPackName;
        }

        public AdResponseBuilder setAppPackName(String appPackName) {
            this.appPackName = appPackName;
            return this;
        }

        public String getAppName() {
            return appName;
        }

        public AdResponseBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public AdResponseBuilder setAppIcon(String appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public String getDownloadLink() {
            return downloadLink;
        }

        public AdResponseBuilder setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
            return this;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public AdResponseBuilder setDeepLink(String deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public String getLandingPage() {
            return landingPage;
        }

        public AdResponseBuilder setLandingPage(String landingPage) {
            this.landingPage = landingPage;
            return this;
        }

        /**
         * Can be called repeatedly. Responses built without replacing a list in between share that
         * list object with each other and with the builder.
         */
        public AdResponse2 build() {
            return new AdResponse2(this);
        }

        public String getActionTxt() {
            return actionTxt;
        }

        public AdResponseBuilder setActionTxt(String actionTxt) {
            this.actionTxt = actionTxt;
            return this;
        }
    }


}
