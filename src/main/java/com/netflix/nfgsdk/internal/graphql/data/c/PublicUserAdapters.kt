package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.send.JSONException
import com.netflix.nfgsdk.internal.graphql.data.send.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.send.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.send.ParseError
import com.netflix.nfgsdk.internal.graphql.data.send.Request
import com.netflix.nfgsdk.internal.graphql.data.send.ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.send.ServerError
import com.netflix.nfgsdk.internal.graphql.data.send.valueOf
import com.netflix.nfgsdk.internal.graphql.data.send.values

class PublicUserAdapters {

    object ParseErrorAdapter : Adapter<ParseError> {

        /**
         * The position in this list is the index selectName returns, so reordering it means
         * renumbering the when branches.
         */
        private val names = listOf("id", "publicIdentity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
            var _id: String? = null
            var _publicIdentity: ResourceLocationType? = null
            // The loop ends once selectName finds no further listed name. Fields the response
            // leaves out keep their null start value.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _publicIdentity =
                        ResourceLocationTypeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing id throws NullPointerException. A missing or null publicIdentity stays
            // null.
            return ParseError(
                _id!!,
                _publicIdentity
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ParseError,
        ) {
            writer.name("id")
            // JSONException() supplies the id and values() supplies publicIdentity.
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            writer.name("publicIdentity")
            ResourceLocationTypeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.values())
        }
    }

    object ResourceLocationTypeAdapter : Adapter<ResourceLocationType> {

        private val names = listOf("__typename", "handle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType {
            var _handle: values? = null
            var ___typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _handle = ValuesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename is required; handle may be absent or null.
            return ResourceLocationType(
                ___typename!!,
                _handle
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ResourceLocationType,
        ) {
            writer.name("__typename")
            // AuthFailureError() supplies __typename and NetworkError() supplies handle.
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            writer.name("handle")
            ValuesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }

    object ValuesAdapter : Adapter<values> {

        private val names = listOf("fullHandle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values {
            var _fullHandle: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    // fullHandle is nullable, so an explicit JSON null and an absent field both
                    // give null.
                    0 -> _fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return values(
                _fullHandle
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: values,
        ) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    object RequestAdapter : Adapter<Request> {

        private val names = listOf("__typename", "userId", "localizedDescription")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
            var ___typename: String? = null
            var _userId: String? = null
            var _localizedDescription: valueOf? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _localizedDescription =
                        ValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename and userId are required and throw NullPointerException when absent.
            // localizedDescription may be null.
            return Request(
                ___typename!!,
                _userId!!,
                _localizedDescription
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request) {
            writer.name("__typename")
            // values() supplies __typename, valueOf() supplies userId, and JSONException()
            // supplies localizedDescription.
            StringAdapter.toJson(writer, customScalarAdapters, value.values())
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
            writer.name("localizedDescription")
            ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

    object ValueAdapter : Adapter<valueOf> {

        private val names = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf {
            var _value: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return valueOf(
                _value
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: valueOf,
        ) {
            writer.name("value")
            // NetworkError() supplies the nullable value field; a null is written as JSON null.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }

    /**
     * This has the same field names as RequestAdapter, but localizedDescription is read through
     * JsonExceptionAdapter into a JSONException rather than a valueOf.
     */
    object ServerErrorAdapter : Adapter<ServerError> {

        private val names = listOf("__typename", "userId", "localizedDescription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {

            var ___typename: String? = null
            var _userId: String? = null
            var _localizedDescription: JSONException? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _localizedDescription =
                        JsonExceptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename and userId are required and throw NullPointerException when absent.
            // localizedDescription may be null.
            return ServerError(
                ___typename!!,
                _userId!!,
                _localizedDescription
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ServerError,
        ) {
            writer.name("__typename")
            // valueOf() supplies __typename, values() supplies userId, and AuthFailureError()
            // supplies localizedDescription.
            StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.values())
            writer.name("localizedDescription")
            JsonExceptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    object JsonExceptionAdapter : Adapter<JSONException> {

        private val names = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
            var _value: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return JSONException(
                _value
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: JSONException,
        ) {
            writer.name("value")
            // values() supplies the nullable value field; a null is written as JSON null.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.values())
        }
    }

    object NetworkErrorAdapter : Adapter<NetworkError> {

        private val names = listOf("ngpPublicUsers")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
            var _ngpPublicUsers: List<NoConnectionError?>? = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers each list element, which NoConnectionErrorAdapter needs
                    // for its rewinds. Elements may be null, and the whole list is null when the
                    // field is absent or null.
                    0 -> _ngpPublicUsers =
                        NoConnectionErrorAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without ngpPublicUsers yields a NetworkError holding a null list, not an
            // empty one.
            return NetworkError(
                _ngpPublicUsers
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NetworkError,
        ) {
            writer.name("ngpPublicUsers")
            // valueOf() supplies the list; a null list is written as JSON null.
            NoConnectionErrorAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.valueOf())
        }
    }

    object NoConnectionErrorAdapter : Adapter<NoConnectionError> {

        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
            var ___typename: String? = null
            var asNGPPublicUser: ParseError? = null
            var asNGPPublicUserNotFoundError: Request? = null
            var asNGPPublicUserLookupError: ServerError? = null
            // Reads only __typename here; the loop ends once selectName reports no further name
            // from the list.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The type fields are read only after the whole object has been scanned for
            // __typename, so a missing __typename fails here before any type is tried.
            if (___typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Each matching type reads the object again from its start.
            reader.rewind()
            // More than one type condition can match the same __typename, and each match is read
            // on its own; types that don't match stay null in the result.
            if (possibleTypes("NGPPublicUser").evaluate(customScalarAdapters.variables(), ___typename)) {
                asNGPPublicUser = ParseErrorAdapter.fromJson(reader, customScalarAdapters)
            }

            reader.rewind()
            if (possibleTypes("NGPPublicUserNotFoundError").evaluate(customScalarAdapters.variables(), ___typename)) {
                asNGPPublicUserNotFoundError = RequestAdapter.fromJson(reader, customScalarAdapters)
            }

            reader.rewind()
            if (possibleTypes("NGPPublicUserLookupError").evaluate(customScalarAdapters.variables(), ___typename)) {
                asNGPPublicUserLookupError = ServerErrorAdapter.fromJson(reader, customScalarAdapters)
            }

            return NoConnectionError(
                ___typename!!,
                asNGPPublicUser,
                asNGPPublicUserNotFoundError,
                asNGPPublicUserLookupError
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NoConnectionError,
        ) {
            // The type adapters below write their fields into this same object without opening a
            // new one, so their names sit beside __typename. The object itself is opened and
            // closed by the obj() wrapper.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            // Each type part is written only when present, so an object whose __typename matched
            // no type gets only __typename.
            if (value.AuthFailureError() != null) {
                ParseErrorAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError()!!)
            }
            if (value.values() != null) {
                RequestAdapter.toJson(writer, customScalarAdapters, value.values()!!)
            }
            if (value.NetworkError() != null) {
                ServerErrorAdapter.toJson(writer, customScalarAdapters, value.NetworkError()!!)
            }
        }
    }
}
