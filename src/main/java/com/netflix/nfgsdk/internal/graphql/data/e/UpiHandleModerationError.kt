/*
 * Holds the Apollo object descriptor UPIHandleModerationError, which implements both ErrorOutcome
 * and the interface returned by UPIHandleErrorType.interfaceType().
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

import kotlin.collections.listOf

class UpiHandleModerationError {
    companion object {
        val type = ObjectType(
                name = "UPIHandleModerationError",
                implements = listOf(ErrorOutcome.type, UPIHandleErrorType.interfaceType()),
        )
    }
}
