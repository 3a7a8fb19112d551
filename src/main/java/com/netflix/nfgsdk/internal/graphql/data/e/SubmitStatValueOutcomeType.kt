/*
 * Describes the Apollo union NGPStat_SubmitStatValueOutcome, whose three possible members are read
 * from other types' shared values when the companion first loads.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.UnionType

public class SubmitStatValueOutcomeType {
  public companion object Accessor {
    private val type: UnionType = UnionType("NGPStat_SubmitStatValueOutcome",
        NGPStatSubmitStatValueSuccess.type, UnknownStatDefinitionError.type,
        ArchivedStatDefinitionErrorType.objectType())

    public fun `unionType`(): UnionType = type
  }
}
