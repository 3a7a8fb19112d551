/*
 * Converts NoConnectionError values to and from Apollo JSON. fromJson reads the listed fields in
 * whatever order they arrive, and toJson writes both fields back. Neither method opens or closes a
 * JSON object, so the caller must position the reader or writer inside one.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("ClassName", "UnusedImport")
class EventSender {

  object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
    private val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "value"
    )
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): NoConnectionError {
      var __typename: String? = null
      var value: String? = null
      while (true) {
        // selectName returns the field's index within RESPONSE_NAMES; any other result ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is required, so if it never appeared, !! throws a NullPointerException; a
      // missing value just stays null.
      return NoConnectionError(
    __typename = __typename!!,
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NoConnectionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
