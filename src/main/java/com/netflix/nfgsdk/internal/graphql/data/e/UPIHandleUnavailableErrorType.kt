/*
 * Exposes the Apollo ObjectType UPIHandleUnavailableError, declared as implementing both
 * ErrorOutcome.type and UPIHandleError. It is one member of UPIHandleAvailabilityOutcomeType's
 * union.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

public class UPIHandleUnavailableErrorType {
  public companion object Accessor {
    private val type: ObjectType = ObjectType("UPIHandleUnavailableError", implements = listOf<InterfaceType>(
        ErrorOutcome.type, UPIHandleErrorType.interfaceType()))

    public fun `objectType`(): ObjectType = type
  }
}
