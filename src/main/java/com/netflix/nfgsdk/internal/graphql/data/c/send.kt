/*
 * Writes the two variables of the leaderboard query, the name as a string and the maximum entry
 * count as a number, as named fields in the caller's open JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery

/** Writes the variables of LeaderboardPlayerCenteredEntriesQuery. */
object send {
  fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeaderboardPlayerCenteredEntriesQuery) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("maxEntries")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
  }
}
