/*
 * Writes a LeaderboardTopEntriesQuery's leaderboardName and maxEntries as two JSON fields, and
 * refuses any attempt to read one back.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery

object Logger : Adapter<Any> {
  /**
   * error() throws IllegalStateException, so this adapter supports writing only.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Any
  ) = toJson(writer, customScalarAdapters, value as LeaderboardTopEntriesQuery)

  /**
   * Emits names and values without beginObject, so the caller must have opened the object; the Any
   * overload's cast throws ClassCastException for any other value type.
   */
  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LeaderboardTopEntriesQuery
  ) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("maxEntries")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
  }
}
