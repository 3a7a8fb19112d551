/*
 * Declares the GraphQL object type "NGPLeaderboard_NotFoundError", a member of the
 * NGPLeaderboard_Outcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

class NGPLeaderboardNotFoundError {
  companion object {
    val type: ObjectType =
        ObjectType(
            name = "NGPLeaderboard_NotFoundError",
        )
  }
}
