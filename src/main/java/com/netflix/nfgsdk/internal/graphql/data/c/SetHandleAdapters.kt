/*
 * Apollo adapters for the set-handle mutation. VariablesAdapter writes the handle, and DataAdapter
 * reads upiSetHandle through OutcomeAdapter. OutcomeAdapter reads __typename, then for each of
 * four type conditions that matches it rewinds and reads that branch. A success goes through
 * SuccessAdapter and HandleAdapter; the moderation, unavailable and validation errors read an
 * alert through AlertAdapter, which itself reads __typename, rewinds and hands the whole alert
 * object to AlertFieldsAdapter. Every call shown to the two rewinding adapters goes through
 * obj(true), which buffers the object so rewind can return to its start.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError.AlertFieldsAdapter
import com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext

/** Variables and response adapters of the set-handle mutation. */
object SetHandleAdapters {

  object VariablesAdapter : Adapter<removeExclusiveContext> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeExclusiveContext {
      // Variables are only written; reading throws IllegalStateException.
      error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: removeExclusiveContext) {
      writer.name("handle")
      // Writes the handle property as a JSON string under "handle".
      StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }
  }

  object DataAdapter : Adapter<removeExclusiveContext.values> {
    private val RESPONSE_NAMES: List<String> = listOf("upiSetHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeExclusiveContext.values {
      var upiSetHandle: removeExclusiveContext.valueOf? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered because OutcomeAdapter rewinds; a JSON null leaves upiSetHandle null.
          0 -> upiSetHandle = OutcomeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return removeExclusiveContext.values(upiSetHandle = upiSetHandle)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: removeExclusiveContext.values) {
      writer.name("upiSetHandle")
      OutcomeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiSetHandle)
    }
  }

  object OutcomeAdapter : Adapter<removeExclusiveContext.valueOf> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /** Reads __typename, rewinds, then reads the members whose type condition matches. */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeExclusiveContext.valueOf {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename, parsing fails with IllegalStateException.
      checkNotNull(__typename) { "__typename was not found" }
      val variables = customScalarAdapters.variables()
      var success: removeExclusiveContext.AuthFailureError? = null
      // Each condition is checked on its own and the reader is rewound before each read, so every
      // matching branch starts from the beginning of the object; "UPIHandleValidationError", for
      // instance, fills only validation and leaves the other three null.
      if (possibleTypes("UPISetHandleSuccess").evaluate(variables, __typename)) {
        reader.rewind()
        success = SuccessAdapter.fromJson(reader, customScalarAdapters)
      }
      var moderation: removeExclusiveContext.NetworkError? = null
      if (possibleTypes("UPIHandleModerationError").evaluate(variables, __typename)) {
        reader.rewind()
        // readAlert returns null when alert is absent or null, and the let then gives the error a
        // null alert; otherwise the pair becomes the alert's typename and fields.
        moderation = removeExclusiveContext.NetworkError(readAlert(reader, customScalarAdapters)?.let {
          removeExclusiveContext.Alert(it.first, it.second) })
      }
      var unavailable: removeExclusiveContext.ResourceLocationType? = null
      if (possibleTypes("UPIHandleUnavailable").evaluate(variables, __typename)) {
        reader.rewind()
        unavailable = removeExclusiveContext.ResourceLocationType(readAlert(reader, customScalarAdapters)?.let {
          // Same pair, wrapped in this branch's own alert class.
          removeExclusiveContext.Alert1(it.first, it.second) })
      }
      var validation: removeExclusiveContext.JSONException? = null
      if (possibleTypes("UPIHandleValidationError").evaluate(variables, __typename)) {
        reader.rewind()
        validation = removeExclusiveContext.JSONException(readAlert(reader, customScalarAdapters)?.let {
          removeExclusiveContext.Alert2(it.first, it.second) })
      }
      // __typename is kept even when no condition matched, with all four members null.
      return removeExclusiveContext.valueOf(__typename, success, moderation, unavailable, validation)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: removeExclusiveContext.valueOf) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Branch fields are written flat beside __typename, as they were read.
      value.onUPISetHandleSuccess?.let { SuccessAdapter.toJson(writer, customScalarAdapters, it) }
      // The alert is turned back into a typename and fields pair so writeAlert can pass it to
      // AlertAdapter.
      value.onUPIHandleModerationError?.let { writeAlert(writer, customScalarAdapters, it.alert?.let { a -> a.__typename to a.alertFields }) }
      value.onUPIHandleUnavailable?.let { writeAlert(writer, customScalarAdapters, it.alert?.let { a -> a.__typename to a.alertFields }) }
      value.onUPIHandleValidationError?.let { writeAlert(writer, customScalarAdapters, it.alert?.let { a -> a.__typename to a.alertFields }) }
    }

    private fun readAlert(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String, AlertFields>? {
      var alert: Pair<String, AlertFields>? = null
      while (true) {
        // Same loop as the adapters above: unlisted names are skipped and -1 ends it; the one-item
        // list is built anew on each call.
        when (reader.selectName(listOf("alert"))) {
          // Buffered because AlertAdapter rewinds.
          0 -> alert = AlertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return alert
    }

    private fun writeAlert(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, alert: Pair<String, AlertFields>?) {
      writer.name("alert")
      // Writes JSON null when the branch had no alert.
      AlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, alert)
    }
  }

  object SuccessAdapter : Adapter<removeExclusiveContext.AuthFailureError> {
    private val RESPONSE_NAMES: List<String> = listOf("handle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeExclusiveContext.AuthFailureError {
      var handle: removeExclusiveContext.Request? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unbuffered obj(): HandleAdapter never rewinds.
          0 -> handle = HandleAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // handle is required; a missing one throws NullPointerException.
      return removeExclusiveContext.AuthFailureError(handle = handle!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: removeExclusiveContext.AuthFailureError) {
      writer.name("handle")
      HandleAdapter.obj().toJson(writer, customScalarAdapters, value.handle)
    }
  }

  object HandleAdapter : Adapter<removeExclusiveContext.Request> {
    private val RESPONSE_NAMES: List<String> = listOf("fullHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeExclusiveContext.Request {
      var fullHandle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fullHandle = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // fullHandle is required in the same way.
      return removeExclusiveContext.Request(fullHandle = fullHandle!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: removeExclusiveContext.Request) {
      writer.name("fullHandle")
      StringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
  }

  /** The alert object: its __typename and the alertFields fragment read from the same object. */
  object AlertAdapter : Adapter<Pair<String, AlertFields>> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String, AlertFields> {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }
      // Back to the alert object's start, so AlertFieldsAdapter reads the whole object regardless
      // of where __typename stood.
      reader.rewind()
      return __typename to AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Pair<String, AlertFields>) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.first)
      // The fragment's fields are written into the alert object next to __typename.
      AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.second)
    }
  }
}
