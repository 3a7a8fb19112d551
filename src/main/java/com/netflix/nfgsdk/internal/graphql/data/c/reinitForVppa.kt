/*
 * Converts a login response between JSON and the ParseError model types, with one Apollo adapter
 * object for each nesting level. NgpLoginAdapter reads the optional ngpLogin object through
 * ValuesAdapter, which picks a branch from __typename. A LoginSuccess object goes through
 * ParseError2Adapter and NetworkErrorAdapter down to the account fragment, and a LoginFailure
 * object goes through ValueAdapter. Objects that are read more than once are wrapped with
 * obj(true), which buffers them so reader.rewind() can return to their start.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.ParseError

object reinitForVppa {
  /**
   * Reads fields straight from the current object without opening it, so the caller must already
   * be inside the object that holds ngpLogin.
   */
  object NgpLoginAdapter : com.apollographql.apollo3.api.Adapter<ParseError.JSONException> {
    private val names: List<String> = listOf(
      "ngpLogin",
    )

    public override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ParseError.JSONException {
      var ngpLogin: com.netflix.nfgsdk.internal.graphql.data.ParseError.values? = null
      while (true) {
        // selectName gives the index of a listed name, so 0 means ngpLogin, and any other result
        // ends the loop; if ngpLogin never appears, the field stays null.
        when (reader.selectName(names)) {
          // obj(true) buffers the nested object, which lets ValuesAdapter rewind it, and
          // nullable() turns a JSON null into a null field instead of failing.
          0 -> ngpLogin = ValuesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.ParseError.JSONException(ngpLogin)
    }

    public override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.ParseError.JSONException) {
      writer.name("ngpLogin")
      // A null ngpLogin is still written, as a JSON null through nullable(), so the name written
      // above always gets a value.
      ValuesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLogin)
    }
  }

  /**
   * Reads a login result whose concrete type is known only from __typename; since __typename can
   * equal only one of LoginSuccess and LoginFailure, at most one branch field ends up non-null.
   */
  object ValuesAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.ParseError.values> {
    private val names: List<String> = listOf(
      "__typename",
    )

    public override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ParseError.values {
      var __typename: String? = null
      // This first pass looks only for __typename; other fields are passed over here and read
      // again after the rewind.
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename no branch can be chosen, so parsing stops here with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each type condition reads the same object again from its start
      reader.rewind()
      var onLoginSuccess: com.netflix.nfgsdk.internal.graphql.data.ParseError.ParseError_2? =
          null
      // Example: with __typename "LoginFailure" this test is false, onLoginSuccess stays null, and
      // only the LoginFailure branch below is read.
      if (possibleTypes("LoginSuccess").evaluate(customScalarAdapters.variables(),
          __typename)) {
        onLoginSuccess = ParseError2Adapter.fromJson(reader, customScalarAdapters)
      }

      // The reader is rewound again because the first branch may have moved it past fields that
      // the second branch needs.
      reader.rewind()
      var onLoginFailure: com.netflix.nfgsdk.internal.graphql.data.ParseError.valueOf? = null
      if (possibleTypes("LoginFailure").evaluate(customScalarAdapters.variables(),
          __typename)) {
        onLoginFailure = ValueAdapter.fromJson(reader, customScalarAdapters)
      }

      return com.netflix.nfgsdk.internal.graphql.data.ParseError.values(
          __typename,
          onLoginSuccess,
          onLoginFailure
      )
    }

    public override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.ParseError.values) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Branch fields are written into the same object right after __typename, with no extra
      // nesting, which mirrors how fromJson read them from that object.
      if (value.onLoginSuccess != null) {
        ParseError2Adapter.toJson(writer, customScalarAdapters, value.onLoginSuccess!!)
      }
      if (value.onLoginFailure != null) {
        ValueAdapter.toJson(writer, customScalarAdapters, value.onLoginFailure!!)
      }
    }
  }

  /**
   * Reads the fields of a LoginSuccess object; account is required, so if it is missing, the !!
   * below throws a NullPointerException.
   */
  object ParseError2Adapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.ParseError.ParseError_2> {
    private val names: List<String> = listOf(
      "account",
    )

    public override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ParseError.ParseError_2 {
      var account: com.netflix.nfgsdk.internal.graphql.data.ParseError.NetworkError? = null
      while (true) {
        when (reader.selectName(names)) {
          // obj(true) buffers the account object because NetworkErrorAdapter rewinds it after
          // reading __typename.
          0 -> account = NetworkErrorAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.ParseError.ParseError_2(account!!)
    }

    public override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.ParseError.ParseError_2) {
      writer.name("account")
      NetworkErrorAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)
    }
  }

  /**
   * Reads an account object in two passes: first __typename, then the whole object again for the
   * fragment.
   */
  object NetworkErrorAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.ParseError.NetworkError> {
    private val names: List<String> = listOf(
      "__typename",
    )

    public override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ParseError.NetworkError {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> __typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // The fragment adapter gets the rewound reader, so it sees every field of the account
      // object, including __typename; its result is stored next to __typename and written back
      // from value.accountFields.
      val nGPAccountFragment =
          com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters.OwnerAdapter.fromJson(reader, customScalarAdapters)

      return com.netflix.nfgsdk.internal.graphql.data.ParseError.NetworkError(__typename,
          nGPAccountFragment)
    }

    public override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.ParseError.NetworkError) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object as __typename, so the output stays one flat
      // account object.
      com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters.OwnerAdapter.toJson(writer, customScalarAdapters, value.accountFields)
    }
  }

  /**
   * Reads a LoginFailure object after ValuesAdapter has rewound it, so __typename is met again
   * here; both cause and __typename are required, and a missing one throws a NullPointerException
   * at the !!.
   */
  object ValueAdapter : com.apollographql.apollo3.api.Adapter<com.netflix.nfgsdk.internal.graphql.data.ParseError.valueOf> {
    private val names: List<String> = listOf(
      "cause",
      "__typename",
    )

    public override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ParseError.valueOf {
      var cause: com.netflix.nfgsdk.internal.graphql.data.e.LoginFailureCause? = null
      var __typename: String? = null
      while (true) {
        when (reader.selectName(names)) {
          // cause is decoded by AuthFailureError.JSONException and encoded by
          // AuthFailureError.AuthFailureError, a function pair used in place of an adapter object.
          0 -> cause =
              com.netflix.nfgsdk.internal.graphql.data.e.a.values.AuthFailureError.JSONException(reader, customScalarAdapters)
          1 -> __typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.ParseError.valueOf(cause!!,
          __typename!!)
    }

    public override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: com.netflix.nfgsdk.internal.graphql.data.ParseError.valueOf) {
      // The write order is cause then __typename, the same order as in names.
      writer.name("cause")
      com.netflix.nfgsdk.internal.graphql.data.e.a.values.AuthFailureError.AuthFailureError(writer,
          customScalarAdapters, value.cause)
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
