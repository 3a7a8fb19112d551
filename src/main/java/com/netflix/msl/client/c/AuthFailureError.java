package com.netflix.msl.client.c;

/** Key-value store of the MSL client's JSON state: three documents with getters and setters. */
public interface AuthFailureError {
    void valueOf(String json);

    String values();

    void JSONException(String json);

    String AuthFailureError();

    void AuthFailureError(String json);

    String NetworkError();
}
