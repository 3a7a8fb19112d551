/*
 * Holds account data built from an owner guid and a list of profiles: the constructor converts the
 * profiles into UserProfile objects, finds the first primary one and wraps its guid and name in a
 * UserModel. The getters return these fields as stored, and all are null when the no-argument
 * constructor is used. The companion groups static helpers that classify status codes as network
 * failures, pick a provisioning task type and render a code as text.
 */
package com.netflix.mediaclient.service.deviceauth.e

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class send {
    constructor()

    constructor(
        ownerGuid: String,
        profiles: List<com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile>
    ) {
        this.ownerGuid = ownerGuid
        this.profiles = profiles

        // Must be set before the primary lookup below, since AuthFailureError() reads this list.
        userProfiles = com.netflix.mediaclient.service.webclient.model.leafs.game.NetworkError.valueOf(profiles)

        val primaryProfile = AuthFailureError()
        // user stays null when no converted profile is marked primary.
        user = if (primaryProfile != null)
            com.netflix.mediaclient.service.webclient.model.leafs.UserModel(
                primaryProfile.profileGuid,
                primaryProfile.profileName
            )
        else
            null
    }

    private var ownerGuid: String? = null
    private var user: com.netflix.mediaclient.service.webclient.model.leafs.UserModel? = null
    private var userProfiles: List<UserProfile>? = null
    private var profiles: List<com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields.Profile>? = null

    fun NetworkError(): List<UserProfile>? {
        return userProfiles
    }

    fun valueOf(): String? {
        return ownerGuid
    }

    fun values(): com.netflix.mediaclient.service.webclient.model.leafs.UserModel? {
        return user
    }

    /**
     * Returns the first profile whose isPrimaryProfile is true, or null when the list is null,
     * empty or has no primary. Example: [A non-primary, B primary, C primary] gives B.
     */
    fun AuthFailureError(): UserProfile? {
        if (userProfiles != null && !userProfiles!!.isEmpty()) {
            for (profile in userProfiles!!) {
                if (profile.isPrimaryProfile) {
                    return profile
                }
            }
            return null
        }

        return null
    }

    override fun toString(): String {
        val sb = StringBuilder()

        sb.append(
            "AccountData{" +
                    "ownerGuid='" +
                    ownerGuid +
                    '\''.toString() +
                    ", user=" +
                    user +
                    ", userProfiles=[\n"
        )
        // Each profile goes on its own line followed by a comma, so two profiles give
        // "userProfiles=[\nP1,\nP2,\n]}".
        for (profile in userProfiles!!) {
            sb.append(profile.toString() + ",\n")
        }
        return sb.append("]}").toString()
    }

    companion object {
        @JvmStatic
        fun NetworkError(code: StatusCode): Boolean {
            return code.valueOf() == StatusCode.NETWORK_ERROR.valueOf() || code.valueOf() == StatusCode.NET_GENERAL_NETWORK_ERROR.valueOf() || code.valueOf() == StatusCode.MSL_GENERIC_NETWORK_ERROR.valueOf() || code.valueOf() == StatusCode.NET_UNKNOWN_HOST_EXCEPTION.valueOf() || code.valueOf() == StatusCode.NET_CRONET_HOSTNAME_NOT_RESOLVED.valueOf() || code.valueOf() == StatusCode.NET_CRONET_INTERNET_DISCONNECTED
                .valueOf() || code.valueOf() == StatusCode.NO_CONNECTIVITY.valueOf()
        }

        @JvmStatic
        fun NetworkError(
            netflixProvisionProvider: start?,
            widevineCdmRequestGenerator: com.netflix.mediaclient.d.c.valueOf.values,
            eventListener: eventAdded
        ): TimeoutError {
            return if (widevineCdmRequestGenerator is com.netflix.mediaclient.d.c.AuthFailureError.AuthFailureError_2) {
                if (netflixProvisionProvider == null) {
                    // A null provider is rejected only on this branch; the other branch accepts
                    // it.
                    throw IllegalArgumentException("WidevineCDMProvisionRequestTaskFactory:: netflixProvisionProvider is null!")
                } else {
                    EventSender(
                        netflixProvisionProvider,
                        widevineCdmRequestGenerator,
                        eventListener
                    )
                }
            } else {
                NoConnectionError(
                    widevineCdmRequestGenerator,
                    eventListener
                )
            }
        }

        @JvmStatic
        fun values(statusCode: StatusCode): String {
            return java.lang.StringBuilder().append(statusCode.valueOf()).toString() + ""
        }
    }
}
