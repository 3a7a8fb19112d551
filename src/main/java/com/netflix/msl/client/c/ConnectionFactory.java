/*
 * Supplies a UrlConnection for a URL string with headers, a tag and annotations, plus the user
 * agent, version, security flag and URL lookups.
 */
package com.netflix.msl.client.c;

import com.netflix.msl.client.b.UrlConnection;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface ConnectionFactory {
    UrlConnection openConnection(String url, Map<String, String> headers, Object tag, List<Object> annotations) throws IOException;

    String getUserAgent();

    String getEndpoint(String name);

    URL getBaseUrl();

    String getVersion();

    URL getUrl(String name);

    boolean isSecure();
}
