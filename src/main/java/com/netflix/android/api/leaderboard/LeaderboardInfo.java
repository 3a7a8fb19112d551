package com.netflix.android.api.leaderboard;

/**
 * A leaderboard's name and number of entries.
 */
public interface LeaderboardInfo {
    String getLeaderboardName();

    int getCount();
}
