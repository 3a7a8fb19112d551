/*
 * Declares the GraphQL object type "NGPAccessToken" for generated schema references.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPAccessToken {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPAccessToken",
        )
  }
}
