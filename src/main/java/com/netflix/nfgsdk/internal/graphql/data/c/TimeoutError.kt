/*
 * Writes the leaderboardName, first and after variables of LeaderboardMoreEntriesForwardQuery as
 * JSON fields in the object its caller has open, and cannot read them back.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TimeoutError : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery {
    // error() throws IllegalStateException, so any attempt to parse these variables from JSON
    // fails.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery,
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    // first and after may be null and are then written as JSON null, so all three keys always
    // appear.
    writer.name("first")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.first)
    writer.name("after")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.after)
  }
}
