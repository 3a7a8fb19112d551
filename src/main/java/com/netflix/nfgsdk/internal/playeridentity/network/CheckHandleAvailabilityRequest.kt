/*
 * Asks the GraphQL backend whether one player handle can be used and turns the answer into an
 * AvailabilityStatus, plus an optional alert to show. The query is built once from the
 * constructor's handle, and check() runs it through the user agent's GraphQL repository. A
 * successful response is mapped by its result typename. Exceptions are mapped to network,
 * server-unavailable or internal-error statuses and never carry an alert.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.reinitForVppa as CheckHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.playeridentity.ResultCode as AvailabilityStatus
import com.netflix.nfgsdk.internal.graphql.data.e.UPIHandleAvailableType
import com.netflix.nfgsdk.internal.graphql.data.e.UPIHandleUnavailableErrorType

class CheckHandleAvailabilityRequest(private val userAgent: UserAgent, private val handle: String) {
    companion object

    /**
     * Built once per instance, so every call to check() sends the same handle.
     */
    private val query = CheckHandleAvailabilityQuery(handle)

    data class Result(val status: AvailabilityStatus, val alert: AlertFields?)

    suspend fun check(): Result {
        var res: ApolloResponse<CheckHandleAvailabilityQuery.Data>? = null
        return try {
            val executor = userAgent.graphQLRepository
            res = executor.query(query)
            // dataAssertNoErrors throws an ApolloException when the response has GraphQL errors;
            // res is already set at that point, so the catch block can inspect those errors.
            val data = res.dataAssertNoErrors

            var status = AvailabilityStatus.Ok
            var alert: AlertFields? = null

            val isAvailable = data.upiHandleAvailability
            // A null availability field or a typename that matches neither branch is reported as
            // Unknown.
            when (isAvailable?.__typename) {
                UPIHandleAvailableType.objectType().name -> {
                    status = AvailabilityStatus.Ok
                    alert = null
                }
                UPIHandleUnavailableErrorType.objectType().name -> {
                    status = AvailabilityStatus.UnavailableError
                    // Only the unavailable case carries an alert, and it can still be null if the
                    // server sent none.
                    alert = isAvailable?.onUPIHandleUnavailableError?.alert?.alertFields
                }
                else -> {
                    status = AvailabilityStatus.Unknown
                    alert = null
                }
            }

            return Result(status, alert)
        } catch (e: ApolloException) {
            var status = AvailabilityStatus.ServerInternalError
            // A transport failure takes priority over any GraphQL error details.
            if (e is ApolloNetworkException) {
                status = AvailabilityStatus.NetworkError
            } else if (!res?.errors.isNullOrEmpty() == true) {
                val errors = res?.errors
                // check for service unavailable
                val e = errors?.find {
                    // Only an error tagged UNAVAILABLE changes the status; any other GraphQL error
                    // stays ServerInternalError.
                    it.extensions?.get("errorType") == "UNAVAILABLE"
                }
                if (e != null) {
                    status = AvailabilityStatus.ServerUnavailableError
                }
            }

            return Result(status, null)
        }
    }
}
