package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.e.Esn
import com.netflix.nfgsdk.internal.graphql.data.e.MobileConnection
import com.netflix.nfgsdk.internal.graphql.data.e.Severed
import com.netflix.nfgsdk.internal.graphql.data.e.TestAllocations
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext
import com.netflix.nfgsdk.internal.playeridentity.valueOf

/**
 * A request to set the player's handle.
 */
internal class SetHandleRequest(
    private val userAgent: UserAgent,
    private val handle: String
) {
    data class Result(
        val status: valueOf,
        val handle: removeExclusiveContext.Request?,
        val alert: AlertFields?
    )

    private val mutation = removeExclusiveContext(handle)

    suspend fun execute(): Result {
        val response: ApolloResponse<removeExclusiveContext.values>

        try {
            response = userAgent.graphQLRepository
                .mutate(mutation)
        } catch (throwable: ApolloException) {
            return throwable.mapError()
        }

        try {
            val data = response.dataAssertNoErrors().valueOf()
            return when (data?.JSONException()) {
                Severed.valueOf.valueOf().name -> Result(
                    valueOf.Ok,
                    data?.AuthFailureError()?.values(),
                    null
                )
                MobileConnection.valueOf.JSONException().name -> Result(
                    valueOf.ModerationError,
                    null,
                    data?.NetworkError()?.NetworkError()?.valueOf()
                )
                Esn.JSONException.AuthFailureError().name -> Result(
                    valueOf.UnavailableError,
                    null,
                    data?.values()?.JSONException()?.JSONException()
                )
                TestAllocations.values.AuthFailureError().name -> Result(
                    valueOf.ValidationError,
                    null,
                    data?.valueOf()?.valueOf()?.NetworkError()
                )
                else -> Result(valueOf.Unknown, null, null)
            }
        } catch (throwable: ApolloException) {
            return throwable.mapError(response)
        }
    }

    private fun ApolloException.mapError(
        response: ApolloResponse<removeExclusiveContext.values>? = null
    ): Result {
        localizedMessage
        val status = when {
            this is ApolloNetworkException -> valueOf.NetworkError
            !response?.errors.isNullOrEmpty() && response?.errors?.any {
                it.extensions?.get("errorType") == "UNAVAILABLE"
            } == true -> valueOf.ServerUnavailableError
            else -> valueOf.ServerInternalError
        }
        return Result(status, null, null)
    }
}
