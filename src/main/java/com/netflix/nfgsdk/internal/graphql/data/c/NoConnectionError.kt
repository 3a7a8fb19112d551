/*
 * Converts the JSON of an ngpLeaderboard response to and from AuthFailureError model objects
 * through a chain of four adapters. LeaderboardAdapter passes the ngpLeaderboard field to
 * LeaderboardResultAdapter, which reads __typename, rewinds, and lets NamedEntriesAdapter read
 * name and moreEntries from the same object. MoreEntryAdapter likewise reads __typename and
 * rewinds for Request.ServerErrorAdapter. Each nested object goes through obj(true), which buffers
 * it so rewind() can replay its fields. Writing follows the same chain, with fragment fields
 * written into the object the wrapping adapter already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

class NoConnectionError {

  /**
   * A JSON null or a missing ngpLeaderboard field gives a NetworkError whose ngpLeaderboard is
   * null.
   */
  object LeaderboardAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.NetworkError> {
    private val FIELD_NAMES: List<String> = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.NetworkError {
      var ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.valueOf? = null
      loop@ while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // obj(true) buffers the nested object so LeaderboardResultAdapter can rewind it, and
          // nullable() turns a JSON null into null.
          0 -> ngpLeaderboard = NoConnectionError.LeaderboardResultAdapter.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.NetworkError(ngpLeaderboard = ngpLeaderboard)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.NetworkError,
    ) {
      writer.name("ngpLeaderboard")
      // A null value is written as JSON null rather than omitted, so the ngpLeaderboard key is
      // always present.
      NoConnectionError.LeaderboardResultAdapter.obj(
          true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object LeaderboardResultAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.valueOf> {
    private val FIELD_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.valueOf {
      var __typename: String? = null
      // Only __typename is listed, so this first pass reads just the type; name and moreEntries
      // are read after the rewind below.
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException with this message instead of building an
      // object with no type.
      checkNotNull(__typename) { "__typename was not found" }
      // Returns to the start of the buffered object so NamedEntriesAdapter sees every field again,
      // including those passed over above.
      reader.rewind()
      var thisnamedEntries: com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.values? = null
      // The leaderboard fields are only read when the typename matches NGPLeaderboard.
      if(possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        thisnamedEntries = NamedEntriesAdapter.fromJson(reader, customScalarAdapters)
      }
      // For {"__typename":"NGPLeaderboard","name":"weekly"} this gives namedEntries with name
      // "weekly" and a null moreEntries; a typename outside the possible types leaves namedEntries
      // null.
      return com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.valueOf(__typename = __typename, namedEntries = thisnamedEntries)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.valueOf,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment fields go into the same object as __typename, with no key of their own, and
      // are left out when namedEntries is null.
      value.namedEntries?.let {
        NamedEntriesAdapter.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  /**
   * Reads and writes fields in the object its caller has open without opening one itself, so it
   * runs after LeaderboardResultAdapter's rewind and after that adapter writes __typename.
   */
  object NamedEntriesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.values> {
    private val FIELD_NAMES: List<String> = listOf("name", "moreEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.values {
      var name: String? = null
      var moreEntries: com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.AuthFailureError_2? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> moreEntries = MoreEntryAdapter.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is required: if the object lacks it, name!! throws NullPointerException, while a
      // missing moreEntries stays null.
      return com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.values(name = name!!, moreEntries = moreEntries)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.values,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("moreEntries")
      MoreEntryAdapter.obj(
          true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
    }
  }

  object MoreEntryAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.AuthFailureError_2> {
    private val FIELD_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.AuthFailureError_2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }
      // Rewinds so Request.ServerErrorAdapter reads the whole object from its first field; the
      // obj(true) wrapper in NamedEntriesAdapter provides the buffering this needs.
      reader.rewind()
      val serverError =
          com.netflix.nfgsdk.internal.graphql.data.fragment.Request.ServerErrorAdapter.fromJson(reader,
          customScalarAdapters)
      return com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.AuthFailureError_2(__typename = __typename, serverError =
          serverError)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.AuthFailureError_2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The delegate writes its fields into the object that already holds __typename.
      com.netflix.nfgsdk.internal.graphql.data.fragment.Request.ServerErrorAdapter.toJson(writer, customScalarAdapters, value.serverError)
    }
  }
}
