/*
 * Exposes the Apollo ObjectType Profile, declared as implementing Node by reading
 * NodeType.interfaceType() when this companion first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

public class ProfileType {
  public companion object Accessor {
    private val type: ObjectType = ObjectType("Profile", implements = listOf(NodeType.interfaceType()))

    public fun `objectType`(): ObjectType = type
  }
}
