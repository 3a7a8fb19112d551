/*
 * Exposes one shared Apollo ObjectType named UPIHandleAvailable, listed as a member of
 * UPIHandleAvailabilityOutcomeType's union.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

public class UPIHandleAvailableType {
  public companion object Accessor {
    private val type: ObjectType = ObjectType("UPIHandleAvailable")

    public fun `objectType`(): ObjectType = type
  }
}
