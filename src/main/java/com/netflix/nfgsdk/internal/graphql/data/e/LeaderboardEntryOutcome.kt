/*
 * Describes the NGPLeaderboard_EntryOutcome union, whose value resolves to either the
 * NGPLeaderboardEntry type or the NGPLeaderboardEntryNotFoundError type.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.UnionType

class LeaderboardEntryOutcome {
  companion object {
    val type: UnionType = UnionType(
        "NGPLeaderboard_EntryOutcome",
        NGPLeaderboardEntry.type,
        NGPLeaderboardEntryNotFoundError.type
    )
  }
}
