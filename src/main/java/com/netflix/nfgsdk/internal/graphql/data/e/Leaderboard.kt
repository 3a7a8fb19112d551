/*
 * Holds the Apollo object type descriptor for the schema type NGPLeaderboard.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class Leaderboard {
  companion object {
    val type: ObjectType = ObjectType(
        name = "NGPLeaderboard"
    )
  }
}
