/*
 * Declares the GraphQL String scalar and binds it to kotlin.String for Apollo's type mapping.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CustomScalarType

class StringScalar {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        name = "String",
        className = "kotlin.String"
    )
  }
}
