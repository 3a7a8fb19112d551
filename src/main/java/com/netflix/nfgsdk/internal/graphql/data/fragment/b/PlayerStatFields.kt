package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.e.endSession
import com.netflix.nfgsdk.internal.graphql.data.e.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.e.removeExclusiveContext

/**
 * Compiled selection set for one player stat entry. All four fields are non-null, so a response
 * missing any of them fails to parse.
 */
public object PlayerStatFields {
  private val playerSelections: List<CompiledSelection>

  /**
   * This block must stay above the one that builds `selections`. Initializers run in declaration
   * order, and the `player` field reads this list.
   */
  init {
    playerSelections = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = eventAdded.JSONException.values().notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "NGPPlayer",
          possibleTypes = listOf("NGPPlayer")
        ).selections(NoConnectionError.NetworkError()).build()
      )
  }

  public val selections: List<CompiledSelection>

  init {
    selections = listOf(
        CompiledField.Builder(
          name = "position",
          type = VolleyError.AuthFailureError.NetworkError().notNull()
        ).build(),
        CompiledField.Builder(
          name = "rank",
          type = VolleyError.AuthFailureError.NetworkError().notNull()
        ).build(),
        CompiledField.Builder(
          name = "statValue",
          type = removeExclusiveContext.JSONException.JSONException().notNull()
        ).build(),
        CompiledField.Builder(
          name = "player",
          type = endSession.JSONException.JSONException().notNull()
        ).selections(playerSelections).build()
      )
  }
}
