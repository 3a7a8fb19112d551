/*
 * Describes the Apollo union UPIHandleAvailabilityOutcome with three members: the available type,
 * UpiHandleUnavailable.type and the unavailable-error type, built once.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.UnionType

public class UPIHandleAvailabilityOutcomeType {
  public companion object Accessor {
    private val type: UnionType = UnionType("UPIHandleAvailabilityOutcome", UPIHandleAvailableType.objectType(),
        UpiHandleUnavailable.type, UPIHandleUnavailableErrorType.objectType())

    public fun `unionType`(): UnionType = type
  }
}
