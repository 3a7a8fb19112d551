/*
 * Converts Snapshot values and their nested DirectDownload to and from Apollo JSON.
 * CanSendEventAdapter handles the outer fields and passes directDownload to NetworkErrorAdapter.
 * That adapter is wrapped with obj(), which opens and closes the nested JSON object, and with
 * nullable(), so JSON null maps to a null field. Neither adapter opens the outer object itself.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("ClassName", "UnusedImport")
class ExtLogger {

  object CanSendEventAdapter : Adapter<Snapshot> {
    private val RESPONSE_NAMES = listOf<String>(
      "id",
      "createTimestamp",
      "directDownload"
    )
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): Snapshot {
      var id: String? = null
      var createTimestamp: Any? = null
      var directDownload: Snapshot.DirectDownload? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter accepts whatever JSON value is present, such as a number, string, list or
          // map, so createTimestamp has no fixed Kotlin type.
          1 -> createTimestamp = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> directDownload =
              NetworkErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and createTimestamp are required, so a response lacking either makes !! throw, whereas
      // directDownload may stay null.
      return Snapshot(
    id = id!!,
        createTimestamp = createTimestamp!!,
        directDownload = directDownload
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Snapshot,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createTimestamp")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createTimestamp)
      writer.name("directDownload")
      // Uses the same obj().nullable() wrapping as reading, so a null directDownload is written as
      // JSON null and a present one as a nested object.
      NetworkErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.directDownload)
    }
  }

  object NetworkErrorAdapter : Adapter<Snapshot.DirectDownload> {
    private val RESPONSE_NAMES = listOf<String>(
      "base64Data"
    )
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): Snapshot.DirectDownload {
      var base64Data: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> base64Data = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // base64Data is required, so if the nested object lacks it, !! throws.
      return Snapshot.DirectDownload(
    base64Data = base64Data!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Snapshot.DirectDownload,
    ) {
      writer.name("base64Data")
      StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
    }
  }
}
