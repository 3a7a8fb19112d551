/*
 * Describes the NGPProgress_SnapshotChecksumError object type, declared as implementing the
 * interface held in ErrorOutcome.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class ProgressSnapshotChecksumError {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPProgress_SnapshotChecksumError",
        implements = listOf(ErrorOutcome.type)
    )
  }
}
