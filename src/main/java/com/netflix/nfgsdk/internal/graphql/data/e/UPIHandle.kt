/*
 * Declares the GraphQL object type "UPIHandle" for use in generated schema references.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class UPIHandle {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "UPIHandle",
        )
  }
}
