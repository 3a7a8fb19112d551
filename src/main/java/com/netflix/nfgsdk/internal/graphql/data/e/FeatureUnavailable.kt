/*
 * Holds the Apollo object type descriptor for FeatureUnavailable, which is one member of the
 * UPIConfigurationOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class FeatureUnavailable {
    companion object {
        val type = ObjectType(
                name = "FeatureUnavailable",
        )
    }
}
