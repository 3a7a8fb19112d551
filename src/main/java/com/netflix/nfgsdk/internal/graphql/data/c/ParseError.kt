/*
 * Writes the leaderboardName variable of LeaderboardInfoQuery as a JSON string under that key; no
 * reader exists here.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery

/** Writes the variables of LeaderboardInfoQuery. */
object ParseError {
  fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LeaderboardInfoQuery) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
  }
}
