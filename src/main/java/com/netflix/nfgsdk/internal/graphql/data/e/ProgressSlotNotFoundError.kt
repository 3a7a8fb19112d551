/*
 * Describes the NGPProgress_SlotNotFoundError object type, declared as implementing the interface
 * held in ErrorOutcome.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class ProgressSlotNotFoundError {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPProgress_SlotNotFoundError",
        implements = listOf(ErrorOutcome.type)
    )
  }
}
