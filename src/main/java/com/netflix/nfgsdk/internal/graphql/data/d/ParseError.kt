/*
 * Builds the Apollo compiled selection tree for reading the first entries of a named leaderboard.
 * The root ngpLeaderboard field narrows to NGPLeaderboard, which selects its name and topEntries,
 * and the connection reuses the fragment-package NetworkError selections. Lists are declared
 * innermost first because object properties initialize in order, and values() returns the root.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.IdType
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar

/**
 * Compiled selections of the top entries of the given leaderboard
 */
public object ParseError {
  private val entriesSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = StringScalar.type.notNull()
  ).build(),
      CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_EntriesConnection",
      possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
  ).selections(
      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.b.NetworkError.selections()
  ).build())

  /**
   * The argument is named first but is fed from the variable maxEntries, so maxEntries = 5 yields
   * topEntries(first: 5). Renaming either side changes what the server receives or which variable
   * is read.
   */
  private val leaderboardFields: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "name",
      type = IdType.type.notNull()
  ).build(),
      CompiledField.Builder(
      name = "topEntries",
      type = NGPLeaderboardEntriesConnection.type
  ).arguments(listOf(
      CompiledArgument(
          name = "first",
          value = CompiledVariable("maxEntries")
      )
  )).selections(entriesSelections).build())

  /**
   * __typename beside the fragment lets the outcome be matched against NGPLeaderboard. For a
   * response of another type, the fragment's fields do not apply.
   */
  private val leaderboardSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = StringScalar.type.notNull()
  ).build(),
      CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
  ).selections(leaderboardFields).build())

  private val ngpLeaderboard: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "ngpLeaderboard",
      type = NGPLeaderboardOutcome.type
  ).arguments(listOf(
      CompiledArgument(
          name = "leaderboardName",
          value = CompiledVariable("leaderboardName")
      )
  )).selections(leaderboardSelections).build())

  /**
   * Returns the same root list each time, as a static method for Java callers.
   */
  @JvmStatic
  public fun values(): List<CompiledSelection> = ngpLeaderboard
}
