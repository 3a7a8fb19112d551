package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class startSession {




    /**
     * Adapter for the session-start data object. Its "account" field may be null or absent, and
     * both give null.
     */
    object AccountAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.Logger.AuthFailureError> {
        private val RESPONSE_NAMES: List<String> = listOf("account")
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.Logger.AuthFailureError {
            var account: com.netflix.nfgsdk.internal.graphql.data.Logger.NetworkError? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the account object so NetworkErrorAdapter can rewind it
                    // for its fragment read.
                    0 -> account = NetworkErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.Logger.AuthFailureError(
                    account
            )

        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.Logger.AuthFailureError) {
            writer.name("account")
            // value.JSONException holds account. A null value is written as JSON null.
            NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.JSONException)

        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.Logger.AuthFailureError =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.Logger.AuthFailureError) =
                write(writer, customScalarAdapters, value)
    }
    /**
     * Reads the account object: its required __typename plus the fragment fields in the same
     * object.
     */
    object NetworkErrorAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.Logger.NetworkError> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.Logger.NetworkError {
            var typename: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename throws IllegalStateException. A JSON null one already fails
            // inside StringAdapter.
            check(typename != null) {
                "__typename was not found"
            }

            // The fragment is parsed from the start of the buffered object, not from where the
            // __typename scan stopped.
            reader.rewind()
            val extError = com.netflix.nfgsdk.internal.graphql.data.fragment.values.values_2.valueOf.JSONException(
                    reader,
                    customScalarAdapters
            )

            return com.netflix.nfgsdk.internal.graphql.data.Logger.NetworkError(
                    typename,
                    extError
            )

        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.Logger.NetworkError) {
            writer.name("__typename")
            // value.values is the typename, which is written before the fragment fields.
            StringAdapter.toJson(writer, customScalarAdapters, value.values)

            // Fragment fields are merged flat into the account object after __typename, the same
            // layout read expects.
            com.netflix.nfgsdk.internal.graphql.data.fragment.values.values_2.valueOf.AuthFailureError(
                    writer,
                    customScalarAdapters,
                    value.NetworkError
            )

        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.Logger.NetworkError =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.Logger.NetworkError) =
                write(writer, customScalarAdapters, value)
    }
}
