/*
 * Declares the GraphQL Int scalar and binds it to kotlin.Int for Apollo's type mapping.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CustomScalarType

class IntScalar {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        name = "Int",
        className = "kotlin.Int"
    )
  }
}
