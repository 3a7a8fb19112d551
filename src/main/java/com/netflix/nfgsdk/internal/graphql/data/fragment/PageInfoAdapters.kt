/*
 * Converts PageInfo to and from JSON field by field through an adapter object nested in a holder
 * class. Reading matches each field name on the reader and fills a local variable, then builds the
 * value once the loop ends. Writing emits all four fields in a fixed order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class PageInfoAdapters {
  object PageInfoAdapter : Adapter<PageInfo> {
    /**
     * selectName returns the index of a name in this list, so the branches in fromJson depend on
     * this exact order.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage",
      "hasPreviousPage",
      "startCursor",
      "endCursor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageInfo {
      // Each field starts as null, so a field the JSON never supplies is still null when the
      // object is built.
      var _hasNextPage: Boolean? = null
      var _hasPreviousPage: Boolean? = null
      var _startCursor: String? = null
      var _endCursor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reading stops at the first name that is not one of the fields above.
          else -> break
        }
      }

      // Both Boolean flags are asserted with !!, so JSON lacking either one throws a
      // NullPointerException here, while the cursors simply stay null.
      return PageInfo(
        hasNextPage = _hasNextPage!!,
        hasPreviousPage = _hasPreviousPage!!,
        startCursor = _startCursor,
        endCursor = _endCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PageInfo,
    ) {
      // Both flags are always written, and the cursors go through NullableStringAdapter, so a null
      // cursor is written as a JSON null rather than left out.
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)

      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)

      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
