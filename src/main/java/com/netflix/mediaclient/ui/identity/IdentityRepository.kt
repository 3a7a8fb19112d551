/*
 * Declares the identity screen's data calls. The two handle calls suspend and return a Result,
 * while getProfilesList answers through a callback with the status, every profile and the possibly
 * null active one.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/** The handle calls of the identity screen and the profiles they apply to. */
interface IdentityRepository {
    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result

    suspend fun setHandle(handle: String): SetHandleRequest.Result

    fun getProfilesList(onResponse: (status: Status, profiles: List<UserProfile>, activeProfile: UserProfile?) -> Unit)
}
