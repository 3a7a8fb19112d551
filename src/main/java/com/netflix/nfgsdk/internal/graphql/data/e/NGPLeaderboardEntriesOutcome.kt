/*
 * Declares the GraphQL union "NGPLeaderboard_EntriesOutcome", whose value is either an entries
 * connection or an entry-not-found error object.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.UnionType

class NGPLeaderboardEntriesOutcome {
  companion object {
    val type: UnionType =
        UnionType(
            name = "NGPLeaderboard_EntriesOutcome",
            NGPLeaderboardEntriesConnection.type,
            NGPLeaderboardEntryNotFoundError.type,
        )
  }
}
