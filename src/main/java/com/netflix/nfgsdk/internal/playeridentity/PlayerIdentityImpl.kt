/*
 * PlayerIdentity built for the current profile, holding an id and an optional handle; equality is
 * by reference.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.PlayerIdentity

internal class PlayerIdentityImpl(
    private val playerId: String,
    private val handle: String?
) : PlayerIdentity {
    override fun getPlayerId(): String = playerId

    override fun getHandle(): String? = handle
}
