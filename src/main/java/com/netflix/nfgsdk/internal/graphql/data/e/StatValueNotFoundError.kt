/*
 * Holds the Apollo object type descriptor for NGPStat_StatValueNotFoundError; unlike the progress
 * errors, it lists no ErrorOutcome interface.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class StatValueNotFoundError {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPStat_StatValueNotFoundError"
    )
  }
}
