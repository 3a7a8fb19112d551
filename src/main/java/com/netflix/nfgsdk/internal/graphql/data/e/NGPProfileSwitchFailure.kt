/*
 * Declares the GraphQL object type "NGPProfileSwitchFailure", one of three NGPProfileSwitchOutcome
 * members.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPProfileSwitchFailure {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPProfileSwitchFailure",
        )
  }
}
