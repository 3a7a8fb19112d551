/*
 * Turns GraphQL AccountFields data into app models. valueOf wraps each profile's profileFields in
 * a new UserProfileImpl, and values builds a send from the account's owner GUID and its profiles.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.service.deviceauth.e.send
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields

import java.util.ArrayList

object NetworkError {
    @JvmStatic
    fun valueOf(profiles: List<AccountFields.Profile>): List<UserProfile> {
        // A new ArrayList is filled in input order, so an empty input gives an empty, mutable list
        // rather than a view of the input.
        val profileHandles: MutableList<UserProfile> = ArrayList()

        for (profile in profiles) {
            profileHandles.add(com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl(profile.profileFields))
        }

        return profileHandles
    }

    @JvmStatic
    fun values(account: AccountFields): send =
        send(
            account.ownerGuid,
            account.profiles
        )
}
