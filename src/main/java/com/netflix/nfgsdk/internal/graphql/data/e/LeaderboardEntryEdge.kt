/*
 * Holds the Apollo object type descriptor for the schema type NGPLeaderboard_EntryEdge, declared
 * with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class LeaderboardEntryEdge {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPLeaderboard_EntryEdge"
    )
  }
}
