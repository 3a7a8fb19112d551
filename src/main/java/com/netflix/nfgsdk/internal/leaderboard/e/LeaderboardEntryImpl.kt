/*
 * Immutable leaderboard row that exposes position, rank, score and the player's id and handle
 * through LeaderboardEntry. Value equality over all five fields lets the entry lists held by pages
 * be compared by content.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.player.PlayerIdentity

internal class LeaderboardEntryImpl(
    private val position: Int,
    private val rank: Int,
    private val score: Long,
    private val playerId: String,
    private val handle: String?
) : LeaderboardEntry {

    override fun getPosition(): Int = position

    override fun getRank(): Int = rank

    override fun getScore(): Long = score

    /**
     * Builds a new LeaderboardPlayerIdentity on every call from the stored id and handle. That
     * class defines no equals, so callers should compare the returned identities by id and handle,
     * not by reference.
     */
    override fun getPlayerIdentity(): PlayerIdentity = LeaderboardPlayerIdentity(playerId, handle)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardEntryImpl) return false
        if (position != other.position) return false
        if (rank != other.rank) return false
        if (score != other.score) return false
        if (playerId != other.playerId) return false
        if (handle != other.handle) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with the multiplier 31, in the same order equals compares them, so
        // equal entries get equal hashes. A null handle contributes 0.
        var result = position.hashCode()
        result = 31 * result + rank.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + playerId.hashCode()
        result = 31 * result + handle.hashCode()
        return result
    }

    override fun toString(): String {
        return "LeaderboardEntryImpl(" +
                "position=$position, " +
                "rank=$rank, " +
                "score=$score, " +
                "playerId=$playerId, " +
                "handle=$handle" +
                ")"
    }
}
