/*
 * Declares the GraphQL object type "NGPLeaderboard_EntryNotFoundError", one of the two
 * NGPLeaderboard_EntriesOutcome members.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPLeaderboardEntryNotFoundError {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPLeaderboard_EntryNotFoundError",
        )
  }
}
