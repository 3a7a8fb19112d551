/*
 * Data class that reports a leaderboard's name, which may be null, and its count through
 * LeaderboardInfo, with generated equality and hashing.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.LeaderboardInfo

internal data class LeaderboardInfoImpl(
    private val name: String?,
    private val count: Int
) : LeaderboardInfo {
    override fun getLeaderboardName(): String? = name

    override fun getCount(): Int = count
}
