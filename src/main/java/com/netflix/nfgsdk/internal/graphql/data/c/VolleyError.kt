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
import com.netflix.nfgsdk.internal.graphql.data.`Request$ResourceLocationType` as ResourceLocationType

class VolleyError {
    /**
     * Reads and writes the fields of an NGPLeaderboard object that the caller has already opened.
     * LeaderboardAdapter calls it on the same reader after rewinding, so it never begins or ends
     * an object itself.
     */
    object LeaderboardDataAdapter: Adapter<ResourceLocationType.JSONException> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.JSONException {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.JSONException) {
            write(writer, customScalarAdapters, value)
        }

        private val names: List<String> = listOf("name", "topEntries")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.JSONException {
        var name: String? = null
        var topEntries: ResourceLocationType.values? = null

        while (true) {
            // selectName gives the index of the next known field, skips unknown fields, and
            // returns -1 at the end of the object, which ends the loop. A repeated field keeps its
            // last value.
            when (reader.selectName(names)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the topEntries object so TopEntryAdapter can rewind it and
                // read it a second time for the fragment; a JSON null gives null without calling
                // TopEntryAdapter.
                1 -> topEntries = TopEntryAdapter.obj(true).nullable()
                .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

            // A missing "name" field throws NullPointerException here, while a missing
            // "topEntries" field stays null.
            return ResourceLocationType.JSONException(
                name!!,
                topEntries
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.JSONException) {
            // There is no beginObject here, so the fields go into the caller's object.
            // "topEntries" is always written, as JSON null when absent.
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

            writer.name("topEntries")
            TopEntryAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

    object TopEntryAdapter: Adapter<ResourceLocationType.values> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.values {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.values) {
            write(writer, customScalarAdapters, value)
        }

        private val names: List<String> = listOf("__typename")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.values {
            var __typename: String? = null
            // The loop runs to the end of the object, so __typename is found wherever it sits
            // among the fields. Every other field is skipped on this pass.
            while (reader.selectName(names) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Without __typename the value cannot be built, so this throws IllegalStateException
            // rather than returning a partial result.
            check(__typename != null) { "__typename was not found" }

            // The fragment fields are read from the start of the object again
            reader.rewind()
            val entry = com.netflix.nfgsdk.internal.graphql.data.fragment.Request.JSONException.NetworkError.JSONException(reader, customScalarAdapters)
            return ResourceLocationType.values(__typename, entry)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.values) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.values())

            // The fragment's fields are written into the same object, right after __typename.
            com.netflix.nfgsdk.internal.graphql.data.fragment.Request.JSONException.NetworkError.AuthFailureError(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    object LeaderboardAdapter: Adapter<ResourceLocationType.valueOf> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.valueOf {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.valueOf) {
            write(writer, customScalarAdapters, value)
        }

        private val names = listOf("__typename")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.valueOf {
            var __typename: String? = null
            while (reader.selectName(names) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            check(__typename != null) { "__typename was not found" }

            // The typename pass consumed every field, so the leaderboard read must start again
            // from the first field.
            reader.rewind()
            // Leaderboard fields are only present for the NGPLeaderboard type
            val leaderboard = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
                // For any other __typename the leaderboard stays null and its fields are left
                // unread.
                LeaderboardDataAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }

            return ResourceLocationType.valueOf(__typename, leaderboard)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.valueOf) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

            // A null leaderboard writes only __typename, which matches what a non-NGPLeaderboard
            // type reads back as.
            value.NetworkError()?.also {
                LeaderboardDataAdapter.write(writer, customScalarAdapters, it)
            }
        }
    }

    object NgpLeaderboardAdapter: Adapter<ResourceLocationType.AuthFailureError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.AuthFailureError {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.AuthFailureError) {
            write(writer, customScalarAdapters, value)
        }

        private val names: List<String> = listOf("ngpLeaderboard")

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.AuthFailureError {
            var ngpLeaderboard: ResourceLocationType.valueOf? = null
            // A missing "ngpLeaderboard" field and an explicit JSON null both leave it null.
            while (reader.selectName(names) == 0) {
                ngpLeaderboard = LeaderboardAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
            }

            return ResourceLocationType.AuthFailureError(
                ngpLeaderboard
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.AuthFailureError) {
            writer.name("ngpLeaderboard")
            LeaderboardAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }
}
