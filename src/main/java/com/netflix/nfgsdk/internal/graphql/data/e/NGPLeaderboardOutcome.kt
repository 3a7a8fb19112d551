/*
 * Declares the GraphQL union "NGPLeaderboard_Outcome", whose value is either a Leaderboard object
 * or the leaderboard-not-found error type.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.UnionType

class NGPLeaderboardOutcome {
  companion object {
    val type: UnionType =
        UnionType(
            name = "NGPLeaderboard_Outcome",
            Leaderboard.type,
            NGPLeaderboardNotFoundError.type,
        )
  }
}
