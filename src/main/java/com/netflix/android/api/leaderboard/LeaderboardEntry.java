package com.netflix.android.api.leaderboard;

import com.netflix.android.api.player.PlayerIdentity;

/**
 * One player's entry in a leaderboard.
 */
public interface LeaderboardEntry {
    int getPosition();

    int getRank();

    long getScore();

    PlayerIdentity getPlayerIdentity();
}
