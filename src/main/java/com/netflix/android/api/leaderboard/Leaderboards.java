/*
 * Leaderboard queries, each answering a callback with a result that holds a LeaderboardStatus and
 * one payload: info, one entry, or a LeaderboardPage. Further pages come from getMoreEntries, fed
 * a cursor from an earlier page and a FetchDirection.
 */
package com.netflix.android.api.leaderboard;

import com.netflix.android.api.common.FetchDirection;

/**
 * Leaderboards of the game; callbacks run on the main thread.
 */
public interface Leaderboards {
    void getLeaderboardInfo(String leaderboardName, LeaderboardInfoCallback callback);

    void getCurrentPlayerEntry(String leaderboardName, LeaderboardEntryCallback callback);

    void getEntriesAroundCurrentPlayer(String leaderboardName, int count, LeaderboardEntriesCallback callback);

    void getTopEntries(String leaderboardName, int count, LeaderboardEntriesCallback callback);

    /**
     * Takes a cursor from an earlier LeaderboardPage, whose getStartCursor and getEndCursor supply
     * it and whose hasMoreBeforeStart and hasMoreAfterEnd flags say whether more lies that way.
     */
    void getMoreEntries(String leaderboardName, String cursor, int count, FetchDirection direction,
            LeaderboardEntriesCallback callback);

    class LeaderboardInfoResult {
        public LeaderboardStatus status;
        public LeaderboardInfo info;
    }

    class LeaderboardEntryResult {
        public LeaderboardStatus status;
        public LeaderboardEntry leaderboardEntry;
    }

    class LeaderboardEntriesResult {
        public LeaderboardStatus status;
        public LeaderboardPage page;
    }

    interface LeaderboardInfoCallback {
        void onResult(LeaderboardInfoResult result);
    }

    interface LeaderboardEntryCallback {
        void onResult(LeaderboardEntryResult result);
    }

    interface LeaderboardEntriesCallback {
        void onResult(LeaderboardEntriesResult result);
    }
}
