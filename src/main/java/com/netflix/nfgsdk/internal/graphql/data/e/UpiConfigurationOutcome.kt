/*
 * Holds the Apollo union descriptor for UPIConfigurationOutcome, whose two members are
 * UPIConfiguration and FeatureUnavailable.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.UnionType

class UpiConfigurationOutcome {
    companion object {
        val type = UnionType(
                "UPIConfigurationOutcome",
                UPIConfiguration.type, FeatureUnavailable.type,
        )
    }
}
