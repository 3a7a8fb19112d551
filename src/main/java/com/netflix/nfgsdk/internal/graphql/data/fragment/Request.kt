/*
 * Converts between JSON and the ServerError and ParseError data classes with Apollo adapters.
 * ServerErrorAdapter reads pageInfo and a list of edges, and each edge's node goes to NodeAdapter.
 * NodeAdapter passes the same node object to LeaderboardEntryAdapter, whose player is read by
 * PlayerAdapter. Each adapter that carries a fragment reads __typename, rewinds the reader and
 * lets a second adapter read the same object, so callers wrap it with obj(true), which buffers
 * that object so the rewind can happen. When writing, fragment fields go into the same JSON object
 * as __typename, not into a nested one.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object Request {
  object ServerErrorAdapter : Adapter<ServerError> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    /**
     * selectName returns the index of the next key in RESPONSE_NAMES, skips keys that are not
     * listed and returns -1 at the end of the object, which ends the loop. Keys may come in any
     * order. If pageInfo or edges is missing, the !! in the constructor call throws a
     * NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
      var pageInfo: ServerError.PageInfo? = null
      var edges: List<ServerError.Edge>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered with obj(true) because PageInfoAdapter rewinds the reader.
          0 -> pageInfo = PageInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // Edge objects are not buffered because EdgeAdapter never rewinds. list() reads a JSON
          // array, so an empty array yields an empty list.
          1 -> edges = EdgeAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ServerError(
        pageInfo = pageInfo!!,
        edges = edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServerError
    ) {
      writer.name("pageInfo")
      PageInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      EdgeAdapter.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfoAdapter : Adapter<ServerError.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.PageInfo {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rejects the object before the rewind when __typename is absent, with an
      // IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // Starts again from the first key of the same object, so __typename is available to this
      // pass as well.
      val pageInfo = PageInfoAdapters.PageInfoAdapter.fromJson(
        reader,
        customScalarAdapters
      )
      return ServerError.PageInfo(
        __typename = __typename,
        pageInfo = pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServerError.PageInfo
    ) {
      // Writes __typename and then the fragment's fields into one object, matching how fromJson
      // reads both from one object. The obj(true) wrapper at the call site opens and closes the
      // braces.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PageInfoAdapters.PageInfoAdapter.toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object EdgeAdapter : Adapter<ServerError.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.Edge {
      var node: ServerError.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered because NodeAdapter rewinds. A missing node key fails on !! when Edge is
          // built.
          0 -> node = NodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ServerError.Edge(
        node = node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServerError.Edge
    ) {
      writer.name("node")
      NodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object NodeAdapter : Adapter<ServerError.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.Node {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Relies on the obj(true) buffering set up in EdgeAdapter. Without it, the reader could not
      // return to the start of the node object.
      reader.rewind()
      // The entry's position, rank, statValue and player sit directly in the node object, so they
      // are parsed from that same object.
      val leaderboardEntry = ResourceLocationType.LeaderboardEntryAdapter.fromJson(reader, customScalarAdapters)
      return ServerError.Node(
        __typename = __typename,
        leaderboardEntry = leaderboardEntry
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ServerError.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ResourceLocationType.LeaderboardEntryAdapter.toJson(writer, customScalarAdapters,
          value.leaderboardEntry)
    }
  }

  object ResourceLocationType {
    object LeaderboardEntryAdapter : Adapter<ParseError> {
      private val RESPONSE_NAMES: List<String> = listOf("position", "rank", "statValue", "player")

      /**
       * All four keys are required. If any one is missing, its !! fails when ParseError is built.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
        var position: Int? = null
        var rank: Int? = null
        var statValue: Any? = null
        var player: ParseError.Player? = null

        loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
            1 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
            // AnyAdapter takes any JSON value, such as a number, string, list or object, so
            // statValue keeps whatever type the server sent.
            2 -> statValue = AnyAdapter.fromJson(reader, customScalarAdapters)
            // Buffered because PlayerAdapter rewinds to read publicUser.
            3 -> player = PlayerAdapter.obj(true).fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
        return ParseError(
          position = position!!,
          rank = rank!!,
          statValue = statValue!!,
          player = player!!
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ParseError
      ) {
        writer.name("position")
        IntAdapter.toJson(writer, customScalarAdapters, value.position)
        writer.name("rank")
        IntAdapter.toJson(writer, customScalarAdapters, value.rank)
        writer.name("statValue")
        AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)
        writer.name("player")
        PlayerAdapter.obj(true).toJson(writer, customScalarAdapters, value.player)
      }
    }

    object PlayerAdapter : Adapter<ParseError.Player> {
      private val RESPONSE_NAMES: List<String> = listOf("__typename")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError.Player {
        var __typename: String? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        if (__typename == null) {
          throw IllegalStateException("__typename was not found")
        }
        // Second pass over the player object, which works because LeaderboardEntryAdapter wrapped
        // PlayerAdapter with obj(true). publicUser is read from the same object as __typename.
        reader.rewind()
        val publicUser = reinitForVppa.LoggerAdapter.fromJson(
          reader,
          customScalarAdapters
        )
        return ParseError.Player(
          __typename = __typename,
          publicUser = publicUser
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ParseError.Player
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writes publicUser's fields flat into the player object after __typename.
        reinitForVppa.LoggerAdapter.toJson(writer, customScalarAdapters, value.publicUser)
      }
    }
  }
}
