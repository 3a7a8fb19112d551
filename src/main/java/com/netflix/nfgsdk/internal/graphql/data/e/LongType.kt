/*
 * Declares the GraphQL scalar "Long", whose values generated code types as kotlin.Any.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CustomScalarType

class LongType {
  companion object {
    val type: CustomScalarType =
        CustomScalarType(
            name = "Long",
            className = "kotlin.Any",
        )
  }
}
