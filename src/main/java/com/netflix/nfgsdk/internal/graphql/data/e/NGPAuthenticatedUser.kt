/*
 * Declares the GraphQL object type "NGPAuthenticatedUser", listing the interface from
 * NodeType.interfaceType() as one it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPAuthenticatedUser {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPAuthenticatedUser",
            implements = listOf(NodeType.interfaceType()),
        )
  }
}
