/*
 * Declares the compiled selection set for a stat value result. The result is a union-like value
 * that can be a success or one of two error types. The top-level selections ask for __typename and
 * add one fragment per possible type. Only the success fragment requests data fields. The three
 * private lists are assigned first in a single init block, because the fragments in selections
 * embed them.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.IdType
import com.netflix.nfgsdk.internal.graphql.data.e.LongType
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar

public object StatValueFields {
  private val successSelections: List<CompiledSelection>

  private val unknownSelections: List<CompiledSelection>

  private val notFoundSelections: List<CompiledSelection>

  public val selections: List<CompiledSelection>

  /**
   * The private lists are assigned before selections. If selections came first, the fragments
   * would capture unassigned values.
   */
  init {
    successSelections = listOf(
        CompiledField.Builder(
          name = "statDefinitionName",
          type = IdType.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "aggregatedStatValue",
          type = LongType.type.notNull()
        ).build()
      )
    // The two error types ask only for __typename. A matching response therefore shows which error
    // occurred, but carries no further detail.
    unknownSelections = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = StringScalar.type.notNull()
        ).build()
      )
    notFoundSelections = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = StringScalar.type.notNull()
        ).build()
      )
    // __typename is requested at the top level so the returned object's concrete type can be
    // matched against the three type conditions. Each condition lists exactly one possible type.
    selections = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "NGPStat_StatValueSuccess",
          possibleTypes = listOf("NGPStat_StatValueSuccess")
        ).selections(successSelections).build(),
        CompiledFragment.Builder(
          typeCondition = "NGPStat_UnknownStatDefinitionError",
          possibleTypes = listOf("NGPStat_UnknownStatDefinitionError")
        ).selections(unknownSelections).build(),
        CompiledFragment.Builder(
          typeCondition = "NGPStat_StatValueNotFoundError",
          possibleTypes = listOf("NGPStat_StatValueNotFoundError")
        ).selections(notFoundSelections).build()
      )
  }
}
