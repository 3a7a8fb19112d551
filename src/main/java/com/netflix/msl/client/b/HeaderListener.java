/*
 * Callback handed the header fields that Request.headersFor finds for a connection.
 */
package com.netflix.msl.client.b;

import java.util.List;
import java.util.Map;

public interface HeaderListener {
    void onHeaders(Map<String, List<String>> headers);
}
