/*
 * Holds Apollo object type descriptors for FeatureConfigurationUnavailable and, as a nested class,
 * DirectDownload; neither lists any implemented interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class FeatureConfigurationUnavailable {
    /**
     * Callers reach this as FeatureConfigurationUnavailable.DirectDownload.type, though its schema
     * name does not include the outer type's name.
     */
    class DirectDownload {
        companion object {
            val type = ObjectType(
                    name = "DirectDownload",
            )
        }
    }

    companion object {
        val type = ObjectType(
                name = "FeatureConfigurationUnavailable",
        )
    }
}
