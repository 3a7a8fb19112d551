/*
 * Builds the compiled selections of the ngpStat_submitStatValues field. Its data argument is bound
 * to the statsArray variable, and its result is a non-null list of non-null union outcomes.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.e.SubmitStatValueOutcomeType

/**
 * Compiled selections of the SubmitStatsBatch mutation.
 */
object start {
  /**
   * A single type condition covers all three listed outcome types, so the eventAdded fragment
   * fields are selected for any of them, after __typename.
   */
  private val statValueSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build(),
      CompiledFragment.Builder(typeCondition = "NGPStat_SubmitStatValueOutcome", possibleTypes = listOf(
          "NGPStat_SubmitStatValueSuccess", "NGPStat_UnknownStatDefinitionError", "NGPStat_ArchivedStatDefinitionError"))
          .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.b.eventAdded.selections()).build()
  )

  /**
   * notNull().list().notNull() means that neither the list nor any of its elements may be null.
   */
  private val submitStatValues: List<CompiledSelection> = listOf(
      CompiledField.Builder(name = "ngpStat_submitStatValues", type = SubmitStatValueOutcomeType.unionType().notNull().list().notNull())
          .arguments(listOf(CompiledArgument(name = "data", value = CompiledVariable("statsArray"))))
          .selections(statValueSelections).build()
  )

  @JvmStatic
  fun JSONException(): List<CompiledSelection> = submitStatValues
}
