package com.netflix.mediaclient.service.e;

import java.util.Collection;

/** The SDK config the back end hands the device. */
public interface JSONException {
    /** @return true if the device id token is disabled */
    boolean ParseError();

    /** @return true if the shared logout is disabled */
    boolean Request();

    /** @return true if the SSO sign-in is disabled */
    boolean ServerError();

    /** @return the packages whose SSO is revoked */
    Collection<String> send();
}
