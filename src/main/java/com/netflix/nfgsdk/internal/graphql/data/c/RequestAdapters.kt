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
import com.netflix.nfgsdk.internal.graphql.data.Request
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request as FragmentRequest

class RequestAdapters {
    /**
     * Reads the root selection, whose only field is the optional ngpLeaderboard.
     */
    object LeaderboardAdapter : Adapter<Request.AuthFailureError> {
        private val leaderboardField = listOf("ngpLeaderboard")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.AuthFailureError {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.AuthFailureError) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.AuthFailureError {
            var values: Request.values? = null

            // Ends as soon as selectName returns anything other than 0, meaning there are no more
            // known names.
            while (true) {
                when (reader.selectName(leaderboardField)) {
                    // obj(true) buffers the object so that ValuesAdapter can rewind and read it a
                    // second time.
                    0 -> values = ValuesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return Request.AuthFailureError(values)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.AuthFailureError) {
            writer.name("ngpLeaderboard")
            ValuesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.valueOf())
        }
    }

    /**
     * Polymorphic object. __typename is read first, then the NGPLeaderboard fields are read only
     * if the type matches.
     */
    object ValuesAdapter : Adapter<Request.values> {
        private val typenameField = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.values {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.values) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.values {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(typenameField)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename decides which branch applies, so an object without it cannot be read.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            } else {
                // Read the same object again, this time for the type-specific fields
                reader.rewind()

                // For any type other than NGPLeaderboard, the type-specific part stays null.
                val namedValue = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) NamedValueAdapter.read(reader, customScalarAdapters) else null
                return Request.values(__typename, namedValue)
            }
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.values) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
            // Type-specific fields are written into the same object, after __typename, and only
            // when they are present.
            if (value.AuthFailureError() != null) {
                NamedValueAdapter.write(writer, customScalarAdapters, value.AuthFailureError()!!)
            }

        }
    }

    /**
     * name is required and moreEntries is optional. Fields may arrive in any order.
     */
    object NamedValueAdapter : Adapter<Request.valueOf> {
        private val nameFields = listOf("name", "moreEntries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.valueOf {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.valueOf) {
            write(writer, customScalarAdapters, value)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.valueOf) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.values())
            writer.name("moreEntries")
            FragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.AuthFailureError())
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.valueOf {
            var name: String? = null
            var values: Request.JSONException? = null

            // When the fields run out, name!! throws if the response never contained name.
            while (true) {
                when (reader.selectName(nameFields)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> values = FragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> return Request.valueOf(name!!, values)
                }
            }
        }
    }

    /**
     * Object whose fields are read and written by the shared fragment adapter, together with its
     * __typename.
     */
    object FragmentAdapter : Adapter<Request.JSONException> {
        private val typenameField = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.JSONException {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.JSONException) {
            write(writer, customScalarAdapters, value)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.JSONException) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
            // Fragment fields go into the same object, directly after __typename.
            FragmentRequest.JSONException.NetworkError.AuthFailureError(writer, customScalarAdapters, value.AuthFailureError())
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.JSONException {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(typenameField)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // Without __typename the fragment cannot be built, so reading fails here
                        // rather than returning a partial object.
                        if (__typename == null) {
                            throw IllegalStateException("__typename was not found")
                        } else {
                            // The fragment adapter reads the whole object from the start
                            reader.rewind()

                            val nGPLeaderboardEntry = FragmentRequest.JSONException.NetworkError.JSONException(reader, customScalarAdapters)
                            return Request.JSONException(__typename, nGPLeaderboardEntry)
                        }
                    }
                }
            }
        }
    }
}
