/*
 * Converts account owner JSON into AccountFields and back. OwnerAdapter reads ownerGuid and a list
 * of profiles, passing each profile object to ProfileAdapter. ProfileAdapter first scans the
 * object for __typename, then rewinds the reader and hands the same object to
 * ProfileResponseAdapter.ProfileAdapter, which builds profileFields. Writing follows the same path
 * in reverse, field by field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object FragmentAdapters {
  object OwnerAdapter : Adapter<AccountFields> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AccountFields {
      var ownerGuid: String? = null
      var profiles: List<AccountFields.Profile>? = null
      while (true) {
        // Each known name fills the variable at its position in NAMES; any result outside those
        // indices ends the loop.
        when (reader.selectName(NAMES)) {
          0 -> ownerGuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each profile object, which is what lets ProfileAdapter rewind inside
          // it.
          1 -> profiles = ProfileAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If ownerGuid or profiles is absent, its variable stays null and the !! throws a
      // NullPointerException.
      return AccountFields(ownerGuid!!, profiles!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AccountFields,
    ) {
      writer.name("ownerGuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
      writer.name("profiles")
      ProfileAdapter.obj(true).list().toJson(writer, customScalarAdapters,
          value.profiles)
    }

    private val NAMES: List<String> = listOf("ownerGuid", "profiles")
  }

  object ProfileAdapter : Adapter<AccountFields.Profile> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AccountFields.Profile {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A profile without __typename fails here with an IllegalStateException, before the fragment
      // adapter reads anything.
      check(__typename != null) {
        "__typename was not found"
      }

      // Rewind so the fragment adapter reads the same object from its start.
      reader.rewind()
      // The fragment adapter reads the whole object again, __typename included.
      val profileFragment = ProfileResponseAdapter.ProfileAdapter.fromJson(reader, customScalarAdapters)
      return AccountFields.Profile(__typename, profileFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AccountFields.Profile,
    ) {
      // __typename is written first, and the fragment adapter then writes its fields after it.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProfileResponseAdapter.ProfileAdapter.toJson(writer, customScalarAdapters,
          value.profileFields)
    }

    private val NAMES: List<String> = listOf("__typename")
  }
}
