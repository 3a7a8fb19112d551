/*
 * Declares the GraphQL object type "NGPProgress_SlotConflictError", listing ErrorOutcome.type as
 * an interface it implements alongside the other error types.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPProgressSlotConflictError {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPProgress_SlotConflictError",
            implements = listOf(ErrorOutcome.type),
        )
  }
}
