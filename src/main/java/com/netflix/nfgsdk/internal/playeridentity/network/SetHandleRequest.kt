/*
 * Sends a GraphQL mutation that sets the player's handle and turns the outcome into a Result
 * holding a status code plus either the accepted handle or the alert fields of a rejection. The
 * mutation is built once from the handle when the object is created, and execute runs it through
 * the user agent's GraphQL repository. Failures before a response exists and failures while
 * reading one both go through mapError, which picks a status from the exception type and, when
 * given a response, from its errors.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext
import com.netflix.nfgsdk.internal.playeridentity.ResultCode as valueOf
import com.netflix.nfgsdk.internal.graphql.data.e.UpiHandleModerationError
import com.netflix.nfgsdk.internal.graphql.data.e.UpiHandleUnavailable
import com.netflix.nfgsdk.internal.graphql.data.e.UpiHandleValidationError
import com.netflix.nfgsdk.internal.graphql.data.e.UpiSetHandleSuccess

/**
 * A request to set the player's handle.
 */
class SetHandleRequest(
    private val userAgent: UserAgent,
    private val handle: String
) {
    /**
     * At most one of handle and alert is filled; both are null for an unknown typename and for
     * every error produced by mapError.
     */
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
            // No response exists here, so mapError gets null and can only yield NetworkError or
            // ServerInternalError.
            return throwable.mapError()
        }

        try {
            // dataAssertNoErrors throws an ApolloException when the response has errors or no
            // data, which sends control to the second catch with the response available.
            val data = response.dataAssertNoErrors.upiSetHandle
            // A null payload or an unrecognised typename falls to the else branch and gives
            // Unknown.
            return when (data?.__typename) {
                UpiSetHandleSuccess.type.name -> Result(
                    valueOf.Ok,
                    data?.onUPISetHandleSuccess?.handle,
                    null
                )
                UpiHandleModerationError.type.name -> Result(
                    valueOf.ModerationError,
                    null,
                    data?.onUPIHandleModerationError?.alert?.alertFields
                )
                UpiHandleUnavailable.type.name -> Result(
                    valueOf.UnavailableError,
                    null,
                    data?.onUPIHandleUnavailable?.alert?.alertFields
                )
                UpiHandleValidationError.type.name -> Result(
                    valueOf.ValidationError,
                    null,
                    data?.onUPIHandleValidationError?.alert?.alertFields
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
            // ServerUnavailableError needs at least one GraphQL error whose extensions map
            // errorType to UNAVAILABLE; for example errors with types INTERNAL and UNAVAILABLE
            // match, while a null response never does.
            !response?.errors.isNullOrEmpty() && response?.errors?.any {
                it.extensions?.get("errorType") == "UNAVAILABLE"
            } == true -> valueOf.ServerUnavailableError
            else -> valueOf.ServerInternalError
        }
        return Result(status, null, null)
    }
}
