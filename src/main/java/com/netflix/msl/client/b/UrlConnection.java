/*
 * One connection that Request opens input and output streams on, reads header fields from and
 * disconnects.
 */
package com.netflix.msl.client.b;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface UrlConnection {
    void disconnect();

    InputStream openInputStream() throws IOException;

    Map<String, List<String>> getHeaderFields();

    OutputStream openOutputStream() throws IOException;
}
