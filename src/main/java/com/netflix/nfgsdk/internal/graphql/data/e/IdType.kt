/*
 * Declares the GraphQL scalar "ID" and maps its values to kotlin.String in generated code.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CustomScalarType

class IdType {
  companion object {
    val type: CustomScalarType =
        CustomScalarType(
            name = "ID",
            className = "kotlin.String",
        )
  }
}
