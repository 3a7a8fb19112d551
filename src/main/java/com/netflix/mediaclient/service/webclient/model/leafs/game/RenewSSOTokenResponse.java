/*
 * Parses the RenewSSOToken reply into Root, Data and RenewSSOToken with a new Gson and no checks,
 * so valueOf, data, renewSSOToken, ssoToken and reason may each be null.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.Gson;

/** Reply of the RenewSSOToken mutation: data.renewSSOToken holds ssoToken or reason. */
public final class RenewSSOTokenResponse {
    public final Root valueOf;

    public RenewSSOTokenResponse(String json) {
        this.valueOf = new Gson().fromJson(json, Root.class);
    }

    public static final class Root {
        public Data data;
    }

    public static final class Data {
        public RenewSSOToken renewSSOToken;
    }

    public static final class RenewSSOToken {
        public String ssoToken;
        public String reason;
    }
}
