/*
 * One Gson instance, built when the class loads, is returned on every call.
 */
package com.netflix.mediaclient.util;

import com.google.gson.Gson;

/** The shared Gson instance. */
public final class ServerError {
    private static final Gson GSON = new Gson();

    private ServerError() {
    }

    public static Gson JSONException() {
        return GSON;
    }
}
