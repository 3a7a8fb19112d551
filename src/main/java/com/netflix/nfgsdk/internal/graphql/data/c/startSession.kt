/*
 * Converts between JSON and the Logger model tree for a response holding a single account object.
 * AccountAdapter handles the top level and passes the buffered, nullable account object to
 * NetworkErrorAdapter. That adapter reads __typename, rewinds, and lets
 * FragmentAdapters.OwnerAdapter read the same object's fields. Writing mirrors this by emitting
 * __typename and then the fragment fields flat in one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Only a namespace for the two stateless adapter objects below.
 */
class startSession {




    object AccountAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.Logger.Data> {
        /**
         * Index 0 of this list is the only key handled; selectName skips any other key and returns
         * -1 at the end of the object.
         */
        private val RESPONSE_NAMES: List<String> = listOf("account")
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.Logger.Data {
            var account: com.netflix.nfgsdk.internal.graphql.data.Logger.Account? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the account object so NetworkErrorAdapter can rewind
                    // inside it, and a JSON null leaves account null.
                    0 -> account = NetworkErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.Logger.Data(
                    account
            )

        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.Logger.Data) {
            writer.name("account")
            // The key is always written, so a null account is emitted as JSON null.
            NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.account)

        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.Logger.Data =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.Logger.Data) =
                write(writer, customScalarAdapters, value)
    }
    object NetworkErrorAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.Logger.Account> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.Logger.Account {
            var typename: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename throws IllegalStateException, so an Account is never built
            // without a typename.
            check(typename != null) {
                "__typename was not found"
            }

            // The __typename scan consumed the whole object, so the reader must return to its
            // start before the fragment adapter can read any key.
            reader.rewind()
            // Called for any typename without a type check, so the fragment fields are always read
            // into the value passed to Account.
            val extError = com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters.OwnerAdapter.fromJson(
                    reader,
                    customScalarAdapters
            )

            return com.netflix.nfgsdk.internal.graphql.data.Logger.Account(
                    typename,
                    extError
            )

        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.Logger.Account) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields are written into the same object after __typename, matching
            // the single object that read rewinds over.
            com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters.OwnerAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.accountFields
            )

        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.Logger.Account =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.Logger.Account) =
                write(writer, customScalarAdapters, value)
    }
}
