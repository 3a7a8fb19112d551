/*
 * Writes the appData variable of the mutation: ProfileSettingsAdapter, wrapped by obj(), emits it
 * as a nested JSON object under that key.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.e.a.ProfileSettingsAdapter

/** Writes the variables of the AllocateSyntheticTests mutation. */
object NetworkError {
  fun values(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.NetworkError) {
    writer.name("appData")
    ProfileSettingsAdapter.obj().toJson(writer, customScalarAdapters, value.appData)
  }
}
