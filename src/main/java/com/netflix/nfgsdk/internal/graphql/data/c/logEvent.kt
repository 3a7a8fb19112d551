/*
 * Converts the data of the SSO login mutation response between JSON and its Kotlin model classes,
 * with one stateless Apollo adapter per nested object. Reading runs top-down: NgpSsoLoginAdapter
 * reads the ngpSSOLogin field through LoginResultAdapter, which uses __typename to choose
 * AccountAdapter for a success or RequestAdapter for a failure. AccountAdapter passes the account
 * object to ErrorAdapter, which hands its other fields to a shared fragment adapter, and
 * RequestAdapter uses ValueAdapter for the message. Any object whose adapter calls rewind must be
 * wrapped with obj(true) so that it is buffered first.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.e.SSOLoginFailureCause as FailureCause
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.NgpSSOLogin as NgpSsoLoginResult
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.Account as Account
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.OnNGPSSOLoginFailure as LoginFailure
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.OnNGPSSOLoginSuccess as LoginSuccess
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.LocalizedString as LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation.Data as NgpSsoLoginData

object logEvent {

    /**
     * Entry adapter for the whole data object; a null or absent ngpSSOLogin leaves the result
     * field null.
     */
    object NgpSsoLoginAdapter : Adapter<NgpSsoLoginData> {
        /**
         * selectName returns the index of a matching key in this list, skips keys not in it, and
         * returns -1 at the end of the object, which breaks the loop.
         */
        private val names = listOf("ngpSSOLogin")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NgpSsoLoginData {
            var ngpSSOLogin: NgpSsoLoginResult? = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the nested object, because LoginResultAdapter rewinds the
                    // reader and reads it more than once.
                    0 -> ngpSSOLogin = LoginResultAdapter.obj(true).nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            return NgpSsoLoginData(ngpSSOLogin)
        }

        /**
         * Writes only the field itself, because the enclosing obj wrapper opens and closes the
         * JSON object.
         */
        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, values: NgpSsoLoginData) {
            writer.name("ngpSSOLogin")
            LoginResultAdapter.obj(true).nullable().toJson(writer, adapters, values.ngpSSOLogin)
        }
    }

    object LoginResultAdapter : Adapter<NgpSsoLoginResult> {
        private val names = listOf("__typename")
        /**
         * The first pass reads only __typename, and later passes read the same buffered object
         * again for each result type it can match.
         */
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NgpSsoLoginResult {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // A result without __typename cannot be matched to a type, so reading fails here with
            // an IllegalStateException.
            check(__typename != null) { "__typename was not found" }
            // The object is read again for each concrete result type it may match.
            reader.rewind()
            var success: LoginSuccess? = null
            // evaluate is true only when __typename is among the listed types. For example,
            // "NGPSSOLoginFailure" leaves success null and fills only failure.
            if (possibleTypes("NGPSSOLoginSuccess").evaluate(adapters.variables(), __typename)) {
                success = AccountAdapter.fromJson(reader, adapters)
            }
            // Rewinds again, because the success pass may have moved the reader to the end of the
            // object.
            reader.rewind()
            var failure: LoginFailure? = null
            if (possibleTypes("NGPSSOLoginFailure").evaluate(adapters.variables(), __typename)) {
                failure = RequestAdapter.fromJson(reader, adapters)
            }
            return NgpSsoLoginResult(
                    __typename,
                    success,
                    failure
            )
        }

        /**
         * Writes the matched branch's fields into the same JSON object after __typename. A null
         * branch writes nothing.
         */
        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, values: NgpSsoLoginResult) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, values.__typename)
            val success = values.onNGPSSOLoginSuccess
            if (success != null) {
                AccountAdapter.toJson(writer, adapters, success)
            }
            val failure = values.onNGPSSOLoginFailure
            if (failure != null) {
                RequestAdapter.toJson(writer, adapters, failure)
            }
        }
    }

    object AccountAdapter : Adapter<LoginSuccess> {
        private val names = listOf("account")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LoginSuccess {
            var account: Account? = null
            while (true) {
                when (reader.selectName(names)) {
                    // Buffered because ErrorAdapter rewinds the account object after reading
                    // __typename.
                    0 -> account = ErrorAdapter.obj(true).fromJson(reader, adapters)
                    else -> break
                }
            }
            // A response without an account field throws a NullPointerException here.
            return LoginSuccess(
                    account!!
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, values: LoginSuccess) {
            writer.name("account")
            ErrorAdapter.obj(true).toJson(writer, adapters, values.account)
        }
    }

    /**
     * Reads the account object in two passes: first __typename, then the fragment fields after a
     * rewind.
     */
    object ErrorAdapter : Adapter<Account> {
        private val names = listOf("__typename")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Account {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            check(__typename != null) { "__typename was not found" }
            reader.rewind()
            // The fragment adapter reads the rewound object from its start, so it sees every
            // field, including __typename.
            val fragment = com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters.OwnerAdapter.fromJson(reader, adapters)
            return Account(
                    __typename,
                    fragment
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, values: Account) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, values.__typename)
            // The fragment's fields are written into the same object right after __typename.
            com.netflix.nfgsdk.internal.graphql.data.fragment.FragmentAdapters.OwnerAdapter.toJson(writer, adapters, values.accountFields)
        }
    }

    /**
     * Reads the failure branch. The cause is required, and the localized string may be null.
     */
    object RequestAdapter : Adapter<LoginFailure> {

        private val names = listOf("cause", "localizedString")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LoginFailure {
            var cause: FailureCause? = null
            var localizedString: LocalizedString? = null
            while (true) {
                when (reader.selectName(names)) {
                    // The cause value is decoded by this helper, which takes the reader and the
                    // custom scalar adapters.
                    0 -> cause = com.netflix.nfgsdk.internal.graphql.data.e.a.ServerError.AuthFailureError.JSONException(reader, adapters)
                    // Not buffered, because ValueAdapter reads its object only once.
                    1 -> localizedString = ValueAdapter.obj().nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            // A failure without a cause field throws a NullPointerException here.
            return LoginFailure(cause!!, localizedString)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, values: LoginFailure) {
            writer.name("cause")
            // The cause is always written, and the localizedString field below is written even
            // when its value is null.
            com.netflix.nfgsdk.internal.graphql.data.e.a.ServerError.AuthFailureError.NetworkError(writer, adapters, values.cause)
            writer.name("localizedString")
            ValueAdapter.obj().nullable().toJson(writer, adapters, values.localizedString)
        }
    }

    object ValueAdapter : Adapter<LocalizedString> {

        private val names = listOf("value")

        /**
         * A missing or null value field yields a LocalizedString holding null.
         */
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LocalizedString {
            var value: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            return LocalizedString(value)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, values: LocalizedString) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, adapters, values.value)
        }
    }
}
