/*
 * Converts the ngpProgress_slot result to the TimeoutError model classes and back. SlotAdapter
 * handles the root object and passes the buffered ngpProgress_slot object to ProgressAdapter.
 * ProgressAdapter reads __typename, rewinds before each branch and, on a read, fills at most one
 * of two variants: SlotClientAdapter for NGPProgress_Slot or ValidationErrorAdapter for
 * NGPProgress_ValidationError. SlotClientAdapter reads slotClientId and hands currentSnapshot to
 * SnapshotAdapter, which again reads __typename, rewinds and delegates the rest to the fragment
 * adapter ExtLogger.CanSendEventAdapter. Writing walks the same chain, putting each variant's
 * fields into the object the caller opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError

class addContext {
    /**
     * Root adapter: a missing ngpProgress_slot key or a JSON null both leave the slot null in the
     * result.
     */
    public object SlotAdapter: com.apollographql.apollo3.api.Adapter<TimeoutError.valueOf> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, adapters: com.apollographql.apollo3.api.CustomScalarAdapters): TimeoutError.valueOf {
            return read(reader, adapters)
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, adapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: TimeoutError.valueOf) {
            write(writer, adapters, value)
        }

        /**
         * This is the only key read at this level; selectName skips any other key and returns -1
         * at the object's end, which ends the loop.
         */
        private val names: List<String> = listOf("ngpProgress_slot")

        fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): TimeoutError.valueOf {
            var progressSlot: TimeoutError.values? = null
            while (reader.selectName(names) == 0) {
                // obj(true) buffers the nested object, which ProgressAdapter needs for its two
                // rewind calls.
                progressSlot = ProgressAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }

            return TimeoutError.valueOf(
                progressSlot
            )
        }

        fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: TimeoutError.valueOf) {
            writer.name("ngpProgress_slot")
            ProgressAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_slot)
        }
    }

    /**
     * Adapter for the ngpProgress_slot object, whose shape depends on __typename.
     */
    public object ProgressAdapter: com.apollographql.apollo3.api.Adapter<TimeoutError.values> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, adapters: com.apollographql.apollo3.api.CustomScalarAdapters): TimeoutError.values {
            return read(reader, adapters)
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, adapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: TimeoutError.values) {
            write(writer, adapters, value)
        }

        private val names: List<String> = listOf("__typename")

        fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): TimeoutError.values {
            var __typename: String? = null
            while (reader.selectName(names) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Without __typename neither variant can be chosen, so the read fails with an
            // IllegalStateException.
            check(__typename != null) { "__typename was not found" }

            // Each possible type re-reads the object from its start
            reader.rewind()
            // possibleTypes with one name holds only when __typename equals it, so for
            // NGPProgress_Slot this branch reads slotClientId and currentSnapshot and the
            // validation branch below yields null.
            val slot = if (possibleTypes("NGPProgress_Slot").evaluate(customScalarAdapters.variables(), __typename)) {
                SlotClientAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }
            // When the slot branch is taken, it has read the object to its end; rewinding lets the
            // next branch start again from the first key.
            reader.rewind()
            // Example: {"__typename":"NGPProgress_ValidationError","description":null} gives
            // values("NGPProgress_ValidationError", null, NoConnectionError(null)).
            val validationError = if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.variables(), __typename)) {
                ValidationErrorAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }

            return TimeoutError.values(
                __typename,
                slot,
                validationError
            )
        }

        /**
         * When both variants are set, both are written inline after __typename; a null variant
         * adds no keys.
         */
        fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: TimeoutError.values) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            value.slot?.let {
                SlotClientAdapter.write(writer, customScalarAdapters, it)
            }
            value.validationError?.let {
                ValidationErrorAdapter.write(writer, customScalarAdapters, it)
            }
        }
    }

    /**
     * Reads the NGPProgress_Slot variant's fields from the rewound object, skipping __typename as
     * an unlisted key.
     */
    public object SlotClientAdapter: com.apollographql.apollo3.api.Adapter<TimeoutError.NetworkError> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, adapters: com.apollographql.apollo3.api.CustomScalarAdapters): TimeoutError.NetworkError {
            return read(reader, adapters)
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, adapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: TimeoutError.NetworkError) {
            write(writer, adapters, value)
        }

        private val names: List<String> = listOf("slotClientId", "currentSnapshot")

        fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): TimeoutError.NetworkError {
            var slotClientId: String? = null
            var currentSnapshot: TimeoutError.JSONException? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // currentSnapshot is not wrapped in nullable(), and obj(true) buffers it so
                    // SnapshotAdapter can rewind.
                    1 -> currentSnapshot = SnapshotAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both fields are required: a missing slotClientId or currentSnapshot throws a
            // NullPointerException through !!.
            return TimeoutError.NetworkError(
                slotClientId!!,
                currentSnapshot!!
            )
        }

        fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: TimeoutError.NetworkError) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)

            writer.name("currentSnapshot")
            SnapshotAdapter.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
        }
    }

    /**
     * Adapter for currentSnapshot: it keeps __typename and leaves the remaining fields to the
     * fragment adapter ExtLogger.CanSendEventAdapter.
     */
    public object SnapshotAdapter: com.apollographql.apollo3.api.Adapter<TimeoutError.JSONException> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, adapters: com.apollographql.apollo3.api.CustomScalarAdapters): TimeoutError.JSONException {
            return read(reader, adapters)
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, adapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: TimeoutError.JSONException) {
            write(writer, adapters, value)
        }

        private val names: List<String> = listOf("__typename")

        fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): TimeoutError.JSONException {
            var __typename: String? = null
            while (reader.selectName(names) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            check(__typename != null) { "__typename was not found" }

            // Going back to the first key lets the fragment adapter read the snapshot object from
            // its start.
            reader.rewind()
            val snapshot = com.netflix.nfgsdk.internal.graphql.data.fragment.ExtLogger.CanSendEventAdapter.fromJson(reader, customScalarAdapters)

            return TimeoutError.JSONException(
                __typename,
                snapshot
            )
        }

        fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: TimeoutError.JSONException) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields follow __typename in the same object.
            com.netflix.nfgsdk.internal.graphql.data.fragment.ExtLogger.CanSendEventAdapter.toJson(writer, customScalarAdapters, value.snapshot)
        }
    }

    /**
     * Adapter for the NGPProgress_ValidationError variant, whose only field is description.
     */
    public object ValidationErrorAdapter: com.apollographql.apollo3.api.Adapter<TimeoutError.NoConnectionError> {
        override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, adapters: com.apollographql.apollo3.api.CustomScalarAdapters): TimeoutError.NoConnectionError {
            return read(reader, adapters)
        }

        override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, adapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: TimeoutError.NoConnectionError) {
            write(writer, adapters, value)
        }

        private val names: List<String> = listOf("description")

        fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): TimeoutError.NoConnectionError {
            var description: String? = null
            while (reader.selectName(names) == 0) {
                // NullableStringAdapter accepts a JSON null, and an absent description key also
                // leaves null, so a missing description is not an error here.
                description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            }

            return TimeoutError.NoConnectionError(
                description
            )
        }

        fun write(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: TimeoutError.NoConnectionError) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }
}
