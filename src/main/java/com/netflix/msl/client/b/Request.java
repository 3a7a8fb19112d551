/*
 * Wraps one URL as a source of connections: each NetworkError() call gets a new UrlConnection from
 * the context, records it, and returns a handle whose buffered input stream is opened only once.
 * Opening that stream files the connection under the stream's hash code. headersFor later uses
 * that key to fetch the response headers, pass them to the optional listener and return them.
 * disconnect() closes only the connections recorded before it runs.
 */
package com.netflix.msl.client.b;

import com.netflix.msl.client.c.Request$ResourceLocationType;
import com.netflix.msl.io.removeExclusiveContext;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Request implements removeExclusiveContext {
    private final List<UrlConnection> connections;
    /**
     * Keyed by the hash code of a buffered input stream, not by the connection itself; an entry is
     * added only when a handle's input stream is opened.
     */
    private final Map<Integer, UrlConnection> connectionsByHash;
    private final Request$ResourceLocationType context;
    private final HeaderListener listener;
    private final URL url;
    private final Map<String, String> headers;
    private final Object tag;
    private final List<Object> annotations;

    /**
     * Delegates with null headers and a null tag.
     */
    public Request(Request$ResourceLocationType mslContext, HeaderListener headerListener, URL url, List<Object> annotations) {
        this(mslContext, headerListener, url, null, annotations);
    }

    public Request(Request$ResourceLocationType mslContext, HeaderListener headerListener, URL url, Map<String, String> headers, Object tag, List<Object> annotations) {
        this.connections = new ArrayList<>();
        this.connectionsByHash = new HashMap<>();

        this.context = mslContext;
        // The URL is dereferenced later in NetworkError(), so a null one is rejected here at
        // construction.
        if (url == null) {
            throw new IllegalArgumentException("URL is null!");
        }
        this.url = url;
        this.headers = headers;
        this.tag = tag;
        this.annotations = annotations;
        this.listener = headerListener;
    }

    public Request(Request$ResourceLocationType mslContext, HeaderListener headerListener, URL url, Map<String, String> headers, List<Object> annotations) {
        this(mslContext, headerListener, url, headers, null, annotations);
    }

    private static void logHeaders(Map<String, List<String>> headers) {
        // A null map is ignored.
        if (headers == null) {
            return;
        }

        headers.size();
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            header.getKey();
            com.netflix.msl.client.i.AuthFailureError.valueOf(header.getValue());
        }
    }

    public final void disconnect() {
        // Locks the same list that NetworkError() appends to, so iteration cannot overlap an add.
        synchronized (this.connections) {
            for (UrlConnection connection : this.connections) {
                connection.disconnect();
            }
        }
    }

    public final Map<String, List<String>> headersFor(int streamId) {
        UrlConnection headerFields = this.connectionsByHash.get(streamId);
        // An unknown id, such as one for a stream never opened through a handle here, yields a new
        // empty map and skips the listener.
        if (headerFields == null) {
            return new HashMap<>();
        }
        Map<String, List<String>> headers = headerFields.getHeaderFields();
        if (this.listener != null) {
            this.listener.onHeaders(headers);
        }
        logHeaders(headers);
        return headers;
    }

    @Override
    public final NetworkError NetworkError() throws IOException {
        // The new connection is tracked before the handle is returned, even if no stream is ever
        // opened on it.
        final UrlConnection connection = this.context.ServerError().JSONException(this.url.toString(), this.headers, this.tag, this.annotations);
        synchronized (this.connections) {
            this.connections.add(connection);
        }
        return new NetworkError() {
            InputStream stream = null;

            @Override
            public final InputStream AuthFailureError() throws IOException {
                // Opened on the first call; later calls return the same buffered stream, so its
                // hash key stays stable.
                if (this.stream == null) {
                    this.stream = new BufferedInputStream(connection.openInputStream());
                    // Remember which connection produced this stream so its headers can be looked up later.
                    synchronized (Request.this.connectionsByHash) {
                        Request.this.connectionsByHash.put(this.stream.hashCode(), connection);
                    }
                }
                return this.stream;
            }

            @Override
            public final OutputStream JSONException() throws IOException {
                // Not cached: each call asks the connection for an output stream again.
                return connection.openOutputStream();
            }
        };
    }

    @Override
    public final void NetworkError(int status) {
    }

    @Override
    public final String toString() {
        return "MslUrlHttpURLConnectionImpl{mUrl=" + this.url + ", mTag=" + this.tag + ", mAnnotations=" + this.annotations + '}';
    }
}
