package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Each read and write handles only the fields inside one object. The obj() wrapper opens and
 * closes the JSON object, which is why the success and failure adapters can be called directly to
 * share the object that holds __typename.
 */
class reportOnStartSession {

    object ProfileSwitchDataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.AuthFailureError> {
        private val names = listOf("ngpProfileSwitch")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.AuthFailureError {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.AuthFailureError) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.AuthFailureError) {
            writer.name("ngpProfileSwitch")
            // obj(true) buffers the nested object so ProfileSwitchAdapter.read can rewind it after
            // finding __typename. Without buffering that rewind cannot return to the start. A JSON
            // null gives a null ngpProfileSwitch.
            ProfileSwitchAdapter.obj(true).nullable().toJson(writer, adapters, value.JSONException())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.AuthFailureError {
            var _profileSwitch: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ParseError? = null
            while (true) {
                // The loop ends once selectName returns no listed index. That marks the end of
                // this object's fields, and any field never seen keeps its null start value.
                when (reader.selectName(names)) {
                    0 -> _profileSwitch = ProfileSwitchAdapter.obj(true).nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.AuthFailureError(
                    _profileSwitch
            )
        }
    }

    object ProfileSwitchAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ParseError> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ParseError {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ParseError) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ParseError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.AuthFailureError())
            // Success and failure fields go straight into the object that already holds
            // __typename, under no field name of their own. If both are set, both sets of fields
            // land in that one object.
            if (value.valueOf() != null) {
                ProfileSwitchSuccessAdapter.write(writer, adapters, value.valueOf()!!)
            }
            if (value.NetworkError() != null) {
                ProfileSwitchFailureAdapter.write(writer, adapters, value.NetworkError()!!)
            }

        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ParseError {

            var _typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // Without __typename the concrete type cannot be chosen, so reading stops with an
            // exception instead of building a half-typed value.
            if (_typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            // Re-read the same object for each concrete type the typename matches
            reader.rewind()
            // Each type check runs on its own. A typename matching neither type leaves both
            // success and failure null. The second rewind is still needed because the first branch
            // may already have read through the object.
            val success = if (possibleTypes("NGPProfileSwitchSuccess").evaluate(adapters.variables(), _typename)) com.netflix.nfgsdk.internal.graphql.data.c.reportOnStartSession.ProfileSwitchSuccessAdapter.read(reader, adapters) else null
            reader.rewind()
            val failure = if (possibleTypes("NGPProfileSwitchFailure").evaluate(adapters.variables(), _typename)) ProfileSwitchFailureAdapter.read(reader, adapters) else null

            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ParseError(
                    _typename,
                    success,
                    failure
            )
        }
    }

    object ProfileSwitchFailureAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ServerError> {
        private val names = listOf("reason", "localizedString")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ServerError {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ServerError) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ServerError) {
            writer.name("reason")
            com.netflix.nfgsdk.internal.graphql.data.e.a.NoConnectionError.AuthFailureError(writer, adapters, value.NetworkError())
            writer.name("localizedString")
            LocalizedStringAdapter.obj().nullable().toJson(writer, adapters, value.valueOf())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ServerError {
            var _reason: com.netflix.nfgsdk.internal.graphql.data.e.cancelSession? = null
            var _localizedString: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NetworkError? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _reason = com.netflix.nfgsdk.internal.graphql.data.e.a.NoConnectionError.NetworkError(reader, adapters)
                    1 -> _localizedString = LocalizedStringAdapter.obj().nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            // reason is required, so if it is absent the !! throws NullPointerException.
            // localizedString stays null when it is absent or JSON null.
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ServerError(
                    _reason!!,
                    _localizedString
            )
        }
    }

    object LocalizedStringAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NetworkError> {
        private val names = listOf("value")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NetworkError {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NetworkError) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NetworkError) {
            writer.name("value")
            // NullableStringAdapter lets value round-trip as JSON null.
            NullableStringAdapter.toJson(writer, adapters, value.JSONException())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NetworkError {
            var _value: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _value = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NetworkError(
                    _value
            )
        }
    }

    object ProfileSwitchSuccessAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ResourceLocationType> {
        private val names = listOf("accessToken", "ngpProfile", "ngpAuthenticatedUser")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ResourceLocationType {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ResourceLocationType) {
            write(writer, adapters, value)
        }

        /**
         * Fields are written in a fixed order. Only ngpAuthenticatedUser goes through a nullable
         * adapter, so it is the only one that can be written as null.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ResourceLocationType) {
            writer.name("accessToken")
            AccessTokenAdapter.obj().toJson(writer, adapters, value.JSONException())
            writer.name("ngpProfile")
            ProfileAdapter.obj().toJson(writer, adapters, value.AuthFailureError())
            writer.name("ngpAuthenticatedUser")
            AuthenticatedUserAdapter.obj().nullable().toJson(writer, adapters, value.values())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ResourceLocationType {
            var _accessToken: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.values? = null
            var _profile: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.Request? = null
            var _authenticatedUser: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.JSONException? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _accessToken = AccessTokenAdapter.obj().fromJson(reader, adapters)
                    1 -> _profile = ProfileAdapter.obj().fromJson(reader, adapters)
                    2 -> _authenticatedUser = AuthenticatedUserAdapter.obj().nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            // accessToken and ngpProfile must both be present, or the !! throws.
            // ngpAuthenticatedUser may be missing or null.
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.ResourceLocationType(
                    _accessToken!!,
                    _profile!!,
                    _authenticatedUser
            )
        }
    }

    object AccessTokenAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.values> {
        private val names = listOf("token")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.values {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.values) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.values) {
            writer.name("token")
            StringAdapter.toJson(writer, adapters, value.JSONException())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.values {
            var _token: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _token = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // token is required, so if it is absent the !! throws.
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.values(
                    _token!!
            )
        }
    }

    object ProfileAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.Request> {
        private val names = listOf("id", "loggingId")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.Request {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.Request) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.Request) {
            writer.name("id")
            StringAdapter.toJson(writer, adapters, value.JSONException())
            writer.name("loggingId")
            StringAdapter.toJson(writer, adapters, value.AuthFailureError())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.Request {
            var _id: String? = null
            var _loggingId: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _id = StringAdapter.fromJson(reader, adapters)
                    1 -> _loggingId = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // Both id and loggingId are required, so if either is missing the !! throws.
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.Request(
                    _id!!,
                    _loggingId!!
            )
        }
    }

    object AuthenticatedUserAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.JSONException> {
        private val names = listOf("id")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.JSONException {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.JSONException) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.JSONException) {
            writer.name("id")
            StringAdapter.toJson(writer, adapters, value.valueOf())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.JSONException {
            var _id: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _id = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // id is required, even though the whole object may be null one level up.
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.JSONException(
                    _id!!
            )

        }
    }
}
