/*
 * Converts between JSON and the ServerError model tree for the ngpProgress_deleteSlot response.
 * DeleteSlotAdapter handles the top-level object and passes the nested value to
 * DeleteSlotResultAdapter. That adapter reads __typename first, then rewinds so that each matching
 * variant adapter can read its own fields from the same object. CurrentSnapshotAdapter hands its
 * nested object to ErrorEventAdapter, which also reads __typename and rewinds before
 * ExtLogger.CanSendEventAdapter reads the fragment fields. The rewinds depend on the nested
 * objects being read through obj(true), and each write mirrors its read by emitting variant and
 * fragment fields flat beside __typename.
 */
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
 * Only a namespace for the adapter objects below; it holds no state and the objects keep nothing
 * between calls.
 */
class start {


    object DeleteSlotAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.ServerError.Data> {
        /**
         * selectName returns the position in this list of the next key it recognises, so index 0
         * means "ngpProgress_deleteSlot". Keys not in the list are skipped, and -1 at the end of
         * the object breaks the loop.
         */
        private val RESPONSE_NAMES: List<String> = listOf("ngpProgress_deleteSlot")
        /**
         * Expects the reader to already be inside the object, because opening and closing it is
         * left to the caller. If the key never appears, the field stays null; if it repeats, the
         * last value wins.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ServerError.Data {
            var ngpProgressDeleteSlot: com.netflix.nfgsdk.internal.graphql.data.ServerError.NgpProgress_deleteSlot? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so DeleteSlotResultAdapter can rewind
                    // within it, and nullable() maps a JSON null to a null field without calling
                    // the inner adapter.
                    0 -> ngpProgressDeleteSlot = DeleteSlotResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.ServerError.Data(
                    ngpProgressDeleteSlot
            )

        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ServerError.Data) {
            // The key is always written, so a null ngpProgress_deleteSlot comes out as JSON null
            // rather than being left out.
            writer.name("ngpProgress_deleteSlot")
            DeleteSlotResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_deleteSlot)

        }

        /**
         * The Adapter entry points only delegate, so sibling adapters can call read and write
         * directly when a variant's fields live in an object that is already open.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ServerError.Data =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ServerError.Data) =
                write(writer, customScalarAdapters, value)
    }
    /**
     * Decodes a value whose shape depends on __typename, reading the object in one pass for the
     * name and then one more pass for each variant.
     */
    object DeleteSlotResultAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.ServerError.NgpProgress_deleteSlot> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ServerError.NgpProgress_deleteSlot {
            var typename: String? = null
            // This first pass looks only for __typename and skips every other key, leaving the
            // reader at the end of the object.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Every variant decision below depends on the typename, so a missing __typename throws
            // IllegalStateException instead of producing an empty result.
            check(typename != null) {
                "__typename was not found"
            }

            // Each variant is only read when the typename matches it
            reader.rewind()
            // evaluate is true only when typename is in the listed possible types. For example,
            // typename "NGPProgress_DeleteSlotSuccess" leaves this and the ValidationError slot
            // null and fills only the DeleteSlotSuccess slot.
            val ngpProgressSlotConflictError = if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.variables(), typename)) {
                // read is called directly rather than through obj(), so the variant takes its keys
                // from this same object instead of expecting a nested one.
                CurrentSnapshotAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }

            // Needed because an earlier variant read may have moved the reader to the end of the
            // object; without it, the next variant would find no keys and get only nulls.
            reader.rewind()
            val ngpProgressDeleteSlotSuccess = if (possibleTypes("NGPProgress_DeleteSlotSuccess").evaluate(customScalarAdapters.variables(), typename)) {
                DeleteSlotSuccessAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }

            reader.rewind()
            val ngpProgressValidationError = if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.variables(), typename)) {
                ValidationErrorAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }

            // Each check names a different single type, so at most one of the three variant slots
            // is non-null for a given typename.
            return com.netflix.nfgsdk.internal.graphql.data.ServerError.NgpProgress_deleteSlot(
                    typename,
                    ngpProgressSlotConflictError,
                    ngpProgressDeleteSlotSuccess,
                    ngpProgressValidationError
            )

        }

        /**
         * Variant fields are written flat into the same object after __typename, mirroring how
         * read takes them from that one object. value.__typename is the typename.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ServerError.NgpProgress_deleteSlot) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Only variants that are present are written, so the output holds __typename plus the
            // fields of whichever variant slots are set.
            if (value.onNGPProgress_SlotConflictError != null) {
                CurrentSnapshotAdapter.write(writer, customScalarAdapters, value.onNGPProgress_SlotConflictError)
            }

            if (value.onNGPProgress_DeleteSlotSuccess != null) {
                DeleteSlotSuccessAdapter.write(writer, customScalarAdapters, value.onNGPProgress_DeleteSlotSuccess)
            }

            if (value.onNGPProgress_ValidationError != null) {
                ValidationErrorAdapter.write(writer, customScalarAdapters, value.onNGPProgress_ValidationError)
            }

        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ServerError.NgpProgress_deleteSlot =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ServerError.NgpProgress_deleteSlot) =
                write(writer, customScalarAdapters, value)
    }
    /**
     * Reads the fields of the SlotConflictError variant directly from the object
     * DeleteSlotResultAdapter already has open; its one key, currentSnapshot, is itself a nested
     * object.
     */
    object CurrentSnapshotAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_SlotConflictError> {
        private val RESPONSE_NAMES: List<String> = listOf("currentSnapshot")
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_SlotConflictError {
            var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.ServerError.CurrentSnapshot? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The nested object is buffered so that ErrorEventAdapter can rewind inside
                    // it, and a JSON null yields a null currentSnapshot.
                    0 -> currentSnapshot = ErrorEventAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_SlotConflictError(
                    currentSnapshot
            )

        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_SlotConflictError) {
            writer.name("currentSnapshot")
            // A null value is written as JSON null.
            ErrorEventAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSnapshot)

        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_SlotConflictError =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_SlotConflictError) =
                write(writer, customScalarAdapters, value)
    }
    /**
     * Pairs the nested object's __typename with the fields that the ExtLogger fragment adapter
     * reads from that same object.
     */
    object ErrorEventAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.ServerError.CurrentSnapshot> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ServerError.CurrentSnapshot {
            var typename: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename throws here, before the fragment adapter gets a chance to run.
            check(typename != null) {
                "__typename was not found"
            }

            // Returns to the start of the buffered object so the fragment adapter sees every key,
            // including the ones skipped by the __typename scan above.
            reader.rewind()
            // Called for every typename without a possibleTypes check, so the fragment fields are
            // always read.
            val extLogger = com.netflix.nfgsdk.internal.graphql.data.fragment.ExtLogger.CanSendEventAdapter.fromJson(
                    reader,
                    customScalarAdapters
            )

            return com.netflix.nfgsdk.internal.graphql.data.ServerError.CurrentSnapshot(
                    typename,
                    extLogger
            )

        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ServerError.CurrentSnapshot) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields go into the same object right after __typename, the flat
            // layout that read expects.
            com.netflix.nfgsdk.internal.graphql.data.fragment.ExtLogger.CanSendEventAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.snapshot
            )

        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ServerError.CurrentSnapshot =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ServerError.CurrentSnapshot) =
                write(writer, customScalarAdapters, value)
    }
    object DeleteSlotSuccessAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_DeleteSlotSuccess> {
        private val RESPONSE_NAMES: List<String> = listOf("slotClientId", "lastSnapshotId")
        /**
         * Both keys are required. Their order in the JSON does not matter because selectName
         * dispatches by name, but if either never appears, the !! below throws a
         * NullPointerException.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_DeleteSlotSuccess {
            var slotClientId: String? = null
            var lastSnapshotId: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lastSnapshotId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_DeleteSlotSuccess(
                    slotClientId!!,
                    lastSnapshotId!!
            )

        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_DeleteSlotSuccess) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)

            writer.name("lastSnapshotId")
            StringAdapter.toJson(writer, customScalarAdapters, value.lastSnapshotId)

        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_DeleteSlotSuccess =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_DeleteSlotSuccess) =
                write(writer, customScalarAdapters, value)
    }
    object ValidationErrorAdapter: Adapter<com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_ValidationError> {
        private val RESPONSE_NAMES: List<String> = listOf("description")
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_ValidationError {
            var description: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // NullableStringAdapter accepts JSON null, so description is null whether the
                    // key holds null or is absent, and no check follows.
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_ValidationError(
                    description
            )

        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_ValidationError) {
            // The key is always written, with a null description emitted as JSON null.
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_ValidationError =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ServerError.OnNGPProgress_ValidationError) =
                write(writer, customScalarAdapters, value)
    }
}
