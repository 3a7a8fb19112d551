/*
 * Exposes one shared Apollo ObjectType named PublicIdentity, declared with no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

public class PublicIdentityType {
  public companion object Accessor {
    private val type: ObjectType = ObjectType("PublicIdentity")

    public fun `objectType`(): ObjectType = type
  }
}
