/*
 * Holds the Apollo descriptor for the schema's root Mutation object type.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class MutationType {
  companion object {
    val type: ObjectType = ObjectType(
        name = "Mutation"
    )
  }
}
