/*
 * Exposes one shared Apollo ObjectType for NGPStat_ArchivedStatDefinitionError, which
 * SubmitStatValueOutcomeType lists as a member of its union.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

public class ArchivedStatDefinitionErrorType {
  public companion object Accessor {
    private val type: ObjectType = ObjectType("NGPStat_ArchivedStatDefinitionError")

    public fun `objectType`(): ObjectType = type
  }
}
