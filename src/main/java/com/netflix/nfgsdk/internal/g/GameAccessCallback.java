package com.netflix.nfgsdk.internal.g;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse;

/**
 * A listener that gets notified when a user's game access has been determined.
 */
public interface GameAccessCallback {

    /**
     * Callback when a user's game access check has encountered an error.
     */
    void onCheckGameAccessError(Status status);

    /**
     * Callback when a user's game access check has succeeded.
     */
    void onCheckGameAccessSuccess(GamingAccessResponse gamingAccessResponse);
}
