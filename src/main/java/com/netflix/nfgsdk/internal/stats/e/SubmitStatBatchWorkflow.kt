/*
 * Submits a list of stat values in one GraphQL mutation and maps the reply back to one
 * Stats.SubmitStatResult per input stat. The mutation input is built once, at construction, from
 * the given list, and execute runs it through runBlocking. Replies are matched to inputs by
 * position, so the server's list must follow the input order. A failure of the whole request is
 * thrown as a StatsException carrying a status, not returned as per-stat results.
 */
package com.netflix.nfgsdk.internal.stats.e

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.e.SubmitStatValueInput
import com.netflix.nfgsdk.internal.graphql.data.start
import com.netflix.nfgsdk.internal.stats.StatsException
import com.netflix.nfgsdk.internal.stats.db.Stat
import com.netflix.nfgsdk.internal.stats.StatsHelper
import com.netflix.nfgsdk.internal.graphql.data.e.ArchivedStatDefinitionErrorType
import com.netflix.nfgsdk.internal.graphql.data.e.NGPStatSubmitStatValueSuccess
import com.netflix.nfgsdk.internal.graphql.data.e.UnknownStatDefinitionError

import kotlinx.coroutines.runBlocking

internal class SubmitStatBatchWorkflow(private val userAgent: UserAgent, private val stats: List<Stat>) : SubmitStatWorkflow {
    /**
     * Each Stat contributes its name, value and uniqueKey, in the same order as stats.
     */
    private val requestStats = stats.map { SubmitStatValueInput(it.name, it.value, it.uniqueKey) }
    val mutationInput = start(requestStats)

    /**
     * Results pair with stats by index, so list[i] is the answer for stats[i].
     */
    private fun mapResults(list: List<start.values>?): List<Stats.SubmitStatResult> {
        // A null list or a length mismatch means no pairing can be trusted; for example, 3 stats
        // with 2 results gives ERROR_INTERNAL for all 3.
        if (list == null || list.size != stats.size) {
            return StatsHelper.toStatItem(StatsStatus.ERROR_INTERNAL, stats)
        }

        val responseList = mutableListOf<Stats.SubmitStatResult>()
        for (i in stats.indices) {
            val result = list[i]
            // Only the success typename carries an aggregated value, returned alongside the
            // submitted item; each other case reports a status for stats[i] alone, and unmatched
            // typenames become ERROR_UNKNOWN.
            if (result.__typename == NGPStatSubmitStatValueSuccess.type.name) {
                // convert to aggregated stat
                val stat = AggregatedStat().apply {
                    name = result.statOutcome.onNGPStat_SubmitStatValueSuccess?.statDefinitionName
                    value = (result.statOutcome.onNGPStat_SubmitStatValueSuccess?.aggregatedStatValue as Number).toLong()
                }
                responseList.add(
                    StatsHelper.submitResult(
                        StatsStatus.OK,
                        StatsHelper.toStatItem(stats[i]),
                        stat
                    )
                )
            } else if (result.__typename == UnknownStatDefinitionError.type.name) {
                responseList.add(
                    StatsHelper.submitResult(
                        StatsStatus.ERROR_UNKNOWN_STAT,
                        StatsHelper.toStatItem(stats[i])
                    )
                )
            } else if (result.__typename == ArchivedStatDefinitionErrorType.objectType().name) {
                responseList.add(
                    StatsHelper.submitResult(
                        StatsStatus.ERROR_ARCHIVED_STAT,
                        StatsHelper.toStatItem(stats[i])
                    )
                )
            }  else {
                responseList.add(StatsHelper.submitResult(
                    StatsStatus.ERROR_UNKNOWN,
                    StatsHelper.toStatItem(stats[i])
                    ))
            }
        }
        return responseList
    }

    @Throws(StatsException::class, InterruptedException::class)
    override fun execute(): List<Stats.SubmitStatResult> {
        return runBlocking {
                NetworkError.valueOf(TAG, "executing SubmitStatsBatchRequest")
                stats.forEach {
                    NetworkError.valueOf(TAG, it.toString())
                }

                // Declared outside the try so the catch can read the GraphQL errors; it stays null
                // if mutate itself throws.
                var response: ApolloResponse<start.NetworkError>? = null
                try {
                    response = userAgent.graphQLRepository.mutate(mutationInput)
                    mapResults(response.dataAssertNoErrors.ngpStat_submitStatValues)
                } catch (e: ApolloException) {
                    NetworkError.values(TAG, "ApolloException ${e.localizedMessage}")
                    // Network failures map to ERROR_NETWORK; otherwise only an errors entry with
                    // errorType "UNAVAILABLE" gives ERROR_UNAVAILABLE, and every other case,
                    // including an empty or absent errors list, gives ERROR_INTERNAL.
                    val status = when (e) {
                        is ApolloNetworkException -> StatsStatus.ERROR_NETWORK
                        else -> when {
                            response?.errors?.isEmpty() == true -> StatsStatus.ERROR_INTERNAL
                            response?.errors?.any { it.extensions?.get("errorType") == "UNAVAILABLE" } == true -> StatsStatus.ERROR_UNAVAILABLE
                            else -> StatsStatus.ERROR_INTERNAL
                        }
                    }
                    // The ApolloException is kept as the cause.
                    throw StatsException(status, "SubmitStatsBatchRequest threw an exception", e)
                }
        }
    }

    companion object {
        private const val TAG="nf_SubmitStatBatchRequest"
    }
}
