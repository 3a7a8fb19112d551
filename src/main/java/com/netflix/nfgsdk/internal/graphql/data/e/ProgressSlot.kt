/*
 * Holds the Apollo object type descriptor for the schema type NGPProgress_Slot.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class ProgressSlot {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPProgress_Slot"
    )
  }
}
