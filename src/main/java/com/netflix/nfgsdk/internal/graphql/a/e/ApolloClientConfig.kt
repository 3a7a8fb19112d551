/*
 * Describes an Apollo client setup: an optional coroutine dispatcher, an HTTP engine, a label and
 * an enabled flag.
 */
package com.netflix.nfgsdk.internal.graphql.a.e

import com.apollographql.apollo3.network.http.HttpEngine
import kotlinx.coroutines.CoroutineDispatcher

interface ApolloClientConfig {
    fun dispatcher(): CoroutineDispatcher?
    fun httpEngine(): HttpEngine
    fun label(): String
    val isEnabled: Boolean
}
