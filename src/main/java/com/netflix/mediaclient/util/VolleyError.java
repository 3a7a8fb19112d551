/*
 * Receives response headers, either directly as a map or by looking them up on a request keyed by
 * a stream, and forwards two token header values to the error object given at construction.
 * values() resolves the header map and hands it to onHeaders(), which joins each header's values
 * and matches names ignoring case. A static helper separately reads an input stream to its end
 * into a byte array.
 */
package com.netflix.mediaclient.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class VolleyError implements com.netflix.msl.client.b.NoConnectionError, com.netflix.msl.client.b.HeaderListener {
    private com.netflix.msl.client.c.NetworkError error;

    public VolleyError() {
    }

    public VolleyError(com.netflix.msl.client.c.NetworkError networkError) {
        this.error = networkError;
    }

    /**
     * Reads in 16 KiB chunks until read() reports -1, so an empty stream yields an empty array;
     * the stream is left open for the caller to close.
     */
    public static byte[] NetworkError(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                break;
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public final void onHeaders(Map<String, List<String>> map) {
        if (map == null) {
            return;
        }
        String value;
        map.size();
        for (String name : map.keySet()) {
            List<String> list = map.get(name);
            if (list == null) {
                value = null;
            } else {
                // Several values for one header are joined with a comma and a space, so ["a", "b"]
                // becomes "a, b"; a null list leaves the value null and no token is forwarded.
                StringBuilder stringBuilder = new StringBuilder();
                boolean first = true;
                for (String item : list) {
                    if (first) {
                        first = false;
                    } else {
                        stringBuilder.append(", ");
                    }
                    stringBuilder.append(item);
                }
                value = stringBuilder.toString();
            }
            // Header names are compared ignoring case; forwarding needs the error field set by the
            // one-argument constructor.
            if ("x-netflix-deviceidtoken".equalsIgnoreCase(name)) {
                if (value != null) {
                    this.error.JSONException(value);
                }
            }
            if ("x-netflix-ssotoken".equalsIgnoreCase(name)) {
                if (value != null) {
                    this.error.NetworkError(value);
                }
            }
        }
    }

    @Override
    public final void values(com.netflix.msl.io.removeExclusiveContext context, InputStream inputStream) {
        if (context == null || inputStream == null) {
            return;
        }
        if (context instanceof com.netflix.msl.client.b.Request) {
            // Only Request contexts carry headers, looked up by the stream's hashCode; any other
            // context type is ignored.
            onHeaders(((com.netflix.msl.client.b.Request) context).headersFor(inputStream.hashCode()));
        }
    }
}
