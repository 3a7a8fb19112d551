/*
 * Writes the statsArray variable into the caller's open variables object. The list adapter writes
 * a JSON array, and obj() wraps each element so that SubmitStatValueInputAdapter writes its fields
 * inside its own JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.e.a.SubmitStatValueInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.start

/** Writes the variables of the SubmitStatsBatch mutation. */
object flush {
  fun valueOf(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: start) {
    writer.name("statsArray")
    SubmitStatValueInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.statsArray)
  }
}
