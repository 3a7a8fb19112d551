/*
 * Holds the Apollo object type descriptor for the schema type NGPProgress_Snapshot, declared with
 * no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class ProgressSnapshot {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPProgress_Snapshot"
    )
  }
}
