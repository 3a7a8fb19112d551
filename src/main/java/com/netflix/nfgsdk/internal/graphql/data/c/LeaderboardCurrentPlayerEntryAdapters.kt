/*
 * Apollo adapters for the current player entry query, one per level of the response. DataAdapter
 * reads ngpLeaderboard; LeaderboardAdapter and EntryAdapter first read __typename, then rewind and
 * read the same object again when the type matches; OnLeaderboardAdapter reads the leaderboard's
 * own fields. Every call shown to the two rewinding adapters goes through obj(true), which buffers
 * the object so rewind can return to its start. Each toJson mirrors its fromJson, writing fragment
 * fields into the same JSON object as __typename.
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
import com.netflix.nfgsdk.internal.graphql.data.JSONException
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request

/** Variables and response adapters of the current player entry query. */
object LeaderboardCurrentPlayerEntryAdapters {

  object VariablesAdapter : Adapter<JSONException> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
      // Variables are only ever written; reading them back throws IllegalStateException.
      error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: JSONException) {
      // The key matches $leaderboardName in the query document.
      writer.name("leaderboardName")
      StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    }
  }

  object DataAdapter : Adapter<JSONException.NetworkError> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException.NetworkError {
      var ngpLeaderboard: JSONException.valueOf? = null
      // selectName returns the index of a listed name and skips unlisted ones, returning -1 when
      // the object ends, which breaks the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered obj(true) because LeaderboardAdapter rewinds; nullable() turns a JSON null
          // into a null field.
          0 -> ngpLeaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // ngpLeaderboard stays null when the key is absent or null.
      return JSONException.NetworkError(ngpLeaderboard = ngpLeaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: JSONException.NetworkError) {
      writer.name("ngpLeaderboard")
      LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object LeaderboardAdapter : Adapter<JSONException.valueOf> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException.valueOf {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails with IllegalStateException "__typename was not found".
      checkNotNull(__typename) { "__typename was not found" }
      // Returns to the start of the buffered object so the inline fragment can read fields that
      // came before or after __typename.
      reader.rewind()
      var onNGPLeaderboard: JSONException.values? = null
      // True only for the NGPLeaderboard type: "NGPLeaderboard" fills onNGPLeaderboard, while any
      // other type leaves it null but keeps __typename.
      if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        onNGPLeaderboard = OnLeaderboardAdapter.fromJson(reader, customScalarAdapters)
      }
      return JSONException.valueOf(__typename = __typename, onNGPLeaderboard = onNGPLeaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: JSONException.valueOf) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields go into the same object as __typename, not under a nested key.
      value.onNGPLeaderboard?.let { OnLeaderboardAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  object OnLeaderboardAdapter : Adapter<JSONException.values> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "currentPlayerEntry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException.values {
      var name: String? = null
      var currentPlayerEntry: JSONException.ParseError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // EntryAdapter also rewinds, hence obj(true).
          1 -> currentPlayerEntry = EntryAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing name throws NullPointerException.
      return JSONException.values(name = name!!, currentPlayerEntry = currentPlayerEntry)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: JSONException.values) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("currentPlayerEntry")
      EntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPlayerEntry)
    }
  }

  object EntryAdapter : Adapter<JSONException.ParseError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException.ParseError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same IllegalStateException as in LeaderboardAdapter when __typename is absent.
      checkNotNull(__typename) { "__typename was not found" }
      reader.rewind()
      var leaderboardEntry: com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError? = null
      // Same test for NGPLeaderboard_Entry; any other type gives a null leaderboardEntry.
      if (possibleTypes("NGPLeaderboard_Entry").evaluate(customScalarAdapters.variables(), __typename)) {
        leaderboardEntry = Request.ResourceLocationType.LeaderboardEntryAdapter.fromJson(reader, customScalarAdapters)
      }
      return JSONException.ParseError(__typename = __typename, leaderboardEntry = leaderboardEntry)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: JSONException.ParseError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields flat beside __typename.
      value.leaderboardEntry?.let { Request.ResourceLocationType.LeaderboardEntryAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }
}
