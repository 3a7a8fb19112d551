package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object removeContext {
  /**
   * Reads the "ngpProgress_slots" response. The slot adapters never rewind, so obj() is left
   * unbuffered.
   */
  object ProgressSlotsAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.EventSender.JSONException> {
    private val names: List<String> = listOf(
      "ngpProgress_slots",
    )

    public override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.EventSender.JSONException {
      var ngpProgress_slots: List<com.netflix.nfgsdk.internal.graphql.data.EventSender.valueOf>? = null
      while (true) {
        when (reader.selectName(names)) {
          // Each array element goes through SlotAdapter in order. An empty array gives an empty
          // list, not null.
          0 -> ngpProgress_slots =
              SlotAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing or null "ngpProgress_slots" throws NullPointerException.
      return com.netflix.nfgsdk.internal.graphql.data.EventSender.JSONException(ngpProgress_slots!!)
    }

    public override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.EventSender.JSONException) {
      writer.name("ngpProgress_slots")
      SlotAdapter.obj().list().toJson(writer, customScalarAdapters, value.values())
    }
  }

  object SlotAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.EventSender.valueOf> {
    private val names: List<String> = listOf(
      "slotClientId",
      "currentSnapshot",
    )

    public override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.EventSender.valueOf {
      var slotClientId: String? = null
      var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.EventSender.AuthFailureError? =
          null
      while (true) {
        when (reader.selectName(names)) {
          0 -> slotClientId = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currentSnapshot = SnapshotIdAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // slotClientId and currentSnapshot are both required. The absence of either throws
      // NullPointerException after the whole object has been read.
      return com.netflix.nfgsdk.internal.graphql.data.EventSender.valueOf(
          slotClientId!!, currentSnapshot!!)
    }

    public override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.EventSender.valueOf) {
      writer.name("slotClientId")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("currentSnapshot")
      // Writing always emits both keys in this order, regardless of the order they had when read.
      SnapshotIdAdapter.obj().toJson(writer, customScalarAdapters, value.AuthFailureError())
    }
  }

  object SnapshotIdAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.EventSender.AuthFailureError> {
    private val names: List<String> = listOf(
      "id",
    )

    public override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.EventSender.AuthFailureError {
      var id: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> id = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A snapshot without "id" fails here rather than producing an empty id.
      return com.netflix.nfgsdk.internal.graphql.data.EventSender.AuthFailureError(id!!)
    }

    public override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.EventSender.AuthFailureError) {
      writer.name("id")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
    }
  }
}
