/*
 * Declares the Apollo compiled selection set for a player stat entry: non-null position, rank and
 * statValue, plus a nested player object. The player object gets its own list with __typename and
 * an NGPPlayer fragment that reuses NoConnectionError.selections(). playerSelections must be built
 * before selections because the player field embeds it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.IntScalar
import com.netflix.nfgsdk.internal.graphql.data.e.LongType
import com.netflix.nfgsdk.internal.graphql.data.e.Player
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar

public object PlayerStatFields {
  private val playerSelections: List<CompiledSelection>

  /**
   * Kotlin runs init blocks in declaration order, so this block has to stay above the one that
   * reads playerSelections.
   */
  init {
    playerSelections = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "NGPPlayer",
          possibleTypes = listOf("NGPPlayer")
        ).selections(NoConnectionError.selections()).build()
      )
  }

  public val selections: List<CompiledSelection>

  init {
    // Every field is wrapped with notNull(), so a response missing any of the four fields will not
    // fit this selection.
    selections = listOf(
        CompiledField.Builder(
          name = "position",
          type = IntScalar.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "rank",
          type = IntScalar.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "statValue",
          type = LongType.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "player",
          type = Player.type.notNull()
        ).selections(playerSelections).build()
      )
  }
}
