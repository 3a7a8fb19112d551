/*
 * Declares the GraphQL object type "NGPProgress_SaveSlotSuccess" for use in generated schema
 * references.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPProgressSaveSlotSuccess {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPProgress_SaveSlotSuccess",
        )
  }
}
