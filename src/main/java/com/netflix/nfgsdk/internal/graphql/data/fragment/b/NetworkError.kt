package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.e.dumpSession
import com.netflix.nfgsdk.internal.graphql.data.e.startSession

// Compiled selection set for a paged connection of leaderboard entries.
@Suppress("unused", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UnusedImport")
public object NetworkError {
  /**
   * __typename decides whether the PageInfo fragment applies. Its fields come from
   * Request.selections(), shared with every other user of that list.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.e.eventAdded.JSONException.values().notNull()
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
      type = com.netflix.nfgsdk.internal.graphql.data.e.eventAdded.JSONException.values().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLeaderboard_Entry",
      possibleTypes = listOf(
        "NGPLeaderboard_Entry"
      )
    ).selections(
      selections = valueOf.selections(
)
    ).build()
  )

  /**
   * Each edge wraps one non-null node built from entrySelections, so that list must be declared
   * above this one.
   */
  private val edgeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = startSession.values.valueOf().notNull()
    ).selections(
      selections = entrySelections
    ).build()
  )

  /**
   * Declared last because it reads the lists above during object initialization. pageInfo and
   * edges are both required; edges may be empty but never holds null entries.
   */
  private val fields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = JsonSerializer.valueOf.values().notNull()
    ).selections(
      selections = pageInfoSelections
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = dumpSession.JSONException.values().notNull().list().notNull()
    ).selections(
      selections = edgeSelections
    ).build()
  )

  public fun selections(): List<CompiledSelection> = fields
}
