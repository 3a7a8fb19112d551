/*
 * Converts the AlertFields GraphQL fragment to and from JSON through a set of stateless Apollo
 * adapters, one per nesting level. AlertFieldsAdapter reads five fields by name and hands each
 * nested object to its own adapter. The title, message and label adapters first find __typename,
 * rewind the reader and then let EventSender.NoConnectionErrorAdapter parse the whole object into
 * localizedStringFields. Every write emits the same names in the same order as its read. One
 * response name is built at run time by decode, which works under a shared lock because its loop
 * counter lives in ResourceLocationType.
 */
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

/**
 * Acts only as a namespace: its nested objects hold immutable lists and arrays and no per-call
 * state, so one instance of each adapter can serve any number of reads and writes.
 */
class NetworkError {
    object AlertFieldsAdapter : Adapter<AlertFields> {
        /**
         * Source buffer that decode copies slices out of; the offset and length passed in params
         * index into it.
         */
        private val encodedChars: CharArray = charArrayOf()
        /**
         * Order matters: the index that selectName returns picks the branch in read, so 0 is title
         * and 4 is secondaryAction, and write must emit the same names.
         */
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
            // The loop counters below are stored in ResourceLocationType.count, which is shared,
            // so every step runs under ResourceLocationType.LOCK to keep concurrent decodes from
            // resetting each other's counter.
            synchronized(ResourceLocationType.LOCK) {
                // params carries offset, length, shift and rotation in its first four slots;
                // offset plus length must stay inside encodedChars.
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                System.arraycopy(encodedChars, offset, chars, 0, length)
                // Unmasking runs first, then rotation, then reversal, then the shift, so each
                // later step sees the output of the earlier ones.
                if (maskBytes != null) {
                    val unmasked = CharArray(length)
                    ResourceLocationType.count = 0
                    var previous = '\u0000'
                    while (ResourceLocationType.count < length) {
                        val index = ResourceLocationType.count
                        if (maskBytes[index].toInt() == 1) {
                            // Each output char is twice the input code minus the previous output,
                            // plus 1 where the mask byte is 1. For example, inputs 50 and 60 with
                            // mask bytes 0 and 1 give 100, then 121 - 100 = 21.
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
                    // This is a left rotation: with length 5 and rotation 2, "abcde" becomes
                    // "cdeab", because the first two chars move to the tail and the other three
                    // move to the front.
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
                        // Subtracts the shift value from every char code, so shift 3 turns code
                        // 100 into 97.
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

        /**
         * Fields that are absent from the JSON stay null. selectName returns the index of the next
         * known name, skips unknown ones and returns -1 at the end of the object, which ends the
         * loop.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
            var title: AlertFields.Title? = null
            var networkError: AlertFields.Message? = null
            var errorCode: String? = null
            var dismissAction: AlertFields.DismissAction? = null
            var secondaryAction: AlertFields.SecondaryAction? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object, which lets the inner adapter call
                    // rewind and read the object a second time.
                    0 -> title = ServerErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    1 -> networkError = NetworkErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    2 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // These two use plain obj() because their adapters read straight through and
                    // never rewind.
                    3 -> dismissAction = AuthFailureErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> secondaryAction = ValuesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return AlertFields(title, networkError, errorCode, dismissAction, secondaryAction)
                }
            }
        }

        /**
         * Writes the five names in RESPONSE_NAMES order; the nullable wrappers emit JSON null for
         * any missing value.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields) {
            writer.name("title")
            ServerErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.title)
            // decode runs again on every write, with the same arguments as the RESPONSE_NAMES
            // entry, so both sides use the same name.
            writer.name(decode(intArrayOf(), true, "").intern())
            NetworkErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.message)
            writer.name("errorCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
            writer.name("dismissAction")
            AuthFailureErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.dismissAction)
            writer.name("secondaryAction")
            ValuesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.secondaryAction)
        }
    }

    /**
     * Adapter for AlertFields.Message, the nested object read under the second response name.
     */
    object NetworkErrorAdapter : Adapter<AlertFields.Message> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.Message {
            return read(reader, customScalarAdapters)
        }
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.Message
        ) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Only __typename is matched by name, and any other keys are skipped on this first pass.
         * Once the object ends, the reader is rewound and the full object is parsed again.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Message {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        val typename = __typename
                        if (typename == null) {
                            // A message object without __typename is rejected rather than given a
                            // default type.
                            throw IllegalStateException("__typename was not found")
                        }
                        // Goes back to the start of the buffered object, so
                        // NoConnectionErrorAdapter sees every field, including ones skipped above.
                        reader.rewind()
                        return AlertFields.Message(
                            typename,
                            EventSender.NoConnectionErrorAdapter.fromJson(
                                reader,
                                customScalarAdapters
                            )
                        )
                    }
                }
            }
        }

        /**
         * Writes __typename, then lets the shared localized-string adapter add its own fields into
         * the same JSON object.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Message) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            EventSender.NoConnectionErrorAdapter.toJson(
                writer,
                customScalarAdapters,
                value.localizedStringFields
            )
        }
    }

    /**
     * Adapter for dismissAction: one nullable label object, with no __typename check at this
     * level.
     */
    object AuthFailureErrorAdapter : Adapter<AlertFields.DismissAction> {
        private val RESPONSE_NAMES: List<String> = listOf("label")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.DismissAction {
            return read(reader, customScalarAdapters)
        }
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.DismissAction
        ) {
            write(writer, customScalarAdapters, value)
        }

         /**
          * Returns a DismissAction with a null label when the key is missing or holds JSON null.
          */
         fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.DismissAction {
            var label: AlertFields.DismissActionLabel? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered because ValueOfAdapter rewinds the reader after finding __typename.
                    0 -> label = ValueOfAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> return AlertFields.DismissAction(
                        label
                    )
                }
            }
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.DismissAction) {
            writer.name("label")
            ValueOfAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
        }
    }

    /**
     * Adapter for the dismiss label; it reads the same way as NetworkErrorAdapter.
     */
    object ValueOfAdapter : Adapter<AlertFields.DismissActionLabel> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.DismissActionLabel {
            return read(reader, customScalarAdapters)
        }
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.DismissActionLabel
        ) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * First pass finds __typename; the rewind after it needs the buffering that
         * AuthFailureErrorAdapter sets up with obj(true).
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.DismissActionLabel {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        val typename = __typename
                        if (typename == null) {
                            // A label without __typename fails the whole parse.
                            throw IllegalStateException("__typename was not found")
                        }
                        reader.rewind()
                        return AlertFields.DismissActionLabel(
                            typename,
                            EventSender.NoConnectionErrorAdapter.fromJson(
                                reader,
                                customScalarAdapters
                            )
                        )
                    }
                }
            }
        }

        /**
         * Field order mirrors read: __typename first, then the localized-string fields.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.DismissActionLabel) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            EventSender.NoConnectionErrorAdapter.toJson(
                writer,
                customScalarAdapters,
                value.localizedStringFields
            )
        }
    }

    /**
     * Adapter for secondaryAction; it has the same single-label structure as
     * AuthFailureErrorAdapter.
     */
    object ValuesAdapter : Adapter<AlertFields.SecondaryAction> {
        private val RESPONSE_NAMES: List<String> = listOf("label")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.SecondaryAction {
            return read(reader, customScalarAdapters)
        }
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.SecondaryAction
        ) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.SecondaryAction {
            var label: AlertFields.SecondaryActionLabel? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered so JsonExceptionAdapter can rewind over the label object.
                    0 -> label =  JsonExceptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> return AlertFields.SecondaryAction(
                        label
                    )
                }
            }
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.SecondaryAction) {
             writer.name("label")
             JsonExceptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
         }
    }

    /**
     * Adapter for the secondary label; it works the same way as ValueOfAdapter.
     */
    object JsonExceptionAdapter : Adapter<AlertFields.SecondaryActionLabel> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.SecondaryActionLabel {
            return read(reader, customScalarAdapters)
        }
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.SecondaryActionLabel
        ) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Reads __typename, then rewinds so the localized-string adapter can parse the whole
         * object.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.SecondaryActionLabel {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        val typename = __typename
                        if (typename == null) {
                            // A missing __typename throws instead of producing a partial label.
                            throw IllegalStateException("__typename was not found")
                        }
                        reader.rewind()
                        return AlertFields.SecondaryActionLabel(
                            typename,
                            EventSender.NoConnectionErrorAdapter.fromJson(
                                reader,
                                customScalarAdapters
                            )
                        )
                    }
                }
            }
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.SecondaryActionLabel) {
             writer.name("__typename")
             StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
             EventSender.NoConnectionErrorAdapter.toJson(
                 writer,
                 customScalarAdapters,
                 value.localizedStringFields
             )
         }
    }

    /**
     * Adapter for the title object; it reads the same way as the other __typename-first adapters.
     */
    object ServerErrorAdapter : Adapter<AlertFields.Title> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AlertFields.Title {
            return read(reader, customScalarAdapters)
        }
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AlertFields.Title
        ) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Requires __typename; after the end of the object it rewinds so
         * EventSender.NoConnectionErrorAdapter can read the same object in full.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields.Title {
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
                        return AlertFields.Title(
                            typename,
                            EventSender.NoConnectionErrorAdapter.fromJson(
                                reader,
                                customScalarAdapters
                            )
                        )
                    }
                }
            }
        }

        /**
         * Writes __typename before the delegated fields, matching the order read expects.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertFields.Title) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            EventSender.NoConnectionErrorAdapter.toJson(
                writer,
                customScalarAdapters,
                value.localizedStringFields
            )
        }
    }
}
