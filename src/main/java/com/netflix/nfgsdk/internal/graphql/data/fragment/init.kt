/*
 * Converts a stat-submission result between JSON and StatOutcome. The result is one of three
 * GraphQL types, told apart by __typename. StartAdapter is the entry point: it reads __typename,
 * then hands the same JSON object to each fragment adapter whose type matches. It rewinds the
 * reader before each of those adapters, so every one starts at the object's first field. The
 * fragment adapters read flat fields from that shared object and never open or close it
 * themselves.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object init {
    // Reads __typename first, then rewinds and reads every fragment whose type condition matches it.
    object StartAdapter : Adapter<StatOutcome> {
        /**
         * __typename must be present, and the fragments whose type does not match stay null.
         * Example: __typename "NGPStat_UnknownStatDefinitionError" gives a StatOutcome where only
         * onNGPStat_UnknownStatDefinitionError is set and the other two are null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatOutcome {
            var __typename: String? = null
            // Keeps reading while the selected name is index 0, the only entry in RESPONSE_NAMES.
            // The first other result ends the scan.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader,
                    customScalarAdapters)
            }
            // Throws IllegalStateException with this message when no __typename was read, because
            // no type condition can be tested without it.
            check(__typename != null) { "__typename was not found" }
            // The scan above moved the reader forward. rewind returns it to the start of the
            // current object so the fragment adapter sees every field again, which is why a rewind
            // also comes before each later fragment.
            reader.rewind()
            // evaluate is true only when __typename is one of the listed possible types, here just
            // NGPStat_SubmitStatValueSuccess.
            val submitStatValueSuccess = if
                    (possibleTypes("NGPStat_SubmitStatValueSuccess").evaluate(customScalarAdapters.variables(),
                __typename))
                SubmitStatValueSuccessAdapter.fromJson(reader,
                    customScalarAdapters) else null
            reader.rewind()
            val unknownStatDefinitionError = if
                    (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(customScalarAdapters.variables(),
                __typename))
                UnknownStatDefinitionErrorAdapter.fromJson(reader,
                    customScalarAdapters) else null
            reader.rewind()
            val ArchivedStatDefinitionError = if
                    (possibleTypes("NGPStat_ArchivedStatDefinitionError").evaluate(customScalarAdapters.variables(),
                __typename))
                ArchivedStatDefinitionErrorAdapter.fromJson(reader,
                    customScalarAdapters) else null
            // The check above guarantees __typename is non-null at this point.
            return StatOutcome(
                __typename = __typename,
                onNGPStat_SubmitStatValueSuccess = submitStatValueSuccess,
                onNGPStat_UnknownStatDefinitionError = unknownStatDefinitionError,
                onNGPStat_ArchivedStatDefinitionError = ArchivedStatDefinitionError,
            )
        }

        /**
         * Writes into an object the caller has already opened: __typename first, then each
         * non-null fragment's fields at the same level. For example, a success value produces
         * __typename, statDefinitionName, statValue and aggregatedStatValue side by side, with no
         * nested object per fragment.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatOutcome) {
            writer.name("__typename")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer,
                customScalarAdapters, value.__typename)
            if (value.onNGPStat_SubmitStatValueSuccess != null) {
                SubmitStatValueSuccessAdapter.toJson(writer, customScalarAdapters,
                    value.onNGPStat_SubmitStatValueSuccess)
            }
            if (value.onNGPStat_UnknownStatDefinitionError != null) {
                UnknownStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters,
                    value.onNGPStat_UnknownStatDefinitionError)
            }
            if (value.onNGPStat_ArchivedStatDefinitionError != null) {
                ArchivedStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters,
                    value.onNGPStat_ArchivedStatDefinitionError)
            }
        }

        /**
         * Only __typename is selected in the first scan, and every other field is left to the
         * fragment adapters after the rewind.
         */
        private val RESPONSE_NAMES = listOf("__typename")
    }
    object SubmitStatValueSuccessAdapter : Adapter<StatOutcome.OnNGPStat_SubmitStatValueSuccess> {
        /**
         * All three fields are required. A missing one leaves its variable null, and the !! below
         * then throws NullPointerException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatOutcome.OnNGPStat_SubmitStatValueSuccess {
            var statDefinitionName: String? = null
            var statValue: Any? = null
            var aggregatedStatValue: Any? = null

            // Each when branch index is the position of its name in RESPONSE_NAMES. Reordering
            // that list without the branches would store values in the wrong variables.
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> statDefinitionName =
                        com.apollographql.apollo3.api.StringAdapter.fromJson(
                            reader, customScalarAdapters
                        )
                    // statValue and aggregatedStatValue are untyped and go through AnyAdapter. It
                    // turns any JSON value, such as a number, string, list or object, into a
                    // Kotlin value, and toJson writes it back the same way.
                    1 -> statValue = com.apollographql.apollo3.api.AnyAdapter.fromJson(
                            reader, customScalarAdapters
                        )
                    2 -> aggregatedStatValue = com.apollographql.apollo3.api.AnyAdapter.fromJson(
                            reader, customScalarAdapters
                        )
                    else -> break@loop
                }
            }

            return StatOutcome.OnNGPStat_SubmitStatValueSuccess(
                statDefinitionName = statDefinitionName!!,
                statValue = statValue!!,
                aggregatedStatValue = aggregatedStatValue!!
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatOutcome.OnNGPStat_SubmitStatValueSuccess) {
            writer.name("statDefinitionName")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer,
                customScalarAdapters, value.statDefinitionName)
            writer.name("statValue")
            com.apollographql.apollo3.api.AnyAdapter.toJson(writer,
                customScalarAdapters, value.statValue)
            writer.name("aggregatedStatValue")
            com.apollographql.apollo3.api.AnyAdapter.toJson(writer,
                customScalarAdapters, value.aggregatedStatValue)
        }

        private val RESPONSE_NAMES = listOf("statDefinitionName", "statValue", "aggregatedStatValue")
    }
    object UnknownStatDefinitionErrorAdapter : Adapter<StatOutcome.OnNGPStat_UnknownStatDefinitionError> {
        /**
         * Reads __typename from the object StartAdapter rewound. If the field is absent, the !!
         * throws NullPointerException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatOutcome.OnNGPStat_UnknownStatDefinitionError {
            var __typename: String? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename =
                        com.apollographql.apollo3.api.StringAdapter.fromJson(
                            reader, customScalarAdapters
                        )
                    else -> break@loop
                }
            }

            return StatOutcome.OnNGPStat_UnknownStatDefinitionError(
                __typename = __typename!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatOutcome.OnNGPStat_UnknownStatDefinitionError) {
            writer.name("__typename")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer,
                customScalarAdapters, value.__typename)
        }

        private val RESPONSE_NAMES = listOf("__typename")
    }
    object ArchivedStatDefinitionErrorAdapter : Adapter<StatOutcome.OnNGPStat_ArchivedStatDefinitionError> {
        /**
         * Like the other error fragment, this selection holds only __typename, so a decoded value
         * records only which error type came back.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatOutcome.OnNGPStat_ArchivedStatDefinitionError {
            var __typename: String? = null

            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename =
                        com.apollographql.apollo3.api.StringAdapter.fromJson(
                            reader, customScalarAdapters
                        )
                    else -> break@loop
                }
            }

            return StatOutcome.OnNGPStat_ArchivedStatDefinitionError(
                __typename = __typename!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatOutcome.OnNGPStat_ArchivedStatDefinitionError) {
            writer.name("__typename")
            com.apollographql.apollo3.api.StringAdapter.toJson(writer,
                customScalarAdapters, value.__typename)
        }

        private val RESPONSE_NAMES = listOf("__typename")
    }
}
