/*
 * Converts the leaderboard "more entries forward" query response between JSON and its data classes
 * through four nested adapters: Data holds ngpLeaderboard, which holds an optional
 * OnNGPLeaderboard part, which holds optional moreEntries. Polymorphic objects are read in two
 * passes: first only __typename, then a rewind and a second read of the same object for the
 * type-specific fields. The rewind works because each such object is reached through obj(true),
 * which buffers it. None of the read methods opens or closes an object; the obj wrapper does that.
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
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request as FragmentRequest

/**
 * Holds no state; it only groups the adapter objects, which call each other by name.
 */
class RequestAdapters {
    object LeaderboardAdapter : Adapter<LeaderboardMoreEntriesForwardQuery.Data> {
        private val leaderboardField = listOf("ngpLeaderboard")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardQuery.Data {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardQuery.Data) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardQuery.Data {
            var values: LeaderboardMoreEntriesForwardQuery.NgpLeaderboard? = null

            // Any selectName result other than 0 ends the loop; if ngpLeaderboard never matches,
            // Data is built with null.
            while (true) {
                when (reader.selectName(leaderboardField)) {
                    // obj(true) buffers the leaderboard object so ValuesAdapter.read can rewind
                    // it, and nullable lets a JSON null through as null.
                    0 -> values = ValuesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return LeaderboardMoreEntriesForwardQuery.Data(values)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardQuery.Data) {
            writer.name("ngpLeaderboard")
            ValuesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
        }
    }

    object ValuesAdapter : Adapter<LeaderboardMoreEntriesForwardQuery.NgpLeaderboard> {
        private val typenameField = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardQuery.NgpLeaderboard {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardQuery.NgpLeaderboard) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Expects a reader already inside an object that can rewind, as obj(true) provides; the
         * rewind below depends on it.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardQuery.NgpLeaderboard {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(typenameField)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Without __typename no branch can be chosen, so the read fails rather than guess.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            } else {
                // Read the same object again, this time for the type-specific fields
                reader.rewind()

                // For example, __typename "NGPLeaderboard" matches the possible types, so name and
                // moreEntries are read from the rewound object; any other typename leaves
                // onNGPLeaderboard null but keeps the typename.
                val namedValue = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) NamedValueAdapter.read(reader, customScalarAdapters) else null
                return LeaderboardMoreEntriesForwardQuery.NgpLeaderboard(__typename, namedValue)
            }
        }

        /**
         * __typename comes first, then the OnNGPLeaderboard fields go into the same object with no
         * nested wrapper, matching the single flat object that read expects.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardQuery.NgpLeaderboard) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNGPLeaderboard != null) {
                NamedValueAdapter.write(writer, customScalarAdapters, value.onNGPLeaderboard)
            }

        }
    }

    object NamedValueAdapter : Adapter<LeaderboardMoreEntriesForwardQuery.OnNGPLeaderboard> {
        private val nameFields = listOf("name", "moreEntries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardQuery.OnNGPLeaderboard {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardQuery.OnNGPLeaderboard) {
            write(writer, customScalarAdapters, value)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardQuery.OnNGPLeaderboard) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("moreEntries")
            FragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
        }

        /**
         * Called by ValuesAdapter.read right after the rewind, so it scans the same object from
         * the start. The loop ends when selectName returns neither 0 nor 1, and name must have
         * been read by then or the !! throws.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardQuery.OnNGPLeaderboard {
            var name: String? = null
            var values: LeaderboardMoreEntriesForwardQuery.MoreEntries? = null

            while (true) {
                when (reader.selectName(nameFields)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // moreEntries also goes through obj(true), because FragmentAdapter.read
                    // rewinds too.
                    1 -> values = FragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> return LeaderboardMoreEntriesForwardQuery.OnNGPLeaderboard(name!!, values)
                }
            }
        }
    }

    object FragmentAdapter : Adapter<LeaderboardMoreEntriesForwardQuery.MoreEntries> {
        private val typenameField = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardQuery.MoreEntries {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardQuery.MoreEntries) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * There is no obj wrapper around the fragment adapter, so its fields are written into the
         * same object right after __typename.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardMoreEntriesForwardQuery.MoreEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            FragmentRequest.ServerErrorAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntries)
        }

        /**
         * The __typename check sits inside the loop's exit branch, but the outcome matches
         * ValuesAdapter.read: a missing __typename throws, otherwise the object is rewound and
         * read again in full.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardMoreEntriesForwardQuery.MoreEntries {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(typenameField)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        if (__typename == null) {
                            throw IllegalStateException("__typename was not found")
                        } else {
                            // The fragment adapter reads the whole object from the start
                            reader.rewind()

                            // The typename is stored beside the fragment value but is not checked
                            // against any possible types, so the fragment is read whatever the
                            // typename is.
                            val nGPLeaderboardEntry = FragmentRequest.ServerErrorAdapter.fromJson(reader, customScalarAdapters)
                            return LeaderboardMoreEntriesForwardQuery.MoreEntries(__typename, nGPLeaderboardEntry)
                        }
                    }
                }
            }
        }
    }
}
