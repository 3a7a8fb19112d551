package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.d.e.CounterLock as ResourceLocationType

class NetworkError {
    object AlertFieldsAdapter : Adapter<AlertFields> {
        private val encodedChars: CharArray = charArrayOf()
        private val RESPONSE_NAMES: List<String> =
            listOf(
                "title",
                decode(intArrayOf(), true, "").intern(),
                "errorCode",
                "dismissAction",
                "secondaryAction",
            )

        // Restores a field name stored in encoded form in encodedChars.
        private fun decode(params: IntArray, reverse: Boolean, mask: String?): String {
            val maskBytes = mask?.toByteArray(Charsets.ISO_8859_1)
            synchronized(ResourceLocationType.LOCK) {
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(encodedChars, offset, chars, 0, length)
                if (maskBytes != null) {
                    val unmasked = CharArray(length)
                    ResourceLocationType.count = 0
                    var previous = '\u0000'
                    while (ResourceLocationType.count < length) {
                        val index = ResourceLocationType.count
                        if (maskBytes[index].toInt() == 1) {
                            unmasked[index] = ((chars[index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            unmasked[index] = ((chars[index].code shl 1) - previous.code).toChar()
                        }
                        previous = unmasked[index]
                        ResourceLocationType.count++
                    }
                    chars = unmasked
                }
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val rest = length - rotation
                    System.arraycopy(copy, 0, chars, rest, rotation)
                    System.arraycopy(copy, rotation, chars, 0, rest)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    ResourceLocationType.count = 0
                    while (ResourceLocationType.count < length) {
                        val index = ResourceLocationType.count
                        reversed[index] = chars[length - index - 1]
                        ResourceLocationType.count++
                    }
                    chars = reversed
                }
                if (shift > 0) {
                    ResourceLocationType.count = 0
                    while (ResourceLocationType.count < length) {
                        val index = ResourceLocationType.count
                        chars[index] = (chars[index].code - params[2]).toChar()
                        ResourceLocationType.count++
                    }
                }
                return String(chars)
            }
        }

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
            var title: AlertFields.ServerError? = null
            var networkError: AlertFields.NetworkError? = null
            var errorCode: String? = null
            var dismissAction: AlertFields.AuthFailureError? = null
            var secondaryAction: AlertFields.values? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> title = ServerErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    1 -> networkError = NetworkErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    2 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> dismissAction = AuthFailureErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> secondaryAction = ValuesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return AlertFields(title, networkError, errorCode, dismissAction, secondaryAction)
                }
            }
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {
            writer.name("title")
            ServerErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.values())
            writer.name(decode(intArrayOf(), true, "").intern())
            NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.NetworkError())
            writer.name("errorCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
            writer.name("dismissAction")
            AuthFailureErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.AuthFailureError())
            writer.name("secondaryAction")
            ValuesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

    object NetworkErrorAdapter : Adapter<AlertFields.NetworkError> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.NetworkError {
            return read(reader, customScalarAdapters)
        }
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.NetworkError
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.NetworkError {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        val typename = __typename
                        if (typename == null) {
                            throw IllegalStateException("__typename was not found")
                        }
                        reader.rewind()
                        return AlertFields.NetworkError(
                            typename,
                            EventSender.values.NetworkError.valueOf(
                                reader,
                                customScalarAdapters
                            )
                        )
                    }
                }
            }
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.NetworkError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            EventSender.values.NetworkError.NetworkError(
                writer,
                customScalarAdapters,
                value.JSONException()
            )
        }
    }

    object AuthFailureErrorAdapter : Adapter<AlertFields.AuthFailureError> {
        private val RESPONSE_NAMES: List<String> = listOf("label")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.AuthFailureError {
            return read(reader, customScalarAdapters)
        }
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.AuthFailureError
        ) {
            write(writer, customScalarAdapters, value)
        }

         fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.AuthFailureError {
            var label: AlertFields.valueOf? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> label = ValueOfAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> return AlertFields.AuthFailureError(
                        label
                    )
                }
            }
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.AuthFailureError) {
            writer.name("label")
            ValueOfAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }

    object ValueOfAdapter : Adapter<AlertFields.valueOf> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.valueOf {
            return read(reader, customScalarAdapters)
        }
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.valueOf
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.valueOf {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        val typename = __typename
                        if (typename == null) {
                            throw IllegalStateException("__typename was not found")
                        }
                        reader.rewind()
                        return AlertFields.valueOf(
                            typename,
                            EventSender.values.NetworkError.valueOf(
                                reader,
                                customScalarAdapters
                            )
                        )
                    }
                }
            }
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.valueOf) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            EventSender.values.NetworkError.NetworkError(
                writer,
                customScalarAdapters,
                value.AuthFailureError()
            )
        }
    }

    object ValuesAdapter : Adapter<AlertFields.values> {
        private val RESPONSE_NAMES: List<String> = listOf("label")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.values {
            return read(reader, customScalarAdapters)
        }
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.values
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.values {
            var label: AlertFields.JSONException? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> label =  JsonExceptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> return AlertFields.values(
                        label
                    )
                }
            }
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.values) {
             writer.name("label")
             JsonExceptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.values())
         }
    }

    object JsonExceptionAdapter : Adapter<AlertFields.JSONException> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.JSONException {
            return read(reader, customScalarAdapters)
        }
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.JSONException
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.JSONException {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        val typename = __typename
                        if (typename == null) {
                            throw IllegalStateException("__typename was not found")
                        }
                        reader.rewind()
                        return AlertFields.JSONException(
                            typename,
                            EventSender.values.NetworkError.valueOf(
                                reader,
                                customScalarAdapters
                            )
                        )
                    }
                }
            }
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.JSONException) {
             writer.name("__typename")
             StringAdapter.toJson(writer, customScalarAdapters, value.values())
             EventSender.values.NetworkError.NetworkError(
                 writer,
                 customScalarAdapters,
                 value.NetworkError()
             )
         }
    }

    object ServerErrorAdapter : Adapter<AlertFields.ServerError> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.ServerError {
            return read(reader, customScalarAdapters)
        }
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.ServerError
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.ServerError {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        val typename = __typename
                        if (typename == null) {
                            throw IllegalStateException("__typename was not found")
                        }
                        reader.rewind()
                        return AlertFields.ServerError(
                            typename,
                            EventSender.values.NetworkError.valueOf(
                                reader,
                                customScalarAdapters
                            )
                        )
                    }
                }
            }
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.ServerError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.values())
            EventSender.values.NetworkError.NetworkError(
                writer,
                customScalarAdapters,
                value.JSONException()
            )
        }
    }
}
