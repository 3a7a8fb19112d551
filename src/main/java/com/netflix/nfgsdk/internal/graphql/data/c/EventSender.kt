/*
 * Decodes and encodes the LeaderboardPlayerCenteredEntriesQuery.Data result as a chain of Apollo
 * adapters. LeaderboardAdapter reads ngpLeaderboard, and ErrorAdapter resolves its concrete type.
 * NetworkErrorAdapter reads the NGPLeaderboard fields, then FragmentAdapter resolves
 * playerCentricEntries before handing the body to Request.ServerErrorAdapter. At both polymorphic
 * levels the adapter reads __typename first, rewinds, and reads the same object a second time;
 * this relies on the callers wrapping them with obj(true), the buffered object adapter. Writing
 * walks the same chain, with fragment fields emitted flat into the object that already holds
 * __typename.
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery

class EventSender {
  object LeaderboardAdapter : Adapter<Any> {
    private val names = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
        read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardPlayerCenteredEntriesQuery.Data {
      var ngpLeaderboard: LeaderboardPlayerCenteredEntriesQuery.NgpLeaderboard? = null
      while (true) {
        when (reader.selectName(names)) {
          // obj(true) buffers the whole ngpLeaderboard object so ErrorAdapter can rewind it, and
          // nullable() turns a JSON null into a null field without calling ErrorAdapter.
          0 -> ngpLeaderboard = ErrorAdapter.obj(true).nullable()
              .fromJson(reader, customScalarAdapters) as LeaderboardPlayerCenteredEntriesQuery.NgpLeaderboard?
          else -> break
        }
      }
      return LeaderboardPlayerCenteredEntriesQuery.Data(
          ngpLeaderboard = ngpLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Any
    ) = toJson(writer, customScalarAdapters, value as LeaderboardPlayerCenteredEntriesQuery.Data)

    /**
     * Emits the field without opening an object itself, so the caller must have begun the
     * enclosing JSON object.
     */
    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LeaderboardPlayerCenteredEntriesQuery.Data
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
        LeaderboardPlayerCenteredEntriesQuery.NgpLeaderboard {
      var __typename: String? = null
      // The first pass collects only __typename, which decides whether the object's other fields
      // are read at all.
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename ends decoding with IllegalStateException, because the concrete type
      // cannot be chosen without it.
      check(__typename != null) {
        "__typename was not found"
      }

      // Rewinding returns to the start of the buffered object so NetworkErrorAdapter can read name
      // and playerCentricEntries from it; this relies on the reader having been buffered by
      // obj(true) upstream.
      reader.rewind()
      // For example, __typename "NGPLeaderboard" fills onNGPLeaderboard from the same object. Any
      // type that possibleTypes does not match leaves onNGPLeaderboard null while still keeping
      // __typename.
      val networkError = if(possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(),
          __typename)) {
        // read is called directly rather than through obj(), because the reader is already inside
        // the object being decoded.
        NetworkErrorAdapter.read(reader, customScalarAdapters)
      } else {
        null
      }

      return LeaderboardPlayerCenteredEntriesQuery.NgpLeaderboard(
          __typename = __typename,
          onNGPLeaderboard = networkError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Any
    ) = toJson(writer, customScalarAdapters, value as LeaderboardPlayerCenteredEntriesQuery.NgpLeaderboard)

    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LeaderboardPlayerCenteredEntriesQuery.NgpLeaderboard
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields go into the same object right after __typename, mirroring how read took
      // them from one object.
      if(value.onNGPLeaderboard != null) {
        NetworkErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
      }
    }
  }

  object NetworkErrorAdapter : Adapter<Any> {
    private val names = listOf("name", "playerCentricEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any =
        read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardPlayerCenteredEntriesQuery.OnNGPLeaderboard {
      var name: String? = null
      var playerCentricEntries: LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers playerCentricEntries so FragmentAdapter can read __typename and then
          // rewind.
          1 -> playerCentricEntries = FragmentAdapter.obj(true).nullable()
              .fromJson(reader, customScalarAdapters) as LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries?
          else -> break
        }
      }
      // name!! makes a response without name fail with NullPointerException, while
      // playerCentricEntries may stay null.
      return LeaderboardPlayerCenteredEntriesQuery.OnNGPLeaderboard(
          name = name!!,
          playerCentricEntries = playerCentricEntries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Any
    ) = toJson(writer, customScalarAdapters, value as LeaderboardPlayerCenteredEntriesQuery.OnNGPLeaderboard)

    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LeaderboardPlayerCenteredEntriesQuery.OnNGPLeaderboard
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
        LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries {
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

      // Follows the same two-pass pattern as ErrorAdapter. When __typename matches
      // NGPLeaderboard_EntriesConnection, Request.ServerErrorAdapter rereads the object from its
      // start; otherwise leaderboardEntries is null.
      reader.rewind()
      val fragment = if(possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(customScalarAdapters.variables(),
          __typename)) {
        com.netflix.nfgsdk.internal.graphql.data.fragment.Request.ServerErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      return LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries(
          __typename = __typename,
          leaderboardEntries = fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Any
    ) = toJson(writer, customScalarAdapters, value as LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries)

    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The delegated fields are written flat into the current object, and only when
      // leaderboardEntries is present.
      if(value.leaderboardEntries != null) {
        com.netflix.nfgsdk.internal.graphql.data.fragment.Request.ServerErrorAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntries)
      }
    }
  }
}
