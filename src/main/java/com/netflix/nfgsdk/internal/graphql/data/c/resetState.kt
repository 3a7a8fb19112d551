/*
 * Converts the ngpStat_submitStatValues response between JSON and the start.NetworkError and
 * start.values classes. StatValuesAdapter reads the array and hands each element to
 * StatValueAdapter. That adapter takes __typename, rewinds the buffered element and passes it
 * whole to fragment.init.StartAdapter. Writing follows the same path, with the fragment's fields
 * placed in the same element object after __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class resetState {

    /**
     * Top-level adapter whose single required field holds the list of stat values.
     */
    object StatValuesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.start.NetworkError> {
        private val names = listOf("ngpStat_submitStatValues")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.start.NetworkError {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.start.NetworkError) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.start.NetworkError) {
            writer.name("ngpStat_submitStatValues")
            // obj(true) buffers each element so StatValueAdapter.read can rewind it, and list()
            // maps the JSON array one element at a time.
            StatValueAdapter.obj(true).list().toJson(writer, adapters, value.ngpStat_submitStatValues)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.start.NetworkError {
            var _statValues: List<com.netflix.nfgsdk.internal.graphql.data.start.values>? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _statValues = StatValueAdapter.obj(true).list().fromJson(reader, adapters)
                    else -> break
                }
            }
            // The array is required: an absent field fails at !!, while an empty array yields an
            // empty list.
            return com.netflix.nfgsdk.internal.graphql.data.start.NetworkError(
                    _statValues!!
            )
        }
    }

    /**
     * Reads one array element as its __typename plus the fragment read from that same element.
     */
    object StatValueAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.start.values> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.start.values {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.start.values) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.start.values) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            // No field name is written before the fragment, so its fields land in the same element
            // object as __typename.
            com.netflix.nfgsdk.internal.graphql.data.fragment.init.StartAdapter.toJson(writer, adapters, value.statOutcome)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.start.values {

            var _typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // Without __typename the element fails here, before the fragment is read.
            if (_typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            // Re-read the same object through the fragment adapter
            reader.rewind()
            // After the rewind, the fragment adapter reads the element from its first field,
            // __typename included.
            val fragment = com.netflix.nfgsdk.internal.graphql.data.fragment.init.StartAdapter.fromJson(reader, adapters)
            return com.netflix.nfgsdk.internal.graphql.data.start.values(
                    _typename,
                    fragment
            )
        }
    }
}
