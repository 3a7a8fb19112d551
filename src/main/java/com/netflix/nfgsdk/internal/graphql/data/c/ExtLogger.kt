/*
 * Writes a ServerError as JSON fields holding a required slotName string and a snapShotId that may
 * be JSON null; the adapter can serialize but not decode.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ServerError

object ExtLogger : Adapter<Any> {
  /**
   * Any attempt to decode with this adapter throws IllegalStateException from error(), so it can
   * be used only for writing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Any
  ) = toJson(writer, customScalarAdapters, value as ServerError)

  /**
   * Field names are written into an object the caller has already opened. slotName goes through
   * StringAdapter, which takes a non-null String, while snapShotId uses NullableStringAdapter so
   * that null becomes JSON null.
   */
  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ServerError
  ) {
    writer.name("slotName")
    StringAdapter.toJson(writer, customScalarAdapters, value.slotName())
    writer.name("snapShotId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.snapShotId())
  }
}
