/*
 * Describes the compiled selections for the outcome of submitting a stat value, which can be one
 * of three result types. __typename is read first and decides which fragment applies. Only the
 * success type carries data; the two error types are told apart by __typename alone. The
 * per-branch lists are declared above fields so they exist when fields is built.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.IdType
import com.netflix.nfgsdk.internal.graphql.data.e.LongType

// Compiled selection set for the result of submitting a stat value (success or error variants).
@Suppress("unused", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UnusedImport")
public object eventAdded {
  /**
   * The success branch requires all three fields: the stat name as an ID, and statValue and
   * aggregatedStatValue as Longs. A success result missing any of them does not satisfy the
   * selection.
   */
  private val submitSuccessSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "statDefinitionName",
      type = IdType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "statValue",
      type = LongType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "aggregatedStatValue",
      type = LongType.type.notNull()
    ).build()
  )

  private val unknownStatSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
    ).build()
  )

  private val archivedStatSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
    ).build()
  )

  /**
   * Each fragment lists exactly one possible type, so a result whose __typename matches none of
   * the three still yields __typename but no branch fields.
   */
  private val fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_SubmitStatValueSuccess",
      possibleTypes = listOf(
        "NGPStat_SubmitStatValueSuccess"
      )
    ).selections(
      selections = submitSuccessSelections
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_UnknownStatDefinitionError",
      possibleTypes = listOf(
        "NGPStat_UnknownStatDefinitionError"
      )
    ).selections(
      selections = unknownStatSelections
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPStat_ArchivedStatDefinitionError",
      possibleTypes = listOf(
        "NGPStat_ArchivedStatDefinitionError"
      )
    ).selections(
      selections = archivedStatSelections
    ).build()
  )

  public fun selections(): List<CompiledSelection> = fields
}
