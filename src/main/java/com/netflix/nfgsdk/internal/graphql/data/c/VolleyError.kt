/*
 * Converts the JSON of LeaderboardTopEntriesQuery to its model classes and back. A read starts at
 * NgpLeaderboardAdapter for the root Data, which passes the "ngpLeaderboard" object to
 * LeaderboardAdapter. That adapter reads __typename, rewinds and, only for the NGPLeaderboard
 * type, lets LeaderboardDataAdapter read name and topEntries. The topEntries object goes to
 * TopEntryAdapter and then to the fragment adapter Request.ServerErrorAdapter. Nested objects are
 * wrapped with obj(true), which buffers them so the inner rewind calls can re-read from the
 * object's start. Writing follows the same path and puts each level's fields into the object the
 * caller opened.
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery

class VolleyError {
    /**
     * Reads and writes the fields of the NGPLeaderboard inline fragment; it has no __typename of
     * its own and is called directly by LeaderboardAdapter on the same, rewound object.
     */
    object LeaderboardDataAdapter: Adapter<LeaderboardTopEntriesQuery.OnNGPLeaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTopEntriesQuery.OnNGPLeaderboard {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardTopEntriesQuery.OnNGPLeaderboard) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Index 0 from selectName means name and index 1 means topEntries.
         */
        private val names: List<String> = listOf("name", "topEntries")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTopEntriesQuery.OnNGPLeaderboard {
        var name: String? = null
        var topEntries: LeaderboardTopEntriesQuery.TopEntries? = null

        // selectName skips keys not in the list, such as __typename, and returns -1 at the end of
        // the object, which leaves the loop through the else branch.
        while (true) {
            when (reader.selectName(names)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> topEntries = TopEntryAdapter.obj(true).nullable()
                .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

            // name!! throws NullPointerException when the object had no name key; topEntries may
            // stay null, whether it was absent or JSON null.
            return LeaderboardTopEntriesQuery.OnNGPLeaderboard(
                name!!,
                topEntries
            )
        }

        /**
         * There is no beginObject here, so these fields go into the object the caller opened and
         * the output is one flat object with __typename, name and topEntries.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardTopEntriesQuery.OnNGPLeaderboard) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("topEntries")
            TopEntryAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.topEntries)
        }
    }

    /**
     * Adapter for a topEntries object: it keeps __typename and leaves every other field to the
     * fragment adapter Request.ServerErrorAdapter.
     */
    object TopEntryAdapter: Adapter<LeaderboardTopEntriesQuery.TopEntries> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTopEntriesQuery.TopEntries {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardTopEntriesQuery.TopEntries) {
            write(writer, customScalarAdapters, value)
        }

        private val names: List<String> = listOf("__typename")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTopEntriesQuery.TopEntries {
            var __typename: String? = null
            while (reader.selectName(names) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // A missing __typename stops the read with an IllegalStateException carrying this
            // message.
            check(__typename != null) { "__typename was not found" }

            // The fragment fields are read from the start of the object again
            reader.rewind()
            // The rewind above works because LeaderboardDataAdapter wraps this adapter in
            // obj(true), which supplies a buffered reader.
            val entry = com.netflix.nfgsdk.internal.graphql.data.fragment.Request.ServerErrorAdapter.fromJson(reader, customScalarAdapters)
            return LeaderboardTopEntriesQuery.TopEntries(__typename, entry)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardTopEntriesQuery.TopEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields are written into the same object, right after __typename.
            com.netflix.nfgsdk.internal.graphql.data.fragment.Request.ServerErrorAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntries)
        }
    }

    /**
     * Reads the ngpLeaderboard object and keeps the NGPLeaderboard fields only when __typename
     * names that type.
     */
    object LeaderboardAdapter: Adapter<LeaderboardTopEntriesQuery.NgpLeaderboard> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTopEntriesQuery.NgpLeaderboard {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardTopEntriesQuery.NgpLeaderboard) {
            write(writer, customScalarAdapters, value)
        }

        private val names = listOf("__typename")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTopEntriesQuery.NgpLeaderboard {
            var __typename: String? = null
            while (reader.selectName(names) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            check(__typename != null) { "__typename was not found" }

            // Rewinding puts the reader back at the object's first key, so LeaderboardDataAdapter
            // still sees name and topEntries if they came before __typename.
            reader.rewind()
            // Leaderboard fields are only present for the NGPLeaderboard type
            val leaderboard = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
                LeaderboardDataAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }

            return LeaderboardTopEntriesQuery.NgpLeaderboard(__typename, leaderboard)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardTopEntriesQuery.NgpLeaderboard) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // When onNGPLeaderboard is null, only __typename is written.
            value.onNGPLeaderboard?.also {
                LeaderboardDataAdapter.write(writer, customScalarAdapters, it)
            }
        }
    }

    /**
     * Root adapter for the query's Data; a missing ngpLeaderboard key leaves the field null rather
     * than failing.
     */
    object NgpLeaderboardAdapter: Adapter<LeaderboardTopEntriesQuery.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTopEntriesQuery.Data {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardTopEntriesQuery.Data) {
            write(writer, customScalarAdapters, value)
        }

        private val names: List<String> = listOf("ngpLeaderboard")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTopEntriesQuery.Data {
            var ngpLeaderboard: LeaderboardTopEntriesQuery.NgpLeaderboard? = null
            while (reader.selectName(names) == 0) {
                // obj(true) buffers the nested object so LeaderboardAdapter can rewind it, and
                // nullable() maps a JSON null to null.
                ngpLeaderboard = LeaderboardAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
            }

            return LeaderboardTopEntriesQuery.Data(
                ngpLeaderboard
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardTopEntriesQuery.Data) {
            writer.name("ngpLeaderboard")
            LeaderboardAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.ngpLeaderboard)
        }
    }
}
