/*
 * Fetches the SDK configuration by sending a GraphQL query built from the Android config
 * parameters this repository holds. Only the ngpSdkConfig field of the response data is returned.
 */
package com.netflix.nfgsdk.internal.e

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.a.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.e.AndroidSdkConfigParams
import com.netflix.nfgsdk.internal.graphql.data.e.SdkConfigParams

class ConfigRepository(
    private val androidConfigParams: AndroidSdkConfigParams,
    private val graphQLRepository: GraphQLRepository
) {

    suspend fun fetchConfig(): canSendEvent.NgpSdkConfig {
        // The parameters are a non-null type, so presentIfNotNull always wraps them as a present
        // value.
        val query = canSendEvent(SdkConfigParams(Optional.presentIfNotNull(androidConfigParams)))
        val response = graphQLRepository.query(query)
        // dataAssertNoErrors throws when the response has errors or no data, so the cast only runs
        // on a successful result.
        return (response.dataAssertNoErrors as canSendEvent.Data).ngpSdkConfig
    }

    companion object
}
