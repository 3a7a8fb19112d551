package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * Writes a logout of this app to the shared NGP store, so the other games on the device sign out
 * as well (shared logout).
 */
public final class start {
    private final Context context;
    private final com.netflix.mediaclient.service.valueOf services;

    public start(Context context, com.netflix.mediaclient.service.valueOf services) {
        this.context = context;
        this.services = services;
    }

    /** Records the logout; the caller names where it came from. */
    public void JSONException(String origin) {
        com.netflix.mediaclient.NetworkError.valueOf("nf_userAgent", "writing shared logout from %s", origin);
        NgpStoreApi.LogoutStoreBlob blob = new NgpStoreApi.LogoutStoreBlob();
        blob.writer = context.getPackageName();
        blob.timestamp = System.currentTimeMillis();
        services.values().writeLogoutStore(blob);
    }
}
