package com.netflix.msl.client.c;

import com.netflix.msl.client.error.KeyRequestFailedException;

/** The host app's callbacks to the MSL client: stores, endpoints, crypto and user state. */
public interface Request$ResourceLocationType {
    /** @return the crypto adapter for the ESN, or null */
    values JSONException(String esn);

    /** @return the current profile id */
    String JSONException();

    /** @return the key-value store for the MSL state */
    AuthFailureError Request$ResourceLocationType();

    /** @return the endpoints */
    ParseError ServerError();

    /** @return the session id for a user (the URL as given) */
    String values(String url);

    void AuthFailureError();

    void valueOf(String muid);

    void NetworkError();

    /** @return the current profile guid */
    String values();

    void NetworkError(String message);

    /** @return the user id of the credential registry */
    String valueOf();

    /** @return the default crypto adapter */
    values Request();

    /** Clears the cookies. */
    void ParseError();

    /** @return the key request data type of the default crypto provider */
    com.netflix.msl.e.NoConnectionError NoConnectionError() throws KeyRequestFailedException;
}
