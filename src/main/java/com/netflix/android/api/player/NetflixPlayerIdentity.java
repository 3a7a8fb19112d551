/*
 * getCurrentPlayer returns directly, while getPlayerIdentities answers through a callback. Its
 * result has one RequestStatus and a description for the whole request, plus a String-keyed map
 * whose PlayerIdentityResult values each carry their own PlayerIdentityStatus.
 */
package com.netflix.android.api.player;

import java.util.List;
import java.util.Map;

/**
 * Identities of the current player and of other players.
 */
public interface NetflixPlayerIdentity {
    PlayerIdentity getCurrentPlayer();

    void getPlayerIdentities(List<String> playerIds, GetPlayerIdentitiesCallback callback);

    class PlayerIdentityResult {
        public PlayerIdentity playerIdentity;
        public PlayerIdentityStatus status;
    }

    class GetPlayerIdentitiesResult {
        public RequestStatus status;
        public String description;
        public Map<String, PlayerIdentityResult> identities;
    }

    interface GetPlayerIdentitiesCallback {
        void onGetPlayerIdentities(GetPlayerIdentitiesResult result);
    }
}
