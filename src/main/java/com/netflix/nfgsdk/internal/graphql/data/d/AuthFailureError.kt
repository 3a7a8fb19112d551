/*
 * Builds, once when the object initializes, the Apollo compiled selection tree for the
 * ngpStat_aggregatedStatValue field, whose statDefinitionName argument is bound to the
 * aggregatedStatName variable. The result is read as __typename plus a fragment on
 * NGPStat_StatValueOutcome, so the fields from StatValueFields.selections are requested whichever
 * of the three listed concrete types the server returns. The aggregatedStat getter exposes the
 * finished list.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.e.StatValueOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar

object AuthFailureError {
  private val aggregatedStatSelections: List<CompiledSelection>

  private val fragmentSelections: List<CompiledSelection>

  init {
    val __typename = CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(StringScalar.type)
        ).build()

    val fragmentSelection = CompiledFragment.Builder(
          typeCondition = "NGPStat_StatValueOutcome",
          possibleTypes = listOf("NGPStat_StatValueSuccess", "NGPStat_UnknownStatDefinitionError",
              "NGPStat_StatValueNotFoundError")
        ).selections(
          selections = com.netflix.nfgsdk.internal.graphql.data.fragment.b.StatValueFields.selections
        ).build()

    fragmentSelections = listOf(__typename, fragmentSelection)

    // fragmentSelections must already be assigned above this point, because this field's
    // selections read it inside the same init block.
    aggregatedStatSelections = listOf(CompiledField.Builder(
          name = "ngpStat_aggregatedStatValue",
          type = StatValueOutcome.type
        ).arguments(listOf(
          CompiledArgument("statDefinitionName", CompiledVariable("aggregatedStatName"))
        )).selections(fragmentSelections).build())
  }

  @JvmStatic
  val aggregatedStat: List<CompiledSelection>
    get() = aggregatedStatSelections
}
