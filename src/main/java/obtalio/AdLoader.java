/*
 * Entry point of the ad request chain. load turns a config bean and a numeric ad type into an
 * AdConfig and a matching Container, registers the container and hands both to requestAdData.
 * AdRequestPermissionListener then builds and posts the request once phone permission is
 * confirmed, and AdResponseCallback parses the reply. ContainerLoadCallback passes the ads to the
 * container's initView, or passes the failure to the LoadListener.
 */
package obtalio;

import android.app.Activity;

import com.ly.multi.router.Container;
import com.ly.multi.router.ContainerManager;
import com.ly.multi.router.LoadListener;
import com.ly.multi.router.RequestListener;
import com.ly.multi.router.bean.JgConfigBean;
import com.ly.multi.utils.utils.PermissionUtils;
import com.ly.common.utils.ScreenUtils;
import com.ly.multi.utils.utils.VersionUtils;

import java.util.List;

public class AdLoader implements AdRequester<JgConfigBean> {
  /**
   * Copied from the config bean on each load and read later by AdRequestPermissionListener to
   * choose fixed or real device ids, so it always reflects the latest load call.
   */
  boolean debug = false;

  @Override
  public void load(final Activity activity, int type, JgConfigBean configBean, LoadListener listener) {

    Container<List<AdResponse2>> container = null;
    AdConfig adConfig = null;
    debug = configBean.isDebug();
    AdConfig.AdConfigBuilder builder = new AdConfig.AdConfigBuilder();
    // Fields shared by every ad type; each case below adds its own tag, slot and image size.
    builder.setAdId(configBean.getChannelId())
        .setAppVersion(VersionUtils.getVersionName(activity))
        .setPackageName(configBean.getPackageName())
        .setDevKey(configBean.getDevKey())
        .setDevSecret(configBean.getDevSecret());
    switch (type) {
      case 0:
        adConfig = builder.setTagId("splash")
            .setSlotId(configBean.getSplashId())
            .setImageWidth(ScreenUtils.getScreenWidth(activity))
            .setImageHeight(ScreenUtils.getScreenHeight(activity)).build();
        container = new FeedAd(activity);
        break;
      case 1:
        adConfig = builder.setTagId("banner")
            .setSlotId(configBean.getBannerId())
            .setImageWidth(ScreenUtils.getScreenWidth(activity))
            .setImageHeight(500).build();
        container = new BannerAd(activity);
        break;
      case 2:
        // Interstitials ask for a square at 80% of screen width, so a screen 1080 pixels wide
        // requests 864 by 864.
        adConfig = builder.setTagId("inter")
            .setSlotId(configBean.getInterId())
            .setImageWidth((int) (ScreenUtils.getScreenWidth(activity) * 0.8f))
            .setImageHeight((int) (ScreenUtils.getScreenWidth(activity) *0.8f)).build();
        container = new DialogAd(activity);
        break;
      case 4:
        adConfig = builder.setTagId("video")
            .setSlotId(configBean.getVideoId())
            .setScreenState(0)
            .setImageWidth(ScreenUtils.getScreenWidth(activity))
            .setImageHeight(ScreenUtils.getScreenHeight(activity)).build();
        container = new VideoLoader(activity);
        // Video containers carry tag 0, so destroyByTag(0) removes earlier video containers before
        // this one is registered below.
        container.setTag(0);
        // 移除其他同类容器
        ContainerManager.getInstance().destroyByTag(0);
        break;
    }
    // Types other than 0, 1, 2 and 4 leave both values null and fail at once, with no network
    // request.
    if (adConfig != null && container != null) {
       ContainerManager.getInstance().addContainer(container);
      requestAdData(activity, adConfig, new ContainerLoadCallback(this, container, listener));
    } else {
      listener.onLoadFailed("JgRequestImpl广告类型参数有误");
    }
  }

  /***
   * 广告获取入口
   */
  private void requestAdData(final Activity activity, AdConfig adParams, final RequestListener<List<AdResponse2>> listener) {
    PermissionUtils.checkReadPhone(activity, new AdRequestPermissionListener(this,adParams,activity,listener));
  }

}
