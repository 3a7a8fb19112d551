/*
 * Writes the single variable of GetAggregatedStatValueQuery as a JSON string under the key
 * aggregatedStatName; there is no matching reader.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValueQuery

/** Writes the variables of GetAggregatedStatValueQuery. */
object JSONException {
  fun valueOf(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetAggregatedStatValueQuery) {
    writer.name("aggregatedStatName")
    StringAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatName)
  }
}
