/*
 * Declares the GraphQL object type "NGPLeaderboard_EntriesConnection", a member of the
 * NGPLeaderboard_EntriesOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPLeaderboardEntriesConnection {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPLeaderboard_EntriesConnection",
        )
  }
}
