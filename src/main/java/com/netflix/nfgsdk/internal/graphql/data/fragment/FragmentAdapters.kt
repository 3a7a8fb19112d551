package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object FragmentAdapters {
  object OwnerAdapter : Adapter<JSONException> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        JSONException {
      var ownerGuid: String? = null
      var profiles: List<JSONException.AuthFailureError>? = null
      // Reads keys until selectName returns an index outside the when branches. Indices follow
      // NAMES order: 0 is ownerGuid, 1 is profiles.
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> ownerGuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // A buffered obj adapter lets ProfileAdapter rewind and re-read each profile object.
          1 -> profiles = ProfileAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws NullPointerException if either key was absent from the object.
      return JSONException(ownerGuid!!, profiles!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: JSONException,
    ) {
      // Keys are written in NAMES order, so a round trip reads them back in the same order.
      writer.name("ownerGuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      writer.name("profiles")
      ProfileAdapter.obj(true).list().toJson(writer, customScalarAdapters,
          value.AuthFailureError())
    }

    /**
     * Reordering this list changes the indices the when branches depend on.
     */
    private val NAMES: List<String> = listOf("ownerGuid", "profiles")
  }

  object ProfileAdapter : Adapter<JSONException.AuthFailureError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        JSONException.AuthFailureError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException if the object lacked __typename.
      check(__typename != null) {
        "__typename was not found"
      }

      // Rewind so the fragment adapter reads the same object from its start.
      reader.rewind()
      val profileFragment = send.NoConnectionError.JSONException.JSONException(reader, customScalarAdapters)
      return JSONException.AuthFailureError(__typename, profileFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: JSONException.AuthFailureError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.values())
      // Fragment fields go into the same object right after __typename.
      send.NoConnectionError.JSONException.NetworkError(writer, customScalarAdapters,
          value.AuthFailureError())
    }

    private val NAMES: List<String> = listOf("__typename")
  }
}
