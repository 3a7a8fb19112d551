/*
 * Holds the Apollo descriptor for the ErrorOutcome interface, which several error object types
 * list as implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.InterfaceType

class ErrorOutcome {
    companion object {
        val type = InterfaceType(
                name = "ErrorOutcome",
        )
    }
}
