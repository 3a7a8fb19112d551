/*
 * Declares the GraphQL object type "NGPPublicUserNotFoundError", listing ErrorOutcome.type as an
 * interface it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPPublicUserNotFoundError {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPPublicUserNotFoundError",
            implements = listOf(ErrorOutcome.type),
        )
  }
}
