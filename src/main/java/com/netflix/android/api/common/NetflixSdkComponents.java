/*
 * Hands out each SDK service from one object that NetflixSdkProvider creates, and takes the event
 * handler. The example game registers its NetflixSdkEventHandler first, then takes getNetflixSdk
 * and calls checkUserAuth from onResume.
 */
package com.netflix.android.api.common;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.stats.Stats;

/**
 * The SDK components a game reaches from NetflixSdkProvider.
 */
public interface NetflixSdkComponents {
    CloudSave getCloudSave();

    Leaderboards getLeaderboards();

    NetflixMessaging getNetflixMessaging();

    NetflixPlayerIdentity getNetflixPlayerIdentity();

    NetflixSdk getNetflixSdk();

    Stats getStats();

    void registerEventReceiver(NetflixSdkEventHandler handler);
}
