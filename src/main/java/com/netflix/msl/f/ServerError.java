package com.netflix.msl.f;

import com.netflix.msl.MslException;

import java.util.Set;

/** The MSL store: the master token, user id tokens, service tokens and their crypto contexts. */
public interface ServerError {
    /** @return the service tokens for the tokens; checks that the user id token is bound to the master token */
    Set<com.netflix.msl.i.values> NetworkError(com.netflix.msl.i.JSONException masterToken, com.netflix.msl.i.ServerError userIdToken)
            throws MslException;

    /** Stores the master token with its crypto context. */
    void NetworkError(com.netflix.msl.i.JSONException masterToken, com.netflix.msl.c.ServerError cryptoContext);

    /** Adds the user id token of the user; it must be bound to the master token. */
    void NetworkError(String userId, com.netflix.msl.i.JSONException masterToken, com.netflix.msl.i.ServerError userIdToken)
            throws MslException;

    /** Removes the user id token. */
    void valueOf(com.netflix.msl.i.ServerError userIdToken);

    /** Removes the service tokens. */
    void valueOf(Set<com.netflix.msl.i.values> serviceTokens);

    /** @return the newest master token, or null */
    com.netflix.msl.i.JSONException valueOf();

    /** @return the user id token of the user, or null */
    com.netflix.msl.i.ServerError valueOf(String userId);

    /** Stores the user id token under the user id. */
    void values(String userId, com.netflix.msl.i.ServerError userIdToken);

    /** Removes the master token and what is bound to it. */
    void values(com.netflix.msl.i.JSONException masterToken);

    /** @return the crypto context of the master token, or null */
    com.netflix.msl.c.ServerError AuthFailureError(com.netflix.msl.i.JSONException masterToken);

    /** @return the next non-replayable id of the master token */
    long JSONException(com.netflix.msl.i.JSONException masterToken);
}
