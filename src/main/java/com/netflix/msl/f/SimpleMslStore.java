/*
 * Keeps one master token at a time with its crypto context, a non-replayable id counter and a map
 * from user id to user id token. Every method that touches state is synchronized on the store.
 * Storing a master token with a different serial number resets the counter. Removing the current
 * master token also drops its context and every user id token bound to it. Tokens are compared by
 * serial number, because the master token's equals uses only that number.
 */
package com.netflix.msl.f;

import com.netflix.msl.MslException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** An MSL store in memory: one master token with its crypto context and the users' user id tokens. */
public final class SimpleMslStore implements ServerError {
    private com.netflix.msl.i.JSONException masterToken;
    private com.netflix.msl.c.ServerError cryptoContext;
    /**
     * Restarts at zero whenever a master token with a different serial number is stored.
     */
    private long nonReplayableId;
    private final Map<String, com.netflix.msl.i.ServerError> userIdTokens = new HashMap<>();

    @Override
    public synchronized Set<com.netflix.msl.i.values> NetworkError(com.netflix.msl.i.JSONException masterToken,
            com.netflix.msl.i.ServerError userIdToken) throws MslException {
        // This store never returns service tokens; the checks below only throw when a user id
        // token is given without a master token or is bound to another serial.
        if (userIdToken != null) {
            if (masterToken == null) {
                throw new MslException(com.netflix.msl.JSONException.resetState);
            }
            if (!userIdToken.NetworkError(masterToken)) {
                throw new MslException(com.netflix.msl.JSONException.cancelSession,
                        "uit mtserialnumber " + userIdToken.Request() + "; mt " + masterToken.NoConnectionError());
            }
        }
        return Collections.emptySet();
    }

    @Override
    public synchronized void NetworkError(com.netflix.msl.i.JSONException masterToken, com.netflix.msl.c.ServerError cryptoContext) {
        if (masterToken == null) {
            return;
        }
        // Storing the same serial again keeps the counter running, so ids stay unique for that
        // token; a null token is ignored without clearing anything.
        if (!masterToken.equals(this.masterToken)) {
            nonReplayableId = 0;
        }
        this.masterToken = masterToken;
        this.cryptoContext = cryptoContext;
    }

    @Override
    public synchronized void NetworkError(String userId, com.netflix.msl.i.JSONException masterToken,
            com.netflix.msl.i.ServerError userIdToken) throws MslException {
        // With a null master token the binding check is skipped and the token is stored as given.
        if (masterToken != null && !userIdToken.NetworkError(masterToken)) {
            throw new MslException(com.netflix.msl.JSONException.cancelSession,
                    "uit mtserialnumber " + userIdToken.Request() + "; mt " + masterToken.NoConnectionError());
        }
        userIdTokens.put(userId, userIdToken);
    }

    @Override
    public synchronized void valueOf(com.netflix.msl.i.ServerError userIdToken) {
        // Collection.remove takes out a single matching entry; the token class does not override
        // equals, so the match is by identity.
        userIdTokens.values().remove(userIdToken);
    }

    @Override
    public void valueOf(Set<com.netflix.msl.i.values> serviceTokens) {
    }

    @Override
    public synchronized com.netflix.msl.i.JSONException valueOf() {
        return masterToken;
    }

    @Override
    public synchronized com.netflix.msl.i.ServerError valueOf(String userId) {
        return userIdTokens.get(userId);
    }

    @Override
    public synchronized void values(String userId, com.netflix.msl.i.ServerError userIdToken) {
        // A null token works as a removal for that user id.
        if (userIdToken == null) {
            userIdTokens.remove(userId);
        } else {
            userIdTokens.put(userId, userIdToken);
        }
    }

    @Override
    public synchronized void values(com.netflix.msl.i.JSONException masterToken) {
        // Only the current master token is cleared; a token with another serial leaves the store
        // untouched.
        if (masterToken != null && masterToken.equals(this.masterToken)) {
            this.masterToken = null;
            this.cryptoContext = null;
            userIdTokens.values().removeIf(token -> token.NetworkError(masterToken));
        }
    }

    @Override
    public synchronized com.netflix.msl.c.ServerError AuthFailureError(com.netflix.msl.i.JSONException masterToken) {
        // A context is only returned for the current serial number, so asking about an older
        // master token yields null.
        return masterToken != null && masterToken.equals(this.masterToken) ? cryptoContext : null;
    }

    @Override
    public synchronized long JSONException(com.netflix.msl.i.JSONException masterToken) {
        // Pre-increment: the first id after a reset is 1, then 2, and so on, whatever token is
        // passed.
        return ++nonReplayableId;
    }
}
