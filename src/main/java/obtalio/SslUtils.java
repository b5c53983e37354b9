/*
 * Prepares HTTP connections. Redirects are not followed, and below API 19 the connection is asked
 * to close after the request. HTTPS connections get a shared TLS socket factory built from the
 * platform's default keys and trust.
 */
package obtalio;

import android.os.Build;

import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SslUtils {

  /**
   * Built lazily with double-checked locking. If creation throws, the field stays null and a later
   * call tries again; meanwhile configureConnection leaves the connection's own factory in place.
   */
  private static SSLSocketFactory sslSocketFactory;

  public static SSLSocketFactory getSslSocketFactory() {
    if (sslSocketFactory == null) {
      synchronized (SslUtils.class) {
        if (sslSocketFactory == null) {
          try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sslContext.init(null, null, null);
            sslSocketFactory = sslContext.getSocketFactory();
          } catch (Throwable ex) {
          }
        }
      }
    }
    return sslSocketFactory;
  }

  public static void configureConnection(HttpURLConnection c) {
    if (Build.VERSION.SDK_INT < 19) {
      c.setRequestProperty("Connection", "close");
    }
    c.setInstanceFollowRedirects(false);
    if (c instanceof HttpsURLConnection) {
      HttpsURLConnection sslConnection = ((HttpsURLConnection) c);
      SSLSocketFactory factory = SslUtils.getSslSocketFactory();
      if (factory != null) {
        sslConnection.setSSLSocketFactory(factory);
      }
    }
  }

}
