package com.netflix.android.api.netflixsdk;

import android.content.Context;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.nfgsdk.internal.ServerError;

/**
 * Creates the SDK components for a game.
 */
public final class NetflixSdkProvider {
    private NetflixSdkProvider() {
    }

    /**
     * @param context an activity or any context of the game; its application context is used
     */
    public static NetflixSdkComponents createNetflixSdkComponentProvider(Context context) {
        return new ServerError(context == null ? null : context.getApplicationContext());
    }
}
