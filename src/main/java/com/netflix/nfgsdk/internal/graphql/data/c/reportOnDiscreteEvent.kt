/*
 * Converts the canSendEvent response between JSON and its Kotlin data classes using Apollo
 * adapters. DataAdapter reads the top-level object and hands the nested config to
 * NgpSdkConfigAdapter, which hands its androidSdkConfig field to AndroidSdkConfigAdapter. Each
 * fromJson loops on reader.selectName, storing each value in a local by field index, and stops at
 * any index it does not handle. Each toJson writes the same fields in the order of its names list.
 * The adapters keep no state beyond their constant name lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent

// JSON adapters for the response types of the canSendEvent query
object reportOnDiscreteEvent {
  object DataAdapter : Adapter<canSendEvent.Data> {
    /**
     * The position of each name in this list is the index that selectName returns, so it must
     * match the branches of the when below.
     */
    private val names: List<String> = listOf("ngpSdkConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): canSendEvent.Data {
      var _ngpSdkConfig: canSendEvent.NgpSdkConfig? = null

      while (true) {
        // Fields may arrive in any order, because selectName maps the name just read to its index
        // in names.
        when (reader.selectName(names)) {
          0 -> _ngpSdkConfig = NgpSdkConfigAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The double-bang throws if ngpSdkConfig never appeared in the object, so a missing config
      // fails the whole parse instead of producing a Data.
      return canSendEvent.Data(
       ngpSdkConfig = _ngpSdkConfig!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: canSendEvent.Data) {
      writer.name("ngpSdkConfig")
      // obj() wraps the field writes of NgpSdkConfigAdapter in a JSON object of their own.
      NgpSdkConfigAdapter.obj().toJson(writer, customScalarAdapters, value.ngpSdkConfig)
    }
  }

  object NgpSdkConfigAdapter : Adapter<canSendEvent.NgpSdkConfig> {
    private val names: List<String> = listOf("isFilipinoSupportDisabled", "androidSdkConfig")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): canSendEvent.NgpSdkConfig {
      // Both fields start as null and stay null when the key is absent, so unlike Data this object
      // is built even from an empty JSON object.
      var isFilipinoSupportDisabled: Boolean? = null
      var androidSdkConfig: canSendEvent.AndroidSdkConfig? = null

      while (true) {
        when (reader.selectName(names)) {
          0 -> isFilipinoSupportDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // nullable() accepts a JSON null here and turns it into Kotlin null before obj() would
          // start reading an object.
          1 -> androidSdkConfig = AndroidSdkConfigAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return canSendEvent.NgpSdkConfig(
       isFilipinoSupportDisabled = isFilipinoSupportDisabled,
       androidSdkConfig = androidSdkConfig
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: canSendEvent.NgpSdkConfig) {
      writer.name("isFilipinoSupportDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFilipinoSupportDisabled)
      writer.name("androidSdkConfig")
      AndroidSdkConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.androidSdkConfig)
    }
  }

  object AndroidSdkConfigAdapter : Adapter<canSendEvent.AndroidSdkConfig> {
    private val names: List<String> = listOf("isDeviceIdTokenDisabled", "isSharedLogoutDisabled", "isSsoDisabled", "ssoRevokedAppPackages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): canSendEvent.AndroidSdkConfig {
      var isDeviceIdTokenDisabled: Boolean? = null
      var isSharedLogoutDisabled: Boolean? = null
      var isSsoDisabled: Boolean? = null
      var ssoRevokedAppPackages: List<String?>? = null

      while (true) {
        when (reader.selectName(names)) {
          0 -> isDeviceIdTokenDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> isSharedLogoutDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> isSsoDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and its elements may be null, so ["a", null] reads as listOf("a", null)
          // and a JSON null reads as null.
          3 -> ssoRevokedAppPackages = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return canSendEvent.AndroidSdkConfig(
       isDeviceIdTokenDisabled = isDeviceIdTokenDisabled,
       isSharedLogoutDisabled = isSharedLogoutDisabled,
       isSsoDisabled = isSsoDisabled,
       ssoRevokedAppPackages = ssoRevokedAppPackages
      )
    }

    /**
     * Null values are written as explicit JSON nulls under their names rather than left out, so
     * every name in names appears in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: canSendEvent.AndroidSdkConfig) {
      writer.name("isDeviceIdTokenDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeviceIdTokenDisabled)
      writer.name("isSharedLogoutDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSharedLogoutDisabled)
      writer.name("isSsoDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSsoDisabled)
      writer.name("ssoRevokedAppPackages")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ssoRevokedAppPackages)
    }
  }
}
