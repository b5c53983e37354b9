/*
 * X509TrustManager that hands every check to the platform's default trust manager. That manager is
 * fetched afresh for each call from a TrustManagerFactory initialized with the system key store. A
 * certificate chain is therefore accepted only when the default manager accepts it, and a failure
 * to obtain that manager surfaces as a CertificateException.
 */
package obtalio;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllCertificates implements X509TrustManager{
  @Override
  public X509Certificate[] getAcceptedIssuers(){
    try {
      return defaultTrustManager().getAcceptedIssuers();
    } catch (CertificateException e) {
      // With no default manager available, no issuer is reported as accepted.
      return new X509Certificate[0];
    }
  }

  @Override
  public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
    defaultTrustManager().checkClientTrusted(certs, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
    defaultTrustManager().checkServerTrusted(certs, authType);
  }

  private static X509TrustManager defaultTrustManager() throws CertificateException {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory use the system's default trusted certificates.
      factory.init((KeyStore) null);
      for (TrustManager tm : factory.getTrustManagers()) {
        if (tm instanceof X509TrustManager) {
          return (X509TrustManager) tm;
        }
      }
    } catch (GeneralSecurityException e) {
      throw new CertificateException(e);
    }
    throw new CertificateException("No default X509TrustManager");
  }
}
