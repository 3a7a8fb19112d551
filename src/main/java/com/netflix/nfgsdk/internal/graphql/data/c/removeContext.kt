/*
 * Converts the ngpProgress_slots response between JSON and the EventSender model types.
 * ProgressSlotsAdapter reads the list, SlotAdapter reads each element, and SnapshotIdAdapter reads
 * the nested currentSnapshot object, each wrapped by obj() so the wrapper opens and closes the
 * JSON object. Every field here is required: each fromJson ends with !! on its values, so a
 * missing field throws a NullPointerException instead of giving a partial result.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object removeContext {
  /**
   * Reads straight from the current object, so the caller must already be inside the object that
   * holds ngpProgress_slots.
   */
  object ProgressSlotsAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.EventSender.Data> {
    private val names: List<String> = listOf(
      "ngpProgress_slots",
    )

    public override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.EventSender.Data {
      var ngpProgress_slots: List<com.netflix.nfgsdk.internal.graphql.data.EventSender.NgpProgress_slot>? = null
      while (true) {
        when (reader.selectName(names)) {
          // list() reads a JSON array and applies the element adapter to each item; plain obj()
          // without buffering is enough because no adapter in this chain rewinds. Example: an
          // empty array gives an empty list, which passes the !! check below.
          0 -> ngpProgress_slots =
              SlotAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.EventSender.Data(ngpProgress_slots!!)
    }

    public override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.EventSender.Data) {
      writer.name("ngpProgress_slots")
      SlotAdapter.obj().list().toJson(writer, customScalarAdapters, value.ngpProgress_slots)
    }
  }

  /**
   * Reads one slot; selectName matches by name, so the order of fields does not matter, and
   * currentSnapshot arriving before slotClientId still fills both.
   */
  object SlotAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.EventSender.NgpProgress_slot> {
    private val names: List<String> = listOf(
      "slotClientId",
      "currentSnapshot",
    )

    public override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.EventSender.NgpProgress_slot {
      var slotClientId: String? = null
      var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.EventSender.CurrentSnapshot? =
          null
      while (true) {
        when (reader.selectName(names)) {
          0 -> slotClientId = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currentSnapshot = SnapshotIdAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both values must be present; a slot without slotClientId or currentSnapshot fails here
      // instead of producing a partial slot.
      return com.netflix.nfgsdk.internal.graphql.data.EventSender.NgpProgress_slot(
          slotClientId!!, currentSnapshot!!)
    }

    public override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.EventSender.NgpProgress_slot) {
      // The write order is slotClientId then currentSnapshot, the same order as in names.
      writer.name("slotClientId")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
      writer.name("currentSnapshot")
      SnapshotIdAdapter.obj().toJson(writer, customScalarAdapters, value.currentSnapshot)
    }
  }

  /**
   * Reads the snapshot object, of which only id is kept in CurrentSnapshot.
   */
  object SnapshotIdAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.EventSender.CurrentSnapshot> {
    private val names: List<String> = listOf(
      "id",
    )

    public override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.EventSender.CurrentSnapshot {
      var id: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> id = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A snapshot without id throws a NullPointerException here, which also ends the parsing of
      // the enclosing slot and list.
      return com.netflix.nfgsdk.internal.graphql.data.EventSender.CurrentSnapshot(id!!)
    }

    public override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.EventSender.CurrentSnapshot) {
      writer.name("id")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
