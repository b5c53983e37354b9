/*
 * Continues the write permission check in VideoLoader.loadAd. When permission is granted, it
 * starts caching the chosen ad's video and stores the returned path, which is empty on failure, in
 * the loader's localPath. A denial reports a load failure through the listener.
 */
package obtalio;

import com.ly.multi.router.LoadListener;
import com.ly.multi.utils.utils.PermissionUtils;

class VideoPermissionListener implements PermissionUtils.PermissonListener {
  final VideoLoader outer;
  final LoadListener listener;

  VideoPermissionListener(VideoLoader loader, LoadListener listener) {
    this.outer = loader;
    this.listener = listener;
  }


  @Override
  public void onPermissonHave() {
    outer.localPath = outer.cacheVideo(outer.currentAd.getVideoUrl(), outer.currentAd.getVideoFormat(), listener);
  }

  @Override
  public void onPermissonNo() {
    listener.onLoadFailed("加载视频失败，未获得存储权限");
  }

}
