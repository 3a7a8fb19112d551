/*
 * Holds the Apollo object type descriptor for TestAllocation, which lists no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class TestAllocation {
    companion object {
        val type = ObjectType(
                name = "TestAllocation",
        )
    }
}
