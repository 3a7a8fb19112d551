package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.ObjectType

/**
 * An entry in a leaderboard
 */
class NGPLeaderboardEntry {
    companion object {
        /**
         * The GraphQL type name has an underscore, so it cannot be derived from the class name.
         */
        val type: ObjectType = ObjectType("NGPLeaderboard_Entry")
    }
}
