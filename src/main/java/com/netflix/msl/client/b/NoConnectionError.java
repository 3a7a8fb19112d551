/*
 * Callback contract delivering a removeExclusiveContext and an InputStream.
 */
package com.netflix.msl.client.b;

import com.netflix.msl.io.removeExclusiveContext;

import java.io.InputStream;

public interface NoConnectionError {
    void values(removeExclusiveContext mo, InputStream inputStream);
}
