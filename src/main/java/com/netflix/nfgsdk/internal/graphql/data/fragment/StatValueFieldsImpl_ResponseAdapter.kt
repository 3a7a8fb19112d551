/*
 * Reads and writes a polymorphic stat outcome whose concrete kind is named by __typename. fromJson
 * first scans the object for __typename, then rewinds, and each of three candidate type names that
 * matches lets its sub-adapter read the same object again. Each candidate names one distinct type,
 * so at most one of the three results is non-null, and an unrecognised __typename leaves all three
 * null. toJson writes __typename and then flattens the fields of whichever variant is set into the
 * same JSON object. The reader must support rewind, and on writing the caller opens and closes the
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

class StatValueFieldsImpl_ResponseAdapter {
  object FragmentAdapter : Adapter<AggregatedStatOutcome> {
    private val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AggregatedStatOutcome {
      var __typename: String? = null
      while (true) {
        // selectName yields the index of the next field found in names; any other result, such as
        // reaching the end of the object, leaves the loop.
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without __typename fails here with an IllegalStateException carrying this
      // message, before any variant is read.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // Each matching inline fragment is read again from the start of the object.
      reader.rewind()
      // Example: a __typename of NGPStat_StatValueSuccess makes only this branch run, so the
      // result has statValueSuccess set and both error fields null.
      val statValueSuccess = if (possibleTypes("NGPStat_StatValueSuccess")
            .evaluate(customScalarAdapters.variables(), __typename)) {
        StatValueSuccessAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // Rewinding again, even when the previous branch read nothing, keeps each check starting
      // from the same point in the object.
      reader.rewind()
      val unknownStatDefinitionError = if (possibleTypes("NGPStat_UnknownStatDefinitionError")
            .evaluate(customScalarAdapters.variables(), __typename)) {
        UnknownStatDefinitionErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      val statValueNotFoundError = if (possibleTypes("NGPStat_StatValueNotFoundError")
            .evaluate(customScalarAdapters.variables(), __typename)) {
        StatValueNotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      return AggregatedStatOutcome(
        __typename = __typename,
        onNGPStat_StatValueSuccess = statValueSuccess,
        onNGPStat_UnknownStatDefinitionError = unknownStatDefinitionError,
        onNGPStat_StatValueNotFoundError = statValueNotFoundError
      )
    }

    /**
     * No nested name is written for a variant; its fields join __typename in the caller's object,
     * so a success value puts __typename, statDefinitionName and aggregatedStatValue side by side.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        AggregatedStatOutcome) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onNGPStat_StatValueSuccess != null) {
        StatValueSuccessAdapter.toJson(writer, customScalarAdapters, value.onNGPStat_StatValueSuccess)
      }
      if (value.onNGPStat_UnknownStatDefinitionError != null) {
        UnknownStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters,
            value.onNGPStat_UnknownStatDefinitionError)
      }
      if (value.onNGPStat_StatValueNotFoundError != null) {
        StatValueNotFoundErrorAdapter.toJson(writer, customScalarAdapters,
            value.onNGPStat_StatValueNotFoundError)
      }
    }
  }

  object StatValueSuccessAdapter : Adapter<AggregatedStatOutcome.OnNGPStat_StatValueSuccess> {
    private val names: List<String> = listOf("statDefinitionName", "aggregatedStatValue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AggregatedStatOutcome.OnNGPStat_StatValueSuccess {
      var statDefinitionName: String? = null
      // AnyAdapter reads whatever JSON value the field holds without a fixed type, so it is kept
      // as Any.
      var aggregatedStatValue: Any? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> aggregatedStatValue = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either was missing from the object, the !! throws a
      // NullPointerException. __typename is not in names, so it is passed over here.
      return AggregatedStatOutcome.OnNGPStat_StatValueSuccess(
        statDefinitionName = statDefinitionName!!,
        aggregatedStatValue = aggregatedStatValue!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        AggregatedStatOutcome.OnNGPStat_StatValueSuccess) {
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)

      writer.name("aggregatedStatValue")
      AnyAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValue)
    }
  }

  object UnknownStatDefinitionErrorAdapter : Adapter<AggregatedStatOutcome.OnNGPStat_UnknownStatDefinitionError> {
    private val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AggregatedStatOutcome.OnNGPStat_UnknownStatDefinitionError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // When called from FragmentAdapter, this cannot see a null, because FragmentAdapter has
      // already found __typename in the same object before rewinding.
      return AggregatedStatOutcome.OnNGPStat_UnknownStatDefinitionError(
        __typename = __typename!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        AggregatedStatOutcome.OnNGPStat_UnknownStatDefinitionError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  object StatValueNotFoundErrorAdapter : Adapter<AggregatedStatOutcome.OnNGPStat_StatValueNotFoundError> {
    private val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AggregatedStatOutcome.OnNGPStat_StatValueNotFoundError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rule as the unknown-definition variant: a missing __typename throws at the !!.
      return AggregatedStatOutcome.OnNGPStat_StatValueNotFoundError(
        __typename = __typename!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        AggregatedStatOutcome.OnNGPStat_StatValueNotFoundError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
