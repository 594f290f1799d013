package com.zalnevo.app.network;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okio.Buffer;

/**
 * Description: ssl handler<br/>
 */
public class SslHelper {
  protected static SSLSocketFactory createSslSocketFactory() {
    try {
      SSLContext sslContext = SSLContext.getInstance("TLS");

      InputStream taInputStream = new Buffer()
          .writeUtf8(
              ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
                  + ""
          ).inputStream();
      KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      keyStore.load(null);
      keyStore.setCertificateEntry("srca", CertificateFactory.getInstance("X.509").generateCertificate(taInputStream));

      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(keyStore);

      sslContext.init(null, tmf.getTrustManagers(), null);
      return sslContext.getSocketFactory();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
