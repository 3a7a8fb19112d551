/*
 * Converts the response of a save-slot operation between JSON and nested VolleyError model
 * objects, with one Adapter object per selection level. SaveSlotDataAdapter reads the
 * ngpProgress_saveSlot field and passes it to SaveSlotResultAdapter. That adapter reads
 * __typename, rewinds the buffered object, and lets SlotConflictAdapter, SlotAdapter or
 * DescriptionAdapter read the same fields when the type condition for that variant matches.
 * SnapshotAdapter and ErrorInfoAdapter rewind again and hand their objects to
 * ExtLogger.CanSendEventAdapter, and SlotInfoAdapter sits between SlotAdapter and
 * ErrorInfoAdapter. Each reader loops on selectName until it returns an index outside its names
 * list, and each writer emits names and values into an object its caller has already opened.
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
import com.netflix.nfgsdk.internal.graphql.data.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.fragment.ExtLogger

/**
 * Holds no state of its own and only groups the adapter objects nested in it.
 */
class SaveSlotAdapters {
    object SaveSlotDataAdapter : Adapter<VolleyError.values> {
        /**
         * A name's position in this list is the index selectName returns, so it must match the
         * branch numbers in fromJson.
         */
        private val names = listOf("ngpProgress_saveSlot")

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): VolleyError.values {
            // Stays null when the field is absent or holds JSON null, and the result then carries
            // a null ngpProgress_saveSlot.
            var ngpProgressSaveSlot: VolleyError.AuthFailureError? = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) makes the wrapper open, close and buffer the object, which is what
                    // lets SaveSlotResultAdapter call rewind; nullable() turns a JSON null into a
                    // Kotlin null before that adapter is reached.
                    0 -> ngpProgressSaveSlot =
                        SaveSlotResultAdapter.obj(true).nullable().fromJson(reader, adapters)

                    else -> break
                }
            }

            return VolleyError.values(
                ngpProgressSaveSlot)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.values
        ) {
            // Writes only a name and a value, so the caller must have begun the enclosing object
            // and must end it afterwards.
            writer.name("ngpProgress_saveSlot")
            SaveSlotResultAdapter.obj(true).nullable()
                .toJson(writer, adapters, value.ngpProgress_saveSlot)
        }
    }

    /**
     * Reads the polymorphic result, a single object whose __typename decides which of the three
     * variant fields gets filled, while every variant reads its fields from that same object.
     */
    object SaveSlotResultAdapter : Adapter<VolleyError.AuthFailureError> {
        private val names = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): VolleyError.AuthFailureError {
            var typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // Throws IllegalStateException when the object has no __typename, since every type
            // condition below is evaluated against it.
            check(typename != null) {
                "__typename was not found"
            }

            // Each possible result type is read from the rewound reader when its type condition matches.
            reader.rewind()
            // takeIf on this adapter object keeps it only when the condition holds, and run then
            // reads the variant; otherwise the value is null. For example, a __typename of
            // NGPProgress_SlotConflictError fills slotConflictError and leaves the other two
            // variants null.
            val slotConflictError =
                takeIf { possibleTypes("NGPProgress_SlotConflictError")
                    .evaluate(adapters.variables(), typename) }
                    ?.run { SlotConflictAdapter.read(reader, adapters) }

            reader.rewind()
            val saveSlotSuccess =
                takeIf { possibleTypes("NGPProgress_SaveSlotSuccess")
                    .evaluate(adapters.variables(), typename) }
                    ?.run { SlotAdapter.read(reader, adapters) }

            reader.rewind()
            val validationError =
                takeIf { possibleTypes("NGPProgress_ValidationError")
                    .evaluate(adapters.variables(), typename) }
                    ?.run { DescriptionAdapter.read(reader, adapters) }

            // For a __typename matching none of the three conditions, the result holds only the
            // typename, with every variant null.
            return VolleyError.AuthFailureError(
                typename,
                slotConflictError,
                saveSlotSuccess,
                validationError)

        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.AuthFailureError
        ) {
            // __typename is written first, then the fields of each non-null variant are written
            // flat into the same object rather than under a nested name, mirroring how fromJson
            // read them all from one object.
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)

            if (value.onSlotConflictError != null) {
                SlotConflictAdapter.write(writer, adapters, value.onSlotConflictError!!)
            }
            if (value.onSaveSlotSuccess != null) {
                SlotAdapter.write(writer, adapters, value.onSaveSlotSuccess!!)
            }
            if (value.onValidationError != null) {
                DescriptionAdapter.write(writer, adapters, value.onValidationError!!)
            }
        }

    }

    /**
     * read and write work on an object that is already open, so SaveSlotResultAdapter can call
     * them on its shared object; fromJson and toJson simply delegate to them.
     */
    object SlotConflictAdapter : Adapter<VolleyError.NoConnectionError> {
        private val names = listOf("currentSnapshot")
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): VolleyError.NoConnectionError {
            // Null when currentSnapshot is missing or is JSON null.
            var currentSnapshot: VolleyError.valueOf? = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the snapshot object because SnapshotAdapter rewinds it
                    // after finding __typename.
                    0 -> currentSnapshot =
                        SnapshotAdapter.obj(true).nullable().fromJson(reader, adapters)

                    else -> break
                }
            }

            return VolleyError.NoConnectionError(currentSnapshot)
        }

        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.NoConnectionError
        ) {
            writer.name("currentSnapshot")
            SnapshotAdapter.obj(true).nullable()
                .toJson(writer, adapters, value.currentSnapshot)
        }

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): VolleyError.NoConnectionError {
            return read(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.NoConnectionError
        ) {
            write(writer, adapters, value)
        }

    }

    /**
     * Reads __typename, then the whole snapshot object again through
     * ExtLogger.CanSendEventAdapter, and pairs both in a VolleyError.valueOf.
     */
    object SnapshotAdapter : Adapter<VolleyError.valueOf> {
        private val names = listOf("__typename")
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): VolleyError.valueOf {
            var typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // Throws IllegalStateException if the snapshot object lacks __typename.
            check(typename != null) {
                "__typename was not found"
            }

            // The rewind is required because `ExtLogger.CanSendEventAdapter` reads from
            // the object's start, and `__typename` may not have been its first field.
            reader.rewind()
            val snapshot = ExtLogger.CanSendEventAdapter.fromJson(reader, adapters)

            return VolleyError.valueOf(
                typename,
                snapshot)

        }

        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.valueOf
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)

            // No field name is written here, so the fields that ExtLogger.CanSendEventAdapter
            // emits land in the same object right after __typename.
            ExtLogger.CanSendEventAdapter.toJson(writer, adapters, value.snapshot)
        }

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): VolleyError.valueOf {
            return read(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.valueOf
        ) {
            write(writer, adapters, value)
        }

    }

    /**
     * Reads the success variant, whose single slot field is required.
     */
    object SlotAdapter : Adapter<VolleyError.ResourceLocationType> {
        private val names = listOf("slot")
        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): VolleyError.ResourceLocationType {
            return read(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.ResourceLocationType
        ) {
            write(writer, adapters, value)
        }

        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.ResourceLocationType
        ) {
            writer.name("slot")
            // obj() without buffering is enough here because SlotInfoAdapter never rewinds; only
            // its nested currentSnapshot object needs buffering.
            SlotInfoAdapter.obj()
                .toJson(writer, adapters, value.slot)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): VolleyError.ResourceLocationType {
            var slot: VolleyError.Request? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> slot = SlotInfoAdapter.obj().fromJson(reader, adapters)
                    else -> break
                }
            }

            // slot!! throws NullPointerException when the success object has no slot field.
            return VolleyError.ResourceLocationType(
                slot!!)

        }

    }

    /**
     * Reads a slot's client id and current snapshot, and both are required. The two fields may
     * appear in either order because each is matched by its index in names.
     */
    object SlotInfoAdapter : Adapter<VolleyError.Request> {
        private val names = listOf("slotClientId", "currentSnapshot")
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): VolleyError.Request {
            var slotClientId: String? = null
            var currentSnapshot: VolleyError.JSONException? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, adapters)
                    // obj(true) buffers this object since ErrorInfoAdapter rewinds it.
                    1 -> currentSnapshot =
                        ErrorInfoAdapter.obj(true).fromJson(reader, adapters)

                    else -> break
                }
            }

            // Either !! throws NullPointerException if its field never appeared, so a partial slot
            // object fails instead of producing a half-filled VolleyError.Request.
            return VolleyError.Request(
                slotClientId!!,
                currentSnapshot!!)

        }

        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.Request
        ) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, adapters, value.slotClientId)

            writer.name("currentSnapshot")
            ErrorInfoAdapter.obj(true).toJson(writer, adapters, value.currentSnapshot)
        }

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): VolleyError.Request {
            return read(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.Request
        ) {
            write(writer, adapters, value)
        }

    }

    /**
     * Follows the same scheme as SnapshotAdapter: __typename is required, then the rewound object
     * goes whole to ExtLogger.CanSendEventAdapter, and the pair becomes a
     * VolleyError.JSONException.
     */
    object ErrorInfoAdapter : Adapter<VolleyError.JSONException> {
        private val names = listOf("__typename")
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): VolleyError.JSONException {
            var typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // A missing __typename ends the read with IllegalStateException.
            check(typename != null) {
                "__typename was not found"
            }

            // The rewind lets `ExtLogger.CanSendEventAdapter` see the whole object,
            // including fields before `__typename`.
            reader.rewind()
            val snapshot = ExtLogger.CanSendEventAdapter.fromJson(reader, adapters)

            return VolleyError.JSONException(
                typename,
                snapshot)

        }

        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.JSONException
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)

            // Writes the snapshot fields into the same object after __typename, with no field name
            // of their own.
            ExtLogger.CanSendEventAdapter.toJson(writer, adapters, value.snapshot)
        }

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): VolleyError.JSONException {
            return read(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.JSONException
        ) {
            write(writer, adapters, value)
        }

    }

    /**
     * Reads the validation-error variant. Unlike the other adapters it has no required field, so
     * an object without description still yields a VolleyError.ServerError.
     */
    object DescriptionAdapter : Adapter<VolleyError.ServerError> {
        private val names = listOf("description")
        fun read(reader: JsonReader, adapters: CustomScalarAdapters): VolleyError.ServerError {
            var description: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    // NullableStringAdapter accepts a JSON null here and leaves description null.
                    0 -> description =
                        NullableStringAdapter.fromJson(reader, adapters)

                    else -> break
                }
            }

            return VolleyError.ServerError(
                description)

        }

        fun write(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.ServerError
        ) {
            writer.name("description")
            // A null description is written out as JSON null, so the description field is always
            // present in the output.
            NullableStringAdapter.toJson(writer, adapters, value.description)
        }

        override fun fromJson(
            reader: JsonReader,
            adapters: CustomScalarAdapters
        ): VolleyError.ServerError {
            return read(reader, adapters)
        }

        override fun toJson(
            writer: JsonWriter,
            adapters: CustomScalarAdapters,
            value: VolleyError.ServerError
        ) {
            write(writer, adapters, value)
        }

    }
}
