/*
 * Holds the Apollo object descriptor UPIHandleUnavailable, which implements only ErrorOutcome,
 * unlike the moderation and validation handle errors.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

import kotlin.collections.listOf

class UpiHandleUnavailable {
    companion object {
        val type = ObjectType(
                name = "UPIHandleUnavailable",
                implements = listOf(ErrorOutcome.type),
        )
    }
}
