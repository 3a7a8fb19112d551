/*
 * Holds the GraphQL object type constant for UPIConfiguration.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class UPIConfiguration {
    companion object {
        val type: ObjectType = ObjectType("UPIConfiguration")
    }
}
