/*
 * Builds the Apollo compiled selections for a paged connection: a required pageInfo object and a
 * required list of edges, each holding a required node. The nested lists are assembled bottom-up,
 * node fields into edges and edges into the top level. The pageInfo fields are borrowed from
 * Request, and the entry fields come from PlayerStatFields.selections.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.LeaderboardEntryEdge
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.e.PageInfoType

// Compiled selection set for a paged connection of leaderboard entries.
@Suppress("unused", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UnusedImport")
public object NetworkError {
  /**
   * The PageInfo fragment reuses Request.selections(), so it selects hasNextPage, hasPreviousPage
   * and both cursors. __typename comes first so the fragment applies only when the type is
   * PageInfo.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PageInfo",
      possibleTypes = listOf(
        "PageInfo"
      )
    ).selections(
      selections = Request.selections(
)
    ).build()
  )

  private val entrySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_Entry",
      possibleTypes = listOf(
        "NGPLeaderboard_Entry"
      )
    ).selections(
      selections = PlayerStatFields.selections
    ).build()
  )

  private val edgeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = NGPLeaderboardEntry.type.notNull()
    ).selections(
      selections = entrySelections
    ).build()
  )

  /**
   * edges is notNull().list().notNull(), so neither the list nor any item in it may be null. Each
   * list here refers to one declared above it, so the declaration order must stay.
   */
  private val fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfoType.objectType().notNull()
    ).selections(
      selections = pageInfoSelections
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = LeaderboardEntryEdge.type.notNull().list().notNull()
    ).selections(
      selections = edgeSelections
    ).build()
  )

  public fun selections(): List<CompiledSelection> = fields
}
