/*
 * Describes the NGPProgress_ValidationError object type, declared as implementing the interface
 * held in ErrorOutcome.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class ProgressValidationError {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPProgress_ValidationError",
        implements = listOf(ErrorOutcome.type)
    )
  }
}
