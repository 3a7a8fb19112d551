/*
 * Builds two Apollo compiled selection trees on ngpLeaderboard(leaderboardName). The outer object
 * selects playerCentricEntries(maxEntries) and returns its root from NetworkError(). The nested
 * ResourceLocationType selects a forward page through moreEntries(after, first) and returns its
 * root from values(). Both reuse the fragment-package NetworkError selections for the connection,
 * and in each object the lists are declared innermost first so every list exists before the one
 * nesting it.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.IdType
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardEntriesOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar

/**
 * Compiled selections of a player-centric view of the given leaderboard entries
 */
public object Request {
  /**
   * The fragment targets NGPLeaderboard_EntriesConnection while the enclosing field is typed
   * NGPLeaderboardEntriesOutcome. Its fields therefore apply only when __typename matches that
   * connection.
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
   * Here the argument and the variable share a name, so maxEntries = 7 resolves to
   * playerCentricEntries(maxEntries: 7).
   */
  private val playerFields: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "name",
      type = IdType.type.notNull()
  ).build(),
      CompiledField.Builder(
      name = "playerCentricEntries",
      type = NGPLeaderboardEntriesOutcome.type
  ).arguments(listOf(
      CompiledArgument(
          name = "maxEntries",
          value = CompiledVariable("maxEntries")
      )
  )).selections(entriesSelections).build())

  private val leaderboardSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = StringScalar.type.notNull()
  ).build(),
      CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard",
      possibleTypes = listOf("NGPLeaderboard")
  ).selections(playerFields).build())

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
   * Returns the outer root list; the nested object's tree is reached through its own values().
   */
  @JvmStatic
  public fun NetworkError(): List<CompiledSelection> = ngpLeaderboard

  /**
   * Compiled selections of a leaderboard page of the entries after a cursor
   */
  public object ResourceLocationType {
    /**
     * This nested object keeps its own lists, so changes to the outer connection selection do not
     * carry over here.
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
     * Forward paging: with after = "c3" and first = 20, the field resolves to moreEntries(after:
     * "c3", first: 20). The name is non-null, while the connection may be null.
     */
    private val pageFields: List<CompiledSelection> = listOf(CompiledField.Builder(
        name = "name",
        type = IdType.type.notNull()
    ).build(), CompiledField.Builder(
        name = "moreEntries",
        type = NGPLeaderboardEntriesConnection.type
    ).arguments(listOf(
        CompiledArgument(
            name = "after",
            value = CompiledVariable("after")
        ),
        CompiledArgument(
            name = "first",
            value = CompiledVariable("first")
        )
    )).selections(entriesSelections).build())

    private val leaderboardSelections: List<CompiledSelection> = listOf(CompiledField.Builder(
        name = "__typename",
        type = StringScalar.type.notNull()
    ).build(),
        CompiledFragment.Builder(
        typeCondition = "NGPLeaderboard",
        possibleTypes = listOf("NGPLeaderboard")
    ).selections(pageFields).build())

    /**
     * Uses the same root field and leaderboardName variable as the outer tree; only the
     * moreEntries branch differs.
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

    /**
     * Returns this object's root list, as a static method for Java callers.
     */
    @JvmStatic
    public fun values(): List<CompiledSelection> = ngpLeaderboard
  }
}
