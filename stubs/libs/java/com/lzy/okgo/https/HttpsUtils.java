// Stand-in for OkGo's HttpsUtils (com.lzy.okgo.https.HttpsUtils): only the SSLParams holder that
// NetUtils hands to OkHttpClient.Builder.sslSocketFactory.
package com.lzy.okgo.https;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }
}
