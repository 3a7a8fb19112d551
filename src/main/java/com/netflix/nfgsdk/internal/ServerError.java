/*
 * Holds the SDK components for one application context. The constructor eagerly builds a
 * GameAppContext and the NoConnectionError core. Messaging, player identity, leaderboards, stats
 * and cloud save are each built lazily on the first getter call and then reused, using
 * double-checked locking on this over volatile fields. Every lazily built component receives the
 * same core instance. Event receivers go straight to the core's setEventHandler.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.stats.Stats;

/**
 * Instances of this class hold references to all the available SDK components.
 * Components (services) instances are lazy loaded.
 */
public final class ServerError implements NetflixSdkComponents {

  /**
   * Built in the constructor and shared by every component.
   */
  private final NoConnectionError netflixSdk;
  /**
   * The component fields are volatile so that a thread taking the unlocked fast path sees a fully
   * constructed object.
   */
  private volatile NetflixMessaging messaging;
  private volatile NetflixPlayerIdentity playerIdentity;
  private volatile Leaderboards leaderboards;
  private volatile Stats stats;
  private volatile CloudSave cloudSave;

  public ServerError(
      Context applicationContext) {
    // This check runs before GameAppContext is built, so a null context fails here with a
    // RuntimeException instead of the IllegalArgumentException thrown there.
    if (applicationContext == null) {
      throw new RuntimeException("applicationContext can't be null");
    }

    GameAppContext ctx = new GameAppContext(applicationContext, com.netflix.mediaclient.util.ServerError.JSONException());
    netflixSdk = new NoConnectionError(ctx);
  }

  @Override
  public final CloudSave getCloudSave() {
    // Fast path without the lock once the component exists.
    if (cloudSave != null) return cloudSave;
    synchronized (this) {
      // Checked again under the lock: when two threads both see null, only the first creates the
      // instance and the second returns it.
      if (cloudSave == null) {
        cloudSave = new com.netflix.nfgsdk.internal.cloudsave.CloudSaveImpl(com.netflix.nfgsdk.internal.cloudsave.a.NetworkError.DefaultCloudSaveLogger,
            netflixSdk);
      }
    }
    return cloudSave;
  }

  @Override
  public final Leaderboards getLeaderboards() {
    if (leaderboards != null) return leaderboards;
    synchronized (this) {
      if (leaderboards == null) {
        leaderboards = new com.netflix.nfgsdk.internal.leaderboard.JSONException(com.netflix.nfgsdk.internal.leaderboard.b.LeaderboardEventLogger.Companion, netflixSdk);
      }
    }
    return leaderboards;
  }

  @Override
  public final NetflixMessaging getNetflixMessaging() {
    if (messaging != null) return messaging;
    synchronized (this) {
      if (messaging == null) {
        messaging = new com.netflix.nfgsdk.internal.c.valueOf(netflixSdk);
      }
    }
    return messaging;
  }

  @Override
  public final NetflixPlayerIdentity getNetflixPlayerIdentity() {
    if (playerIdentity != null) return playerIdentity;
    synchronized (this) {
      if (playerIdentity == null) {
        playerIdentity = new com.netflix.nfgsdk.internal.playeridentity.NetflixPlayerIdentityImpl(netflixSdk);
      }
    }
    return playerIdentity;
  }

  @Override
  public final NetflixSdk getNetflixSdk() {
    // Unlike the other components, the core is returned directly, with no locking.
    return netflixSdk;
  }

  @Override
  public final Stats getStats() {
    if (stats != null) return stats;
    synchronized (this) {
      if (stats == null) {
        stats = new com.netflix.nfgsdk.internal.stats.StatsManager(com.netflix.nfgsdk.internal.stats.d.StatsEvents.Default,
            netflixSdk);
      }
    }
    return stats;
  }

  @Override
  public final void registerEventReceiver(NetflixSdkEventHandler handler) {
    // Registration is delegated to the core; this class keeps no handler itself.
    netflixSdk.setEventHandler(handler);
  }
}
