/*
 * Declares the GraphQL object type "NGPPublicUserLookupError", listing ErrorOutcome.type as an
 * interface it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPPublicUserLookupError {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPPublicUserLookupError",
            implements = listOf(ErrorOutcome.type),
        )
  }
}
