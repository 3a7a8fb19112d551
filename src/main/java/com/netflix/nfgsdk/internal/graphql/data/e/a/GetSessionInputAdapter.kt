/*
 * Turns a device-description parameter object into the key/value pairs of a GraphQL input object.
 * Its eight optional fields are written in a fixed order, and any field whose Optional is not
 * Present is skipped. The adapter writes only names and values, so the caller must already have
 * opened the JSON object and must close it afterwards. Reading the type back always fails.
 */
package com.netflix.nfgsdk.internal.graphql.data.e.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.e.AndroidSdkConfigParams

/**
 * Writes AndroidSdkConfigParams as a GraphQL input object. This type only travels from client to server.
 */
object GetSessionInputAdapter : Adapter<AndroidSdkConfigParams> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AndroidSdkConfigParams  {
    // Any attempt to parse this type from a response ends here with an IllegalStateException.
    throw java.lang.IllegalStateException("Input type used in output position")
  }

  // Only fields that were explicitly set are written.
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      AndroidSdkConfigParams) {
    // A Present value holding null still writes the key with a JSON null, while an absent value
    // leaves the key out entirely, so the receiver can tell the two apart.
    if (value.memoryInMB is Optional.Present) {
      writer.name("memoryInMB")
      // name() must come right before its value; optional() unwraps the Present wrapper before the
      // nullable Int adapter writes the number or null.
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters,
          value.memoryInMB)
    }
    if (value.manufacturer is Optional.Present) {
      writer.name("manufacturer")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.manufacturer)
    }
    if (value.modelName is Optional.Present) {
      writer.name("modelName")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.modelName)
    }
    if (value.osApi is Optional.Present) {
      writer.name("osApi")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters,
          value.osApi)
    }
    if (value.chipset is Optional.Present) {
      writer.name("chipset")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.chipset)
    }
    if (value.chipsetHardware is Optional.Present) {
      writer.name("chipsetHardware")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.chipsetHardware)
    }
    if (value.formFactor is Optional.Present) {
      writer.name("formFactor")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.formFactor)
    }
    // Example: memoryInMB = Present(4096), osApi = Present(null) and every other field absent
    // writes memoryInMB: 4096, then osApi: null, and nothing else.
    if (value.nrdpDeviceModel is Optional.Present) {
      writer.name("nrdpDeviceModel")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.nrdpDeviceModel)
    }
  }
}
