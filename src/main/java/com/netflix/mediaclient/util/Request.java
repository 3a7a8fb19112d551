package com.netflix.mediaclient.util;

/** A crypto session record: session id, keyset id and key request data. */
public final class Request {
    public byte[] AuthFailureError;
    public KeyId NetworkError;
    public byte[] JSONException;
}
