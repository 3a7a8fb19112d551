/*
 * Exposes one shared Apollo ObjectType named PageInfo, returned as the same instance by each
 * objectType() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

public class PageInfoType {
  public companion object Accessor {
    private val type: ObjectType = ObjectType("PageInfo")

    public fun `objectType`(): ObjectType = type
  }
}
