/*
 * Builds the compiled selection tree for the ngpLeaderboard field, whose leaderboardName argument
 * is bound to the variable of the same name. Of the outcome types, only an NGPLeaderboard is
 * matched by a fragment, and that fragment reads its non-null name and a nullable
 * currentPlayerEntry; for any other type, only __typename is requested. currentPlayerEntry in turn
 * reads __typename plus an NGPLeaderboard_Entry fragment built from PlayerStatFields.selections.
 * init builds these lists from the inside out, and leaderboard exposes the outermost one.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.e.IdType
import com.netflix.nfgsdk.internal.graphql.data.e.LeaderboardEntryOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar

object JSONException {
  private val leaderboardQuery: List<CompiledSelection>

  private val leaderboardSelections: List<CompiledSelection>

  private val entryFields: List<CompiledSelection>

  private val entrySelections: List<CompiledSelection>

  init {
    val __typename = CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(StringScalar.type)
        ).build()

    val fragmentSelection = CompiledFragment.Builder(
          typeCondition = "NGPLeaderboard_Entry",
          possibleTypes = listOf("NGPLeaderboard_Entry")
        ).selections(
          selections = com.netflix.nfgsdk.internal.graphql.data.fragment.b.PlayerStatFields.selections
        ).build()

    entrySelections = listOf(__typename, fragmentSelection)

    // name is a non-null ID, while currentPlayerEntry uses the LeaderboardEntryOutcome type
    // without a not-null wrapper, so a leaderboard can come back with no entry for the current
    // player.
    entryFields = listOf(CompiledField.Builder(
          name = "name",
          type = CompiledNotNullType(IdType.type)
        ).build(), CompiledField.Builder(
          name = "currentPlayerEntry",
          type = LeaderboardEntryOutcome.type
        ).selections(entrySelections).build())

    val __typename_NGPLeaderboardfragmentSelection = CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(StringScalar.type)
        ).build()

    val NGPLeaderboardfragmentSelection = CompiledFragment.Builder(
          typeCondition = "NGPLeaderboard",
          possibleTypes = listOf("NGPLeaderboard")
        ).selections(
          selections = entryFields
        ).build()

    // __typename is listed next to the fragment so that the parser can check whether the outcome
    // is an NGPLeaderboard before reading name and currentPlayerEntry.
    leaderboardSelections = listOf(__typename_NGPLeaderboardfragmentSelection,
        NGPLeaderboardfragmentSelection)

    leaderboardQuery = listOf(CompiledField.Builder(
          name = "ngpLeaderboard",
          type = NGPLeaderboardOutcome.type
        ).arguments(listOf(
          CompiledArgument("leaderboardName", CompiledVariable("leaderboardName"))
        )).selections(leaderboardSelections).build())
  }

  @JvmStatic
  val leaderboard: List<CompiledSelection>
    get() = leaderboardQuery
}
