package com.netflix.mediaclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

/** Connectivity and clock helpers; an instance holds the parts of an API request. */
public final class AuthFailureError {
    public final String NetworkError_3;
    public final String values;
    public final Map<String, String> AuthFailureError;
    public final String JSONException;
    public final String valueOf;

    public AuthFailureError(String path, String method, Map<String, String> headers, String query, String body) {
        this.NetworkError_3 = path;
        this.values = method;
        this.AuthFailureError = headers;
        this.JSONException = query;
        this.valueOf = body;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** @return true if the device is connected to a network */
    public static boolean valueOf(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** @return true only for Boolean.TRUE */
    public static boolean valueOf(Object flag) {
        return Boolean.TRUE.equals(flag);
    }

    /** @return the current time in ms */
    public static long NetworkError() {
        return System.currentTimeMillis();
    }

    /** @return true if a network is connected or connecting */
    public static boolean JSONException(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnectedOrConnecting();
    }
}
