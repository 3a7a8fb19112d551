/*
 * Declares the GraphQL object type "NGPSSOLoginFailure" for generated schema references.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPSSOLoginFailure {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPSSOLoginFailure",
        )
  }
}
