/*
 * Turns the HTTP reply to the ad request into AdResponse2 objects and reports to the
 * RequestListener held by the AdRequestPermissionListener it was built with. A body with code 0
 * and at least one ad gives onSuccess with the list. A non-zero code, an empty ad list, a parse
 * error, a cancellation or a transport failure each give onFail with a message.
 */
package obtalio;

import com.ly.multi.http.ProtobufCallbackImpl;
import com.ly.common.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class AdResponseCallback extends ProtobufCallbackImpl {
  final AdRequestPermissionListener outer;

  AdResponseCallback(AdRequestPermissionListener adRequestPermissionListener) {
    outer = adRequestPermissionListener;
  }

  @Override
  public void onSuccess(Object is) {
    // The protobuf callback delivers the body as an InputStream, which is parsed whole.
    parseResponse((InputStream) is);
  }

  public void parseResponse(InputStream inputStream) {
    try {
      AdResponse.Response body = AdResponse.Response.parseFrom(inputStream);
      LogUtils.log("response", body.toString());
      if (body.getCode() == AdConstants.SUCCESS_CODE) {// 返回码0表示成功
        List<AdResponse.Response.Ad> data = body.getAdsList();
        List<AdResponse2> list = new ArrayList();
        int size = data.size();
        for (int i = 0; i < size; i++) {
          AdResponse.Response.Ad.Material material = data.get(i).getMaterial();
          // Each Ad becomes one AdResponse2, in reply order, built from its material, tracking
          // lists and interaction plus the request's ad type and screen state. Ad source and end
          // video html are each set twice; the second calls pass 0 and the template html.
          AdResponse2 adInfo = new AdResponse2.AdResponseBuilder()
              .setActionTxt(material.getActionText())
              .setAppIcon(material.getAppIcon())
              .setAppName(material.getAppName())
              .setDeepLink(material.getDeepLink())
              .setEndVideoHtml(material.getEndCardHtml())
              .setDescription(material.getDescription())
              .setDownloadLink(material.getDownloadLink())
              .setLandingPage(material.getLandingPage())
              .setLogo(material.getLogo())
              .setTitle(material.getTitle())
              .setAppPackName(material.getAppPackageName())
              .setExposureUrls(data.get(i).getTrack().getExposureUrlsList())
              .setClickUrls(data.get(i).getTrack().getClickUrlsList())
              .setEventUrls(data.get(i).getTrack().getEventUrlsList())
              .setAdSource(data.get(i).getAdSource())
              .setAdType(outer.adParams.getAdType())
              .setAdSource(0)
              .setVideoUrl(material.getVideoUrl())//视频
              .setEndVideoHtml(material.getTemplateHtml())//模板
              .setListImg(material.getImageList())
              .setVideoFormat(material.getVideoFormat())
              .setVideoSize(material.getVideoSize())
              .setTrackingUrls(data.get(i).getTrackingUrlsList())
              .setScreenState(outer.adParams.getScreenState())
              .setInteraction(data.get(i).getInteraction())
              .build();
          list.add(adInfo);
        }
        // Every container picks one of the ads, so a reply without ads is a failure.
        if (list.isEmpty()) {
          outer.listener.onFail("没有返回广告");
        } else {
          outer.listener.onSuccess(list);
        }
      } else {
        // For a non-zero code, the server's own message is passed on.
        outer.listener.onFail(body.getMessage());
      }
    } catch (IOException e) {
      // A reply that is not a whole Response fails the request.
      e.printStackTrace();
      outer.listener.onFail(e.getMessage());
    }
  }

  @Override
  public void onLoading(Object param, int percent, long total, long current) {

  }

  @Override
  public void onCancel(Object param, int percent, long total, long current) {
    // A cancelled or interrupted request is reported as a failure, so the container's listener
    // still hears back.
    outer.listener.onFail("请求被取消或者中断");
  }

  @Override
  public void onFail(String result) {
    outer.listener.onFail(result);
  }
}
