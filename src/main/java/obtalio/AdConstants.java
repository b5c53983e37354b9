/*
 * Constants for the ad request. The base URL can be replaced through the ad.base.url system
 * property, the action names are sent as supported actions, and response code 0 means success.
 */
package obtalio;

public class AdConstants {
  public static final String BASE_URL = System.getProperty("ad.base.url", "https://ssp.ad.jiguang.cn/");
  public static final String ADS_URL = BASE_URL + "v1/s2s/ads";
  public static final String ACTION_SURFING= "SURFING";
  public static final String ACTION_DOWNLOAD= "DOWNLOAD";
  public static final String ACTION_DEEPLINK1= "DEEPLINK1";
  public static final String ACTION_DEEPLINK2= "DEEPLINK2";
  public static final int SUCCESS_CODE = 0;

}
