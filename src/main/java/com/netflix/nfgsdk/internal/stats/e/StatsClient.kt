/*
 * Fetches one aggregated stat value by name over GraphQL and turns the outcome into a
 * Stats.AggregatedStatResult. The query runs inside runBlocking, so the calling thread waits for
 * it. Each response typename and each Apollo failure is mapped to a StatsStatus instead of being
 * thrown.
 */
package com.netflix.nfgsdk.internal.stats.e

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.stats.StatsHelper
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery
import com.netflix.nfgsdk.internal.graphql.data.e.StatValueNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.e.StatValueSuccessType
import com.netflix.nfgsdk.internal.graphql.data.e.UnknownStatDefinitionError

import kotlinx.coroutines.runBlocking

class StatsClient(val userAgent: UserAgent) {

    /**
     * Blocks the calling thread until the query finishes; only InterruptedException is declared,
     * because Apollo failures are turned into error statuses.
     */
    @Throws(InterruptedException::class)
    fun fetchAggregatedStat(statName: String): Stats.AggregatedStatResult  {
        return runBlocking {
            // Declared outside the try so the catch can read the GraphQL errors; it stays null
            // when the query call itself throws, for example on a network failure.
            var response: ApolloResponse<GetAggregatedStatValueQuery.Data>? = null
            try {
                val aggregatedStatQuery = GetAggregatedStatValueQuery(statName)
                response = userAgent.graphQLRepository.query(aggregatedStatQuery)
                // dataAssertNoErrors throws an ApolloException when the response carries errors,
                // which sends control to the catch with response already set.
                val result = response.dataAssertNoErrors.ngpStat_aggregatedStatValue
                // The typename tells which outcome member came back; a null result or an unmatched
                // typename falls through to ERROR_UNKNOWN.
                if (result?.__typename == StatValueSuccessType.objectType().name) {
                    val stat = AggregatedStat().apply {
                        value = (result.aggregatedStatOutcome.onNGPStat_StatValueSuccess?.aggregatedStatValue as Number).toLong()
                        name = result.aggregatedStatOutcome.onNGPStat_StatValueSuccess!!.statDefinitionName
                    }
                    StatsHelper.aggregatedResult(StatsStatus.OK, stat)
                } else if (result?.__typename ==  UnknownStatDefinitionError.type.name) {
                    StatsHelper.aggregatedResult(StatsStatus.ERROR_UNKNOWN_STAT)
                } else if (result?.__typename ==  StatValueNotFoundError.type.name) {
                    StatsHelper.aggregatedResult(StatsStatus.ERROR_STAT_VALUE_NOT_FOUND)
                } else {
                    StatsHelper.aggregatedResult(StatsStatus.ERROR_UNKNOWN)
                }
            } catch (e:ApolloException) {
                when (e) {
                    is ApolloNetworkException ->  {
                        StatsHelper.aggregatedResult(StatsStatus.ERROR_NETWORK)
                    }
                    else -> {
                        // For example, an errors entry whose extensions map has errorType
                        // "UNAVAILABLE" yields ERROR_UNAVAILABLE, while errors of any other type
                        // or a null response yield ERROR_UNKNOWN.
                        if (response?.hasErrors() == true && response.errors?.firstOrNull { it.extensions?.get("errorType") == "UNAVAILABLE" } != null) {
                            StatsHelper.aggregatedResult(
                                StatsStatus.ERROR_UNAVAILABLE
                            )
                        } else {
                            StatsHelper.aggregatedResult(StatsStatus.ERROR_UNKNOWN)
                        }
                    }
                }
            }
        }
    }

}
