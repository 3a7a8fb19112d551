/*
 * Looks up the public player identities for a list of user ids in one GraphQL query and builds a
 * GetPlayerIdentitiesResult. Each returned entry becomes a per-id PlayerIdentityResult with its
 * own status, so one failed lookup does not fail the whole request. Query exceptions become a
 * request-level error status with a description, and no identities map is set. fetchIdentities()
 * can be called repeatedly and reruns the same prebuilt query each time.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.player.NetflixPlayerIdentity.GetPlayerIdentitiesResult
import com.netflix.android.api.player.NetflixPlayerIdentity.PlayerIdentityResult
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.e.NgpProgressSaveSlotOutcome
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery
import com.netflix.nfgsdk.internal.playeridentity.PlayerIdentityImpl
import com.netflix.nfgsdk.internal.graphql.data.e.NGPPublicUserLookupError
import com.netflix.nfgsdk.internal.graphql.data.e.NGPPublicUserNotFoundError

class PlayerIdentitiesRequest(
    private val userAgent: UserAgent,
    ids: List<String>,
) {
    /**
     * Duplicate ids are dropped before querying, keeping first-seen order: ["a", "a", "b"] is sent
     * as ["a", "b"].
     */
    private val query = NgpPublicUsersQuery(ids.distinct())

    companion object {}

    suspend fun fetchIdentities(): GetPlayerIdentitiesResult {
        val executor = userAgent.graphQLRepository
        // Declared outside the try so the catch can read the server's GraphQL errors; it stays
        // null when the query itself fails, which is then reported as a network error.
        var res: ApolloResponse<NgpPublicUsersQuery.Data>? = null
        return try {
            res = executor.query(query)
            val data = res.dataAssertNoErrors

            val identities = data.ngpPublicUsers
            // A missing list is reported as ERROR_UNKNOWN rather than as an empty OK result.
            if (identities == null) {
                val encounteredError = GetPlayerIdentitiesResult()
                encounteredError.status = RequestStatus.ERROR_UNKNOWN
                encounteredError.description = "Empty response from server"
                return encounteredError
            }

            val playerResults = mutableMapOf<String, PlayerIdentityResult>()
            // Null entries are skipped. Results are keyed by user id, so if the server returns two
            // entries for one id, the later entry overwrites the earlier one.
            for (playerResult in identities.filterNotNull()) {
                when (playerResult.__typename) {
                    NgpProgressSaveSlotOutcome.NgpPublicUser.type.name -> {
                        // The !! relies on the typename matching the fragment that the server
                        // filled in for this entry.
                        val details = playerResult.onNGPPublicUser!!
                        val fullHandle: String? = details.publicIdentity?.handle?.fullHandle
                        if (fullHandle != null) {
                            val id = details.id
                            val combinedResult = PlayerIdentityResult()

                            combinedResult.playerIdentity =
                                PlayerIdentityImpl(details.id, fullHandle)
                            combinedResult.status = PlayerIdentityStatus.OK
                            playerResults[id] = combinedResult
                        } else {
                            val id = details.id
                            val combinedResult = PlayerIdentityResult()
                            combinedResult.status = PlayerIdentityStatus.UNAVAILABLE
                            playerResults[id] = combinedResult
                        }
                    }
                    NGPPublicUserNotFoundError.type.name -> {
                        val id = playerResult.onNGPPublicUserNotFoundError!!.userId
                        val combinedResult = PlayerIdentityResult()
                        combinedResult.status = PlayerIdentityStatus.NOT_FOUND
                        playerResults[id] = combinedResult
                    }
                    NGPPublicUserLookupError.type.name -> {
                        // A lookup error is also reported as UNAVAILABLE, while a missing user
                        // gets NOT_FOUND, so callers can tell the two apart.
                        val id = playerResult.onNGPPublicUserLookupError!!.userId
                        val combinedResult = PlayerIdentityResult()
                        combinedResult.status = PlayerIdentityStatus.UNAVAILABLE
                        playerResults[id] = combinedResult
                    }
                    else -> {
                        // Unknown result types are skipped
                    }
                }
            }

            val getPlayerIdentities = GetPlayerIdentitiesResult()

            // The request status is OK even when the map is empty or every entry failed; per-entry
            // statuses carry those outcomes.
            getPlayerIdentities.status = RequestStatus.OK
            getPlayerIdentities.identities = playerResults
            return getPlayerIdentities
        } catch (e: ApolloException) {
            // By default the status is ERROR_NETWORK with the exception's message, which is what
            // callers get when no GraphQL errors were received.
            var status = RequestStatus.ERROR_NETWORK
            var description = e.localizedMessage

            val errors = res?.errors
            if (!errors.isNullOrEmpty()) {
                // Only the first error is checked. A reason of INPUT_EXCEEDED_SIZE_LIMIT gives
                // ERROR_LIMIT_EXCEEDED, and any other reason stays ERROR_NETWORK.
                status = if (errors[0].extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                    RequestStatus.ERROR_LIMIT_EXCEEDED
                } else {
                    RequestStatus.ERROR_NETWORK
                }
                // When the server sent errors, the first error's message replaces the exception
                // text as the description.
                description = errors[0].message
            }

            val encounteredError = GetPlayerIdentitiesResult()
            encounteredError.status = status
            encounteredError.description = description
            return encounteredError
        }
    }
}
