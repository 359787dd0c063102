/*
 * Opens an unconnected URLConnection for a URL, applies caller headers as request properties and
 * sets fixed 25-second connect and read timeouts. The caller connects or reads the streams itself.
 */
package com.brabelia.mobilesurveysdk.sync.request.http;

import android.os.Build;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpConnectionFactory {

    public final URLConnection openConnection(String url, Map<String, String> headers) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        for (String key : headers.keySet()) {
            connection.setRequestProperty(key, headers.get(key));
        }

        connection.setConnectTimeout(25000);
        connection.setReadTimeout(25000);

        // Only for HTTPS below API 21 (Lollipop), the connection's default socket factory is
        // wrapped in Tls12SocketFactory; newer devices keep the platform factory.
        if (connection instanceof HttpsURLConnection && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            httpsConnection.setSSLSocketFactory(new Tls12SocketFactory(httpsConnection.getSSLSocketFactory()));
        }
        return connection;
    }

}
