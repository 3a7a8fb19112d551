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
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError

class EventSender {
  /**
   * Reads the top-level ngpLeaderboard field, which may be null.
   */
  object LeaderboardAdapter : Adapter<Any> {
    private val names = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
        read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.values {
      var ngpLeaderboard: NoConnectionError.JSONException? = null
      while (true) {
        when (reader.selectName(names)) {
          // obj(true) buffers the object so ErrorAdapter can rewind and read it a second time.
          0 -> ngpLeaderboard = ErrorAdapter.obj(true).nullable()
              .fromJson(reader, customScalarAdapters) as NoConnectionError.JSONException?
          else -> break
        }
      }
      return NoConnectionError.values(
          ngpLeaderboard = ngpLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Any
    ) = toJson(writer, customScalarAdapters, value as NoConnectionError.values)

    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError.values
    ) {
      writer.name("ngpLeaderboard")
      ErrorAdapter.obj(true).nullable()
          .toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object ErrorAdapter : Adapter<Any> {
    private val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
        read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NoConnectionError.JSONException {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is mandatory, and without it parsing fails with an IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      // The first pass only took __typename. Rewinding to the start of the object lets
      // NetworkErrorAdapter read name and playerCentricEntries from the same object.
      reader.rewind()
      // Only an NGPLeaderboard typename yields networkError. Any other type keeps just __typename,
      // with networkError null.
      val networkError = if(possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(),
          __typename)) {
        NetworkErrorAdapter.read(reader, customScalarAdapters)
      } else {
        null
      }

      return NoConnectionError.JSONException(
          __typename = __typename,
          networkError = networkError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Any
    ) = toJson(writer, customScalarAdapters, value as NoConnectionError.JSONException)

    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError.JSONException
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The inline fields go into the same object after __typename, not under a key of their own,
      // and only when present.
      if(value.networkError != null) {
        NetworkErrorAdapter.toJson(writer, customScalarAdapters, value.networkError)
      }
    }
  }

  /**
   * Reads the NGPLeaderboard fields. A missing name throws a NullPointerException, while
   * playerCentricEntries may be null.
   */
  object NetworkErrorAdapter : Adapter<Any> {
    private val names = listOf("name", "playerCentricEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
        read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NoConnectionError.NetworkError {
      var name: String? = null
      var playerCentricEntries: NoConnectionError.AuthFailureError? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // This is buffered for the same reason as ngpLeaderboard, because FragmentAdapter
          // rewinds after reading __typename.
          1 -> playerCentricEntries = FragmentAdapter.obj(true).nullable()
              .fromJson(reader, customScalarAdapters) as NoConnectionError.AuthFailureError?
          else -> break
        }
      }
      return NoConnectionError.NetworkError(
          name = name!!,
          playerCentricEntries = playerCentricEntries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Any
    ) = toJson(writer, customScalarAdapters, value as NoConnectionError.NetworkError)

    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError.NetworkError
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("playerCentricEntries")
      FragmentAdapter.obj(true).nullable()
          .toJson(writer, customScalarAdapters, value.playerCentricEntries)
    }
  }

  object FragmentAdapter : Adapter<Any> {
    private val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
        read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NoConnectionError.AuthFailureError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }

      // Rewinds so the fragment adapter sees the whole object again, including fields skipped
      // while looking for __typename.
      reader.rewind()
      // The fragment is only read for NGPLeaderboard_EntriesConnection, and other types give a
      // null fragment.
      val fragment = if(possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(customScalarAdapters.variables(),
          __typename)) {
        com.netflix.nfgsdk.internal.graphql.data.fragment.Request.JSONException.NetworkError.JSONException(reader, customScalarAdapters)
      } else {
        null
      }

      return NoConnectionError.AuthFailureError(
          __typename = __typename,
          fragment = fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Any
    ) = toJson(writer, customScalarAdapters, value as NoConnectionError.AuthFailureError)

    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError.AuthFailureError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are merged into this object after __typename, only when a fragment was
      // read.
      if(value.fragment != null) {
        com.netflix.nfgsdk.internal.graphql.data.fragment.Request.JSONException.NetworkError.AuthFailureError(writer, customScalarAdapters, value.fragment)
      }
    }
  }
}
