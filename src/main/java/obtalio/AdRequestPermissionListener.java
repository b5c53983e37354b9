/*
 * Builds the protobuf ad request once PermissionUtils reports phone-state access, then posts it.
 * The request combines the AdConfig from AdLoader (tag, slot, size, app version, package) with
 * device details, device ids, network, Wi-Fi and GPS data gathered at call time. The body is sent
 * as protobuf bytes with HTTP Basic authorization made from the developer key and secret. The
 * reply goes to AdResponseCallback, which reads adParams and listener back from this object.
 */
package obtalio;

import android.app.Activity;
import android.os.Build;
import android.util.Base64;

import com.ly.multi.http.HttpUtils;
import com.ly.multi.router.RequestListener;
import com.ly.multi.utils.utils.DeviceInfoUtils;
import com.ly.multi.utils.utils.GpsInfoBean;
import com.ly.multi.utils.utils.GpsUtils;
import com.ly.common.utils.LogUtils;
import com.ly.multi.utils.utils.NetWorkInfoUtils;
import com.ly.multi.utils.utils.PermissionUtils;
import com.ly.common.utils.ScreenUtils;

class AdRequestPermissionListener implements PermissionUtils.PermissonListener{
  final AdConfig adParams;
  final Activity activity;
  final RequestListener listener;
  final AdLoader loader;
  AdRequestPermissionListener(AdLoader loader, AdConfig adParams, Activity activity, RequestListener listener) {
    this.loader = loader;
    this.adParams = adParams;
    this.activity = activity;
    this.listener = listener;
  }
  @Override
  public void onPermissonHave() {
    AdResponse.Request.Builder adRequestBuilder = AdResponse.Request.newBuilder();
    // The API version and protocol are fixed values sent with every request.
    adRequestBuilder.setTagId(adParams.getTagId()).setAdId(adParams.getAdId()).
        setApiVersion("1.2.0").setProtocol("http");
    // 应用信息
    AdResponse.Request.App.Builder appInfoBuilder = AdResponse.Request.App.newBuilder();
    appInfoBuilder.setVersion(adParams.getAppVersion()).setPackageName(adParams.getPackageName());
    adRequestBuilder.setApp(appInfoBuilder);

    // 广位信息
    AdResponse.Request.AdSlot.Builder adInstanceBuilder = AdResponse.Request.AdSlot.newBuilder();
    // One ad is requested per call, for the AdConfig slot and image size, and all four supported
    // action types are listed.
    adInstanceBuilder.setCount(1)
        .setSlotId(adParams.getSlotId())
        .setHeight(adParams.getImageHeight())
        .setWidth(adParams.getImageWidth()).addAction(AdConstants.ACTION_SURFING)
        .addAction(AdConstants.ACTION_DOWNLOAD) .addAction(AdConstants.ACTION_DEEPLINK1)
        .addAction(AdConstants.ACTION_DEEPLINK2);
    // Video flag depends on ad type 4; AdLoader never sets the ad type, so this depends on the
    // builder default.
    if(adParams.getAdType()==4){
      adInstanceBuilder.setVideo(true);
    }

    adRequestBuilder.setAdSlot(adInstanceBuilder);

    // 设备信息
    AdResponse.Request.Device.Orientation orientation = null;
    // screenState 0 is portrait, 1 landscape; other values leave orientation null.
    switch (adParams.getScreenState()){
      case 0:
        orientation = AdResponse.Request.Device.Orientation.PORTRAIT;
        break;
      case 1:
        orientation = AdResponse.Request.Device.Orientation.LANDSCAPE;
        break;
    }
    AdResponse.Request.Device.Builder deviceInfoBuilder = AdResponse.Request.Device.newBuilder();
    deviceInfoBuilder
        .setDeviceType(DeviceInfoUtils.isTabletDevice(activity)?"PAD" :"PHONE")
        .setOs("Android")
        .setOsVersion(String.valueOf(Build.VERSION.SDK_INT))
        .setVendor(DeviceInfoUtils.getDeviceFactory())
        .setModel(DeviceInfoUtils.getDeviceModel())
        .setScreenHeight(ScreenUtils.getScreenHeight(activity))
        .setScreenWidth(ScreenUtils.getScreenWidth(activity))
        .setUserAgent(NetWorkInfoUtils.getUserAgent(activity))
        .setOrientation(orientation);
    adRequestBuilder.setDevice(deviceInfoBuilder);

    // id
    AdResponse.Request.DeviceIds.Builder idBuilder = AdResponse.Request.DeviceIds.newBuilder();

    // loader.debug holds the value set by the most recent load on this loader.
    if(loader.debug){// 调试模式使用固定的设备号
      idBuilder.setImei("869758037956276")
          .setDeviceId("869758037956276");
    }else {
      // The same IMEI value fills both the IMEI field and the device-id field.
      idBuilder.setImei(DeviceInfoUtils.getImei(activity))
          .setDeviceId(DeviceInfoUtils.getImei(activity));
    }

    idBuilder.setMac(DeviceInfoUtils.getMacAddress());
    adRequestBuilder.setDeviceIds(idBuilder);

    // 网络
    AdResponse.Request.Network.Builder networkBuilder = AdResponse.Request.Network.newBuilder();

    networkBuilder.setIp(NetWorkInfoUtils.getIPAddress())
        .setNetworkType(NetWorkInfoUtils.getNetworkType(activity))
        .setOperator(NetWorkInfoUtils.getOperatorType(activity))
        .setCellId(String.valueOf(NetWorkInfoUtils.getCid(activity)));
    adRequestBuilder.setNetwork(networkBuilder);
    // WIFI
    AdResponse.Request.Wifi.Builder wifiBuilder = AdResponse.Request.Wifi.newBuilder();
    wifiBuilder.setMac(NetWorkInfoUtils.getWifiMacAddress(activity))
        .setSignalStrength(NetWorkInfoUtils.getWifiSignalStrength(activity))
        .setSsid(NetWorkInfoUtils.getWifiSSID(activity))
        .setAvailable(true);
    adRequestBuilder.setWifi(wifiBuilder);

    // GPS
    AdResponse.Request.Gps.Builder gpsBuilder = AdResponse.Request.Gps.newBuilder();
    GpsInfoBean gpsInfo = GpsUtils.getGpsInfo(activity);
    // Longitude, latitude and timestamp all come from one GpsInfoBean read and are labelled WGS84.
    gpsBuilder.setCoordinateType("WGS84").setLongitude(gpsInfo.getLongitude()).setLatitude(gpsInfo.getLatitude()).setTimestamp(gpsInfo.getTime());
    adRequestBuilder.setGps(gpsBuilder);
    AdResponse.Request request = adRequestBuilder.build();
    LogUtils.log("byte", request.toString());
    // The credential is the key and secret joined by a colon and Base64 encoded without line
    // breaks; for key k and secret s the header is Basic plus the encoding of k:s.
    String clientKey = adParams.getDevKey()+":"+adParams.getDevSecret();
    String apiKey = Base64.encodeToString(clientKey.getBytes(), Base64.NO_WRAP);
    // The post is queued, so results reach the listener only later through AdResponseCallback.
    HttpUtils.getInstance().post(AdConstants.ADS_URL)
        .header("Authorization", "Basic " + apiKey)
        .body(request.toByteArray())
        .enqueue(new AdResponseCallback(this));
  }

  @Override
  public void onPermissonNo() {

  }
}
