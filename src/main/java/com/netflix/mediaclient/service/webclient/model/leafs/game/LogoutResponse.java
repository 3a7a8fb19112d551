package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.google.gson.Gson;

/** Reply of the NgpLogout mutation: data.ngpLogout holds message (success) or reason (failure). */
public final class LogoutResponse {
    public final Root valueOf;

    public LogoutResponse(String json) {
        this.valueOf = new Gson().fromJson(json, Root.class);
    }

    public static final class Root {
        public Data data;
    }

    public static final class Data {
        public NGPLogout ngpLogout;
    }

    public static final class NGPLogout {
        public String message;
        public String reason;
    }
}
