/*
 * Describes the NGPPlayer object type, declared as implementing the interface that
 * NodeType.interfaceType() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class Player {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPPlayer",
        implements = listOf(NodeType.interfaceType())
    )
  }
}
