/*
 * PlayerIdentity that LeaderboardEntryImpl hands out for an entry's player. The handle may be
 * null, and equality is by reference.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.player.PlayerIdentity

internal class LeaderboardPlayerIdentity(
    private val playerId: String,
    private val handle: String?
) : PlayerIdentity {
    override fun getPlayerId(): String = playerId

    override fun getHandle(): String? = handle
}
