/*
 * Serializes one stat submission input as three named fields into an object that the caller opens.
 * The SubmitStatsBatch variables writer wraps it in obj().list() to write the statsArray array.
 */
package com.netflix.nfgsdk.internal.graphql.data.e.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.e.SubmitStatValueInput

/** Writes an NGPStat_SubmitStatValueInput; it is never read. */
object SubmitStatValueInputAdapter : Adapter<SubmitStatValueInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitStatValueInput {
    // Any attempt to read this input type throws at once, with no fields consumed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SubmitStatValueInput) {
    writer.name("statDefinitionName")
    StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
    writer.name("statValue")
    // AnyAdapter writes whatever JSON-compatible value statValue holds, such as a number, string,
    // map or list, as it is.
    AnyAdapter.toJson(writer, customScalarAdapters, value.statValue)
    writer.name("idempotentKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
  }
}
