package com.netflix.mediaclient.service.c;

import com.netflix.msl.client.b.UrlConnection;
import com.netflix.msl.client.c.Settings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * The back end's endpoints: URLs built on the host and port of the settings, read at each call,
 * and the HTTP connections to them.
 */
public final class JSONException {
    private final Settings settings;
    private final Endpoints endpoints = new Endpoints();
    private final Connections connections = new Connections();

    public JSONException(Settings settings) {
        this.settings = settings;
    }

    /** @return the endpoint registry */
    public Endpoints ServerError() {
        return endpoints;
    }

    /** @return the endpoint registry, for its security flag */
    public Endpoints NetworkError() {
        return endpoints;
    }

    /** @return the connection opener */
    public Connections Request() {
        return connections;
    }

    private String baseUrl() {
        if (!settings.isEnabled()) {
            throw new IllegalStateException("No back-end host is set");
        }
        String port = settings.getPort();
        String scheme = "443".equals(port) ? "https" : "http";
        return scheme + "://" + settings.getHost() + (port == null || port.isEmpty() ? "" : ":" + port);
    }

    private static URL toUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalStateException("Bad endpoint URL " + url, e);
        }
    }

    public final class Endpoints {
        /** @return the URL of a path on the back end */
        public URL JSONException(String path) {
            return toUrl(AuthFailureError(path));
        }

        /** @return the URL string of a path on the back end */
        public String AuthFailureError(String path) {
            return baseUrl() + (path.startsWith("/") ? path : "/" + path);
        }

        /** @return the URL itself if absolute, else the path on the back end */
        public URL valueOf(String url) {
            return url.contains("://") ? toUrl(url) : JSONException(url);
        }

        /** @return true if the back end is reached over TLS */
        public Boolean AuthFailureError() {
            return baseUrl().startsWith("https:");
        }
    }

    public static final class Connections {
        /** @return a POST connection to the URL with the headers set; data is the caller's tag */
        public UrlConnection values(String url, Map<String, String> headers, Object data) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) toUrl(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            return new HttpConnection(connection);
        }
    }

    private static final class HttpConnection implements UrlConnection {
        private final HttpURLConnection connection;

        HttpConnection(HttpURLConnection connection) {
            this.connection = connection;
        }

        @Override
        public void disconnect() {
            connection.disconnect();
        }

        @Override
        public InputStream openInputStream() throws IOException {
            return connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            return connection.getHeaderFields();
        }

        @Override
        public OutputStream openOutputStream() throws IOException {
            return connection.getOutputStream();
        }
    }
}
