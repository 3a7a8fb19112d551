/*
 * Writes the leaderboardName, last and before variables of a leaderboard query and parses its
 * response into LeaderboardInfoQuery.Data. ResponseAdapter passes the ngpLeaderboard field,
 * buffered by obj(true), to LeaderboardAdapter. LeaderboardAdapter reads __typename, rewinds, and
 * lets LeaderboardFragmentAdapter read name and totalPlayerEntries from the same object only when
 * the type matches. Writing mirrors this, with the fragment's fields written inline after
 * __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

class Request {

  /**
   * This adapter only writes, because fromJson throws IllegalStateException through error(), so
   * these values can be sent but never parsed.
   */
  object ResourceLocationType : Adapter<com.netflix.nfgsdk.internal.graphql.data.AuthFailureError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AuthFailureError {
      error("Input type used in output position")
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.AuthFailureError,
    ) {
      // All three keys are always written, and a null last or before becomes JSON null rather than
      // being dropped.
      writer.name("leaderboardName")
      StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
      writer.name("last")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.last)
      writer.name("before")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.before)
    }
  }

  object ResponseAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.Data> {
    private val FIELD_NAMES: List<String> = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.Data {
      var ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.NgpLeaderboard? = null
      loop@ while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // obj(true) buffers the object so LeaderboardAdapter can rewind it, and a JSON null
          // gives Data with a null ngpLeaderboard.
          0 -> ngpLeaderboard = LeaderboardAdapter.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.Data(ngpLeaderboard = ngpLeaderboard)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.Data,
    ) {
      writer.name("ngpLeaderboard")
      LeaderboardAdapter.obj(
          true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object LeaderboardAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.NgpLeaderboard> {
    private val FIELD_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.NgpLeaderboard {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException when the object has no __typename.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewinds to the first field so LeaderboardFragmentAdapter can read name and
      // totalPlayerEntries, which the single-name pass above did not take.
      reader.rewind()
      var thisleaderboard: com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.OnNGPLeaderboard? = null
      // The leaderboard fields are only read when the typename matches NGPLeaderboard.
      if(possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
        thisleaderboard = LeaderboardFragmentAdapter.fromJson(reader, customScalarAdapters)
      }
      // With __typename "NGPLeaderboard", name "weekly" and totalPlayerEntries 40,
      // onNGPLeaderboard holds those two values; any other typename leaves it null.
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.NgpLeaderboard(__typename = __typename, onNGPLeaderboard =
          thisleaderboard)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.NgpLeaderboard,
    ) {

      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields are written into the same object after __typename, and only when
      // onNGPLeaderboard is present.
      value.onNGPLeaderboard?.let {
        LeaderboardFragmentAdapter.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  /**
   * Works inside the object its caller has open, so it must run after LeaderboardAdapter has
   * rewound or has written __typename.
   */
  object LeaderboardFragmentAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.OnNGPLeaderboard> {
    private val FIELD_NAMES: List<String> = listOf("name", "totalPlayerEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.OnNGPLeaderboard {
      var name: String? = null
      var totalPlayerEntries: Int? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // An absent or JSON-null totalPlayerEntries both give null.
          1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing name makes name!! throw NullPointerException.
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.OnNGPLeaderboard(name = name!!, totalPlayerEntries = totalPlayerEntries)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.OnNGPLeaderboard,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("totalPlayerEntries")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPlayerEntries)
    }
  }
}
