/*
 * Holds the Apollo object descriptor for UPISetHandleSuccess, the only non-error member of
 * UPISetHandleOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class UpiSetHandleSuccess {
    companion object {
        val type = ObjectType(
                name = "UPISetHandleSuccess",
        )
    }
}
