/*
 * Exposes one shared Apollo ObjectType named NGPStat_StatValueSuccess, declared with no
 * implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

public class StatValueSuccessType {
  public companion object Accessor {
    private val type: ObjectType = ObjectType("NGPStat_StatValueSuccess")

    public fun `objectType`(): ObjectType = type
  }
}
