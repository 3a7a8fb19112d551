/*
 * Declares the GraphQL object type "NGPProgress_SlotLimitExceededError", listing ErrorOutcome.type
 * as the interface it implements, like the other error types here.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPProgressSlotLimitExceededError {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPProgress_SlotLimitExceededError",
            implements = listOf(ErrorOutcome.type),
        )
  }
}
