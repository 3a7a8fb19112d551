/*
 * Builds the Apollo compiled selection tree for reading a backward page of one leaderboard's
 * entries. Each private list is nested into the list declared after it, and the root
 * ngpLeaderboard field is what values() returns. Object properties initialize top to bottom, so a
 * list must stay below the lists it nests.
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
 * Compiled selections of a leaderboard page of the entries before a cursor
 */
public object NetworkError {
  /**
   * __typename is selected beside the fragment so the concrete type can be matched against its
   * condition. The connection's own fields come from the fragment-package NetworkError selections.
   */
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
   * Both arguments are bound to operation variables. With before = "c9" and last = 10, the field
   * resolves to moreEntries(before: "c9", last: 10) at run time, so pages read with different
   * cursors are kept apart.
   */
  private val leaderboardFields: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "name",
      type = IdType.type.notNull()
  ).build(),
      CompiledField.Builder(
      name = "moreEntries",
      type = NGPLeaderboardEntriesConnection.type
  ).arguments(listOf(
      CompiledArgument(
          name = "before",
          value = CompiledVariable("before")
      ),
      CompiledArgument(
          name = "last",
          value = CompiledVariable("last")
      )
  )).selections(entriesSelections).build())

  private val leaderboardSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = StringScalar.type.notNull()
  ).build(),
      CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
  ).selections(leaderboardFields).build())

  /**
   * ngpLeaderboard carries no notNull, so the whole outcome may be null in a response.
   */
  private val ngpLeaderboard: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "ngpLeaderboard",
      type = NGPLeaderboardOutcome.type
  ).arguments(listOf(
      CompiledArgument(
          name = "leaderboardName",
          value = CompiledVariable("leaderboardName")
      )
  )).selections(leaderboardSelections).build())

  @JvmStatic
  public fun values(): List<CompiledSelection> = ngpLeaderboard
}
