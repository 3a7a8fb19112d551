/*
 * Holds the Apollo object type descriptor for the schema type NGPStat_UnknownStatDefinitionError,
 * declared with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class UnknownStatDefinitionError {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPStat_UnknownStatDefinitionError"
    )
  }
}
