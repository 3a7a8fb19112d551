/*
 * Holds the Apollo object descriptor UPIHandleValidationError, which implements ErrorOutcome and
 * UPIHandleErrorType's interface and is listed in the UPISetHandleOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

import kotlin.collections.listOf

class UpiHandleValidationError {
    companion object {
        val type = ObjectType(
                name = "UPIHandleValidationError",
                implements = listOf(ErrorOutcome.type, UPIHandleErrorType.interfaceType()),
        )
    }
}
