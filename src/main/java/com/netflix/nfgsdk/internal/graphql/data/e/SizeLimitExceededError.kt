/*
 * Holds the Apollo object type descriptor NGPProgress_SizeLimitExceededError, which implements
 * ErrorOutcome and belongs to the save-slot outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

import kotlin.collections.listOf

class SizeLimitExceededError {
    companion object {
        val type = ObjectType(
                name = "NGPProgress_SizeLimitExceededError",
                implements = listOf(ErrorOutcome.type),
        )
    }
}
