/*
 * Parses the NgpCheckAccess reply with the context's Gson and works out errorStatus once, in the
 * constructor. A non-null action wins: values builds the status from the action and its text.
 * Otherwise a non-null limits reason makes AuthFailureError build it from the reason and the
 * limits text. With neither, errorStatus stays null.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * Reply of the NgpCheckAccess mutation. Access granted gives NGPAccess (a renewed gamer access
 * token and either NGPLimits with an ngp token or NGPLimitsExceededError); access denied gives
 * NGPAccessDeniedError with an action. A limit or a denial is turned into an error status.
 */
public final class GamingAccessResponse {
    public final Root root;
    public final Status errorStatus;

    public GamingAccessResponse(String json, PlatformClientContext gameAppContext) {
        this.root = gameAppContext.getGson().fromJson(json, Root.class);
        // A null root, data or ngpCheckAccess leaves access null, so neither branch runs and
        // errorStatus is null.
        NgpCheckAccess access = root != null && root.data != null ? root.data.ngpCheckAccess : null;
        Status status = null;
        if (access != null && access.action != null) {
            status = new values(gameAppContext, access.action, access.localizedString).NetworkError();
        } else if (access != null && access.limits != null && access.limits.reason != null) {
            status = new AuthFailureError(gameAppContext, access.limits.reason, access.limits.localizedString).NetworkError();
        }
        this.errorStatus = status;
    }

    public static final class Root {
        public Data data;
    }

    public static final class Data {
        public NgpCheckAccess ngpCheckAccess;
    }

    public static final class NgpCheckAccess {
        public Token renewedAccessToken;
        public Limits limits;
        public String action;
        public LocalizedStrings localizedString;
    }

    public static final class Token {
        public String token;
    }

    public static final class Limits {
        public String ngpToken;
        public String reason;
        public LocalizedStrings localizedString;
    }

    @Override
    public String toString() {
        NgpCheckAccess access = root != null && root.data != null ? root.data.ngpCheckAccess : null;
        // Shows only whether each token is present, never the token strings.
        return "GamingAccessResponse{renewedAccessToken=" + (access != null && access.renewedAccessToken != null)
                + ", ngpToken=" + (access != null && access.limits != null && access.limits.ngpToken != null)
                + ", errorStatus=" + errorStatus + "}";
    }
}
