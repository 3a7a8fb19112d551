/*
 * Pairs a leaderboard status with an optional page of entries. The page defaults to null, so a
 * response can carry only a status. Equality and hashing cover both fields.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.LeaderboardStatus

internal class LeaderboardEntriesResponse(
    val status: LeaderboardStatus,
    val page: LeaderboardPageImpl? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardEntriesResponse) return false
        if (status != other.status) return false
        if (page != other.page) return false
        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A null page contributes 0 through Kotlin's nullable hashCode extension, so hashing a
        // status-only response never throws.
        result = 31 * result + page.hashCode()
        return result
    }

    override fun toString(): String {
        return "LeaderboardEntriesResponse(" +
                "status=$status, " +
                "page=$page" +
                ")"
    }
}
