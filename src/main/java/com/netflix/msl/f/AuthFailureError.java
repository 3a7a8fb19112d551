package com.netflix.msl.f;

import com.netflix.msl.MslException;

import java.util.Random;

/** The MSL context: the entity's authentication data, the authenticators and randomness. */
public abstract class AuthFailureError {
    /** @return the random source */
    public abstract Random ServerError();

    /** @return the authenticator of the scheme, or null */
    public abstract com.netflix.msl.d.values valueOf(com.netflix.msl.d.ServerError scheme);

    /** @return the scheme of the name, or null */
    public abstract com.netflix.msl.d.ServerError getScheme(String name);

    /** @return this entity's authentication data */
    public abstract com.netflix.msl.d.AuthFailureError getEntityAuthenticationData() throws MslException;
}
