/*
 * Parses the CreateSSOToken reply with a new Gson into Root, Data and the token string.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.Gson;

/** Reply of the CreateSSOToken mutation: {"data":{"createSSOToken":"..."}}. */
public final class CreateSSOTokenResponse {
    public final Root AuthFailureError;

    public CreateSSOTokenResponse(String json) {
        // A null or empty json gives a null Root, and missing keys leave fields null.
        this.AuthFailureError = new Gson().fromJson(json, Root.class);
    }

    public static final class Root {
        public Data data;
    }

    public static final class Data {
        public String createSSOToken;
    }
}
