/*
 * Turns the JSON response of the handle-availability query into reinitForVppa objects, and turns
 * them back into JSON. The root adapter reads the union field through AvailabilityAdapter wrapped
 * in obj(true), which buffers that object so the reader can rewind within it. AvailabilityAdapter
 * reads __typename first and then lets each fragment adapter whose type matches reread the same
 * object. The nested localized strings and alerts are passed on to the shared fragment adapters in
 * EventSender and NetworkError.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender
import com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.reinitForVppa

/** Response adapters of the upiHandleAvailability query. */
object setEventSender {
  object values {
    /** The data root: "upiHandleAvailability" may be absent or null. */
    object AuthFailureError : Adapter<reinitForVppa.Data> {
      private val RESPONSE_NAMES: List<String> = listOf("upiHandleAvailability")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.Data {
        var upiHandleAvailability: reinitForVppa.UpiHandleAvailability? = null
        while (true) {
          // selectName skips fields not in RESPONSE_NAMES and returns -1 once the object has no
          // more fields, which ends the loop.
          when (reader.selectName(RESPONSE_NAMES)) {
            // obj(true) buffers the union object so that AvailabilityAdapter can rewind inside it,
            // and nullable() turns a JSON null into a null field.
            0 -> upiHandleAvailability = AvailabilityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return reinitForVppa.Data(upiHandleAvailability = upiHandleAvailability)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: reinitForVppa.Data) {
        writer.name("upiHandleAvailability")
        // The key is written even when the value is null, as JSON null.
        AvailabilityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiHandleAvailability)
      }
    }
  }

  /** Reads __typename, then the member matching it from the same (buffered) object. */
  object AvailabilityAdapter : Adapter<reinitForVppa.UpiHandleAvailability> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.UpiHandleAvailability {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without __typename fails here with IllegalStateException, because no fragment
      // could be chosen without it.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewinding returns to the start of the buffered object, so the fragment adapter also sees
      // fields that came before __typename. This works only because the caller wrapped this
      // adapter in obj(true).
      reader.rewind()
      // possibleTypes checks __typename against the one listed type. For example,
      // "UPIHandleUnavailableError" leaves available null here and fills unavailable below.
      val available = if (possibleTypes("UPIHandleAvailable").evaluate(customScalarAdapters.variables(), __typename)) {
        AvailableAdapter.fromJson(reader, customScalarAdapters)
      } else null
      // A second rewind is needed because the first fragment adapter, when it ran, consumed the
      // object.
      reader.rewind()
      val unavailable = if (possibleTypes("UPIHandleUnavailableError").evaluate(customScalarAdapters.variables(), __typename)) {
        UnavailableErrorAdapter.fromJson(reader, customScalarAdapters)
      } else null
      // A __typename that matches neither type keeps only the type name, with both fragment fields
      // null.
      return reinitForVppa.UpiHandleAvailability(__typename, available, unavailable)
    }

    /**
     * The fragment fields are written flat into the same object as __typename, and the surrounding
     * obj() adapter opens and closes that object. When both fragments are null, only __typename is
     * written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: reinitForVppa.UpiHandleAvailability) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onUPIHandleAvailable?.let { AvailableAdapter.toJson(writer, customScalarAdapters, it) }
      value.onUPIHandleUnavailableError?.let { UnavailableErrorAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  object AvailableAdapter : Adapter<reinitForVppa.OnUPIHandleAvailable> {
    private val RESPONSE_NAMES: List<String> = listOf("localizedDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.OnUPIHandleAvailable {
      var localizedDescription: reinitForVppa.LocalizedDescription? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wrapping in obj(true) gives LocalizedDescriptionAdapter its own buffered object.
          0 -> localizedDescription = LocalizedDescriptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return reinitForVppa.OnUPIHandleAvailable(localizedDescription)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: reinitForVppa.OnUPIHandleAvailable) {
      writer.name("localizedDescription")
      LocalizedDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }
  }

  /** __typename plus the localizedStringFields fragment, which reads __typename and value itself. */
  object LocalizedDescriptionAdapter : Adapter<reinitForVppa.LocalizedDescription> {
    /**
     * This adapter reads no field itself, so it needs no rewind. The fragment adapter consumes the
     * whole object, and its __typename is copied into the wrapper.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.LocalizedDescription {
      val fields = EventSender.NoConnectionErrorAdapter.fromJson(reader, customScalarAdapters)
      return reinitForVppa.LocalizedDescription(fields.__typename, fields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: reinitForVppa.LocalizedDescription) {
      // Unlike AlertAdapter.toJson, no separate __typename is written here.
      EventSender.NoConnectionErrorAdapter.toJson(writer, customScalarAdapters, value.localizedStringFields)
    }
  }

  object UnavailableErrorAdapter : Adapter<reinitForVppa.OnUPIHandleUnavailableError> {
    private val RESPONSE_NAMES: List<String> = listOf("alert")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.OnUPIHandleUnavailableError {
      var alert: reinitForVppa.Alert? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null alert leaves alert null. A present alert is buffered so that
          // AlertAdapter can rewind inside it.
          0 -> alert = AlertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return reinitForVppa.OnUPIHandleUnavailableError(alert)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: reinitForVppa.OnUPIHandleUnavailableError) {
      writer.name("alert")
      AlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
    }
  }

  object AlertAdapter : Adapter<reinitForVppa.Alert> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.Alert {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in AvailabilityAdapter, a missing __typename throws. The reader is then rewound so that
      // NetworkError.AlertFieldsAdapter reads the buffered alert object from its start.
      checkNotNull(__typename) { "__typename was not found" }
      reader.rewind()
      return reinitForVppa.Alert(__typename, NetworkError.AlertFieldsAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: reinitForVppa.Alert) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      NetworkError.AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
    }
  }
}
