/*
 * Counts ad interactions locally and sends them to a server in batches. reportAdEvent fills a bean
 * with device and app details plus the caller's ad codes, then passes it to sendEvent. sendEvent
 * builds a key from the bean, reads the stored count for that key through the shared EventDbHelper
 * singleton, and then does one of three things: inserts a new row, increments the count, or posts
 * the count and resets it. Each event opens the database before the lookup and closes it at the
 * end.
 */
package obtalio;

import com.ly.common.utils.LogUtils;
import android.app.Activity;
import android.os.Build;

import com.ly.multi.http.HttpUtils;
import com.ly.multi.utils.utils.DeviceInfoUtils;
import com.ly.multi.utils.utils.VersionUtils;

public class AdEventReporter {

    public static void reportAdEvent(final Activity activity,
                                     int operationType,
                                     int adType,
                                     int adSource,
                                     int linkType) {
        AdEventBean.Builder builder = new AdEventBean.Builder();
        LogUtils.log("umid", VersionUtils.getApplicationMeta(activity, "UMENG_APPKEY"));
        // A fresh event always carries operationCount 1. The count stored in the database, not
        // this field, decides when a report is sent.
        sendEvent(activity, builder
                .setImei(DeviceInfoUtils.getImei(activity))
                .setUmid(VersionUtils.getApplicationMeta(activity, "UMENG_APPKEY"))
                .setBrand(Build.MANUFACTURER)
                .setAppVersion(VersionUtils.getVersionName(activity))
                .setAdType(adType)
                .setAdSource(adSource)
                .setLinkType(linkType)
                .setOperationType(operationType)
                .setOperationCount(1)
                .build());
    }

    /**
     * Counts the event locally and reports it to the server on every tenth occurrence.
     */
    public static void sendEvent(Activity activity, AdEventBean eventBean) {
        // The eight values are appended with no separators. For example, ad type 1, source 0, link
        // 2 and operation 5 add "1025" after the four string fields.
        StringBuffer buffer = new StringBuffer();
        buffer.append(eventBean.getImei());
        buffer.append(eventBean.getUmid());
        buffer.append(eventBean.getBrand());
        buffer.append(eventBean.getAppVersion());
        buffer.append(eventBean.getAdType());
        buffer.append(eventBean.getAdSource());
        buffer.append(eventBean.getLinkType());
        buffer.append(eventBean.getOperationType());
        eventBean.setFlag(buffer.toString());
        EventDbHelper dbHelper = EventDbHelper.getInstance(activity);
        // The database must be open before the lookup and updates below; closeDatabase at the end
        // releases it.
        dbHelper.getDatabase();
        long count = dbHelper.queryOperationCount(eventBean.getFlag());
        // A negative count means no row exists for this key yet, so the else branch inserts the
        // bean as a new row.
        if (count >= 0) {
            // Example: a stored count of 9 posts operationCount 10 and resets the row to 0, while
            // a stored count of 3 only becomes 4.
            if (count >= 9) {
                // Brand and app_version are read again here (Build.BRAND and the current version
                // name) instead of coming from the bean's fields.
                HttpUtils.getInstance()
                        .post(Constants.OPERATION_URL)
                        .param("IMEI", eventBean.getImei())
                        .param("UMID", eventBean.getUmid())
                        .param("brand", Build.BRAND)
                        .param("app_version", VersionUtils.getVersionName(activity))
                        .param("ad_type", eventBean.getAdType())
                        .param("ad_source", eventBean.getAdSource())
                        .param("link_type", eventBean.getLinkType())
                        .param("operationType", eventBean.getOperationType())
                        .param("operationCount", count + 1)
                        .enqueue(new ClickReportCallback());
                // The row is reset as soon as the request is queued, before any response arrives,
                // so a failed post does not restore the count.
                dbHelper.updateOperationCount(0, eventBean.getFlag());
            } else {
                dbHelper.updateOperationCount(count + 1, eventBean.getFlag());
            }
        } else {
            dbHelper.addEvent(eventBean);
        }
        dbHelper.closeDatabase();
    }

}
