/*
 * Holds the Apollo descriptor for the schema's root Query object type.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class QueryType {
  companion object {
    val type: ObjectType = ObjectType(
        name = "Query"
    )
  }
}
