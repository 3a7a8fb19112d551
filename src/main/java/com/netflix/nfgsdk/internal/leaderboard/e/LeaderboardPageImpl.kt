/*
 * Holds one page of leaderboard entries, the cursors that bound it, and flags for whether more
 * entries exist beyond either end. The flags are stored as hasNextPage and hasPreviousPage but
 * exposed as hasMoreAfterEnd and hasMoreBeforeStart. Equality compares every field, including the
 * entry list element by element, which relies on each entry's own equals.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardPage

internal class LeaderboardPageImpl(
    private val startCursor: String?,
    private val endCursor: String?,
    private val hasNextPage: Boolean,
    private val hasPreviousPage: Boolean,
    private val leaderboardEntries: List<LeaderboardEntry>
) : LeaderboardPage {
    override fun getStartCursor(): String? = startCursor

    override fun getEndCursor(): String? = endCursor

    /**
     * Returns the same list reference given to the constructor.
     */
    override fun getLeaderboardEntries(): List<LeaderboardEntry> = leaderboardEntries

    override fun hasMoreAfterEnd() = hasNextPage

    override fun hasMoreBeforeStart() = hasPreviousPage

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardPageImpl) return false
        if (startCursor != other.startCursor) return false
        if (endCursor != other.endCursor) return false
        if (hasNextPage != other.hasNextPage) return false
        if (hasPreviousPage != other.hasPreviousPage) return false
        if (leaderboardEntries != other.leaderboardEntries) return false
        return true
    }

    override fun hashCode(): Int {
        var result = startCursor.hashCode()
        result = 31 * result + endCursor.hashCode()
        // Booleans contribute 1 or 0. For example, null cursors, hasNextPage true, hasPreviousPage
        // false and an empty list (hash 1) give 0, 0, 1, 31, then 31*31+1 = 962.
        result = 31 * result + (if (hasNextPage) 1 else 0)
        result = 31 * result + (if (hasPreviousPage) 1 else 0)
        result = 31 * result + leaderboardEntries.hashCode()
        return result
    }

    override fun toString(): String {
        return "LeaderboardPageImpl(" +
                "startCursor=$startCursor, " +
                "endCursor=$endCursor, " +
                "hasNextPage=$hasNextPage, " +
                "hasPreviousPage=$hasPreviousPage, " +
                "entries=$leaderboardEntries" +
                ")"
    }
}
