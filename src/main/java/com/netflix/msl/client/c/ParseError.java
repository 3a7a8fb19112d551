package com.netflix.msl.client.c;

import com.netflix.msl.client.b.UrlConnection;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/** The MSL endpoints and the connections to them. */
public interface ParseError {
    /** @return the API version path */
    String valueOf();

    /** @return the MSL URL */
    URL NetworkError();

    /** @return the endpoint for a locale */
    String NetworkError(String locale);

    /** @return the log endpoint path */
    String JSONException();

    URL values(String url);

    /** @return true if the endpoints are secure */
    boolean values();

    UrlConnection JSONException(String url, Map<String, String> headers, Object tag, List<Object> annotations) throws IOException;
}
