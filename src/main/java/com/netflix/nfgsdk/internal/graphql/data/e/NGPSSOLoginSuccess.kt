/*
 * Declares the GraphQL object type "NGPSSOLoginSuccess" for generated schema references.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPSSOLoginSuccess {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPSSOLoginSuccess",
        )
  }
}
