/*
 * Declares the GraphQL Boolean scalar and binds it to kotlin.Boolean for Apollo's type mapping.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CustomScalarType

class BooleanScalar {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        name = "Boolean",
        className = "kotlin.Boolean"
    )
  }
}
