/*
 * Converts a profile-switch GraphQL response between JSON and the ExtLogger data classes through a
 * tree of stateless adapter objects. Reading starts at ProfileSwitchDataAdapter, which passes the
 * ngpProfileSwitch object to ProfileSwitchAdapter. That adapter first finds __typename, then
 * rewinds and re-reads the same object through the success or failure adapter whose type condition
 * matches. Those two adapters delegate to the token, profile, user and localized-string adapters.
 * Writing walks the same tree and puts the matched branch's fields into the parent object next to
 * __typename.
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

/**
 * The class has no members of its own, so the adapters are reached as nested objects such as
 * reportOnStartSession.ProfileSwitchAdapter.
 */
class reportOnStartSession {

    /**
     * Top-level adapter for the response data, which has the single field ngpProfileSwitch; a JSON
     * null there gives a Data whose ngpProfileSwitch is null.
     */
    object ProfileSwitchDataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.Data> {
        /**
         * selectName returns the index of the matched name in this list, and the when branches in
         * read are keyed on those indexes, so the order here and the branch numbers must change
         * together.
         */
        private val names = listOf("ngpProfileSwitch")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.Data {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.Data) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.Data) {
            writer.name("ngpProfileSwitch")
            // Uses the same obj(true).nullable() chain as read, so a null ngpProfileSwitch is
            // written as JSON null and a written object can be read back the same way.
            ProfileSwitchAdapter.obj(true).nullable().toJson(writer, adapters, value.ngpProfileSwitch())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.Data {
            var _profileSwitch: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfileSwitch? = null
            // selectName skips fields not in names and returns -1 once the object has no more
            // fields, and the else branch then ends the loop.
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the nested object so that ProfileSwitchAdapter.read can
                    // rewind it; without buffering those rewind calls could not return to the
                    // start.
                    0 -> _profileSwitch = ProfileSwitchAdapter.obj(true).nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            // If ngpProfileSwitch never appears, _profileSwitch stays null and the result carries
            // null rather than failing.
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.Data(
                    _profileSwitch
            )
        }
    }

    /**
     * Handles the polymorphic ngpProfileSwitch object: a __typename string plus at most one
     * fragment, because each type condition names a single distinct type.
     */
    object ProfileSwitchAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfileSwitch> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfileSwitch {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfileSwitch) {
            write(writer, adapters, value)
        }

        /**
         * The fragment fields go straight into the current object with no field name of their own,
         * giving the flat shape that read expects after rewinding.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfileSwitch) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.typename())
            if (value.success() != null) {
                // Only non-null branches are written; if both are null, the object contains
                // __typename alone.
                ProfileSwitchSuccessAdapter.write(writer, adapters, value.success()!!)
            }
            if (value.failure() != null) {
                ProfileSwitchFailureAdapter.write(writer, adapters, value.failure()!!)
            }

        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfileSwitch {

            var _typename: String? = null
            // Only __typename is collected in this pass, and every other field is skipped until
            // the object ends.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _typename = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }

            // A missing __typename is fatal because the fragment choice below depends on it.
            if (_typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            // Re-read the same object for each concrete type the typename matches
            reader.rewind()
            // Example: for the typename NGPProfileSwitchSuccess this read runs and the failure
            // check below is false, giving (typename, success, null); for a typename matching
            // neither name, both fragments are null.
            val success = if (possibleTypes("NGPProfileSwitchSuccess").evaluate(adapters.variables(), _typename)) com.netflix.nfgsdk.internal.graphql.data.c.reportOnStartSession.ProfileSwitchSuccessAdapter.read(reader, adapters) else null
            // A second rewind is needed because the success read, when it ran, consumed the object
            // to its end.
            reader.rewind()
            val failure = if (possibleTypes("NGPProfileSwitchFailure").evaluate(adapters.variables(), _typename)) ProfileSwitchFailureAdapter.read(reader, adapters) else null

            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfileSwitch(
                    _typename,
                    success,
                    failure
            )
        }
    }

    /**
     * Reads the failure fragment from the rewound shared object; selectName skips __typename and
     * any other fields not in names.
     */
    object ProfileSwitchFailureAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.OnNGPProfileSwitchFailure> {
        private val names = listOf("reason", "localizedString")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.OnNGPProfileSwitchFailure {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.OnNGPProfileSwitchFailure) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.OnNGPProfileSwitchFailure) {
            writer.name("reason")
            // The reason is written with NoConnectionError.AuthFailureError, while read takes it
            // with NoConnectionError.NetworkError, so those two calls must stay a matching pair
            // for a written value to read back.
            com.netflix.nfgsdk.internal.graphql.data.e.a.NoConnectionError.AuthFailureError(writer, adapters, value.reason())
            writer.name("localizedString")
            LocalizedStringAdapter.obj().nullable().toJson(writer, adapters, value.localizedString())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.OnNGPProfileSwitchFailure {
            var _reason: com.netflix.nfgsdk.internal.graphql.data.e.ProfileSwitchFailureReason? = null
            var _localizedString: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.LocalizedString? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _reason = com.netflix.nfgsdk.internal.graphql.data.e.a.NoConnectionError.NetworkError(reader, adapters)
                    1 -> _localizedString = LocalizedStringAdapter.obj().nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            // reason is required, so if it was absent, _reason!! throws NullPointerException;
            // localizedString may stay null.
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.OnNGPProfileSwitchFailure(
                    _reason!!,
                    _localizedString
            )
        }
    }

    /**
     * Wraps a single nullable string: a missing value field and a JSON null both produce
     * LocalizedString(null).
     */
    object LocalizedStringAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.LocalizedString> {
        private val names = listOf("value")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.LocalizedString {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.LocalizedString) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.LocalizedString) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, adapters, value.value())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.LocalizedString {
            var _value: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    // NullableStringAdapter accepts JSON null, unlike the StringAdapter used for
                    // required strings elsewhere in this file.
                    0 -> _value = NullableStringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.LocalizedString(
                    _value
            )
        }
    }

    /**
     * Reads the success fragment: accessToken and ngpProfile are required objects, while
     * ngpAuthenticatedUser may be null or absent.
     */
    object ProfileSwitchSuccessAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.OnNGPProfileSwitchSuccess> {
        private val names = listOf("accessToken", "ngpProfile", "ngpAuthenticatedUser")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.OnNGPProfileSwitchSuccess {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.OnNGPProfileSwitchSuccess) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.OnNGPProfileSwitchSuccess) {
            writer.name("accessToken")
            // Plain obj() without buffering is enough here because none of these nested adapters
            // rewinds its reader.
            AccessTokenAdapter.obj().toJson(writer, adapters, value.accessToken())
            writer.name("ngpProfile")
            ProfileAdapter.obj().toJson(writer, adapters, value.ngpProfile())
            writer.name("ngpAuthenticatedUser")
            AuthenticatedUserAdapter.obj().nullable().toJson(writer, adapters, value.ngpAuthenticatedUser())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.OnNGPProfileSwitchSuccess {
            var _accessToken: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.AccessToken? = null
            var _profile: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfile? = null
            var _authenticatedUser: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpAuthenticatedUser? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _accessToken = AccessTokenAdapter.obj().fromJson(reader, adapters)
                    1 -> _profile = ProfileAdapter.obj().fromJson(reader, adapters)
                    2 -> _authenticatedUser = AuthenticatedUserAdapter.obj().nullable().fromJson(reader, adapters)
                    else -> break
                }
            }
            // A missing accessToken or ngpProfile fails here with a NullPointerException from !!.
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.OnNGPProfileSwitchSuccess(
                    _accessToken!!,
                    _profile!!,
                    _authenticatedUser
            )
        }
    }

    /**
     * The token is required: StringAdapter does not accept JSON null, and an absent field fails at
     * _token!!.
     */
    object AccessTokenAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.AccessToken> {
        private val names = listOf("token")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.AccessToken {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.AccessToken) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.AccessToken) {
            writer.name("token")
            StringAdapter.toJson(writer, adapters, value.token())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.AccessToken {
            var _token: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _token = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // An absent token field leaves _token null, so !! throws before an AccessToken is
            // built.
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.AccessToken(
                    _token!!
            )
        }
    }

    /**
     * Both id and loggingId are required strings, so a profile is built only when both appear, in
     * either order.
     */
    object ProfileAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfile> {
        private val names = listOf("id", "loggingId")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfile {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfile) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfile) {
            writer.name("id")
            StringAdapter.toJson(writer, adapters, value.id())
            writer.name("loggingId")
            StringAdapter.toJson(writer, adapters, value.loggingId())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfile {
            var _id: String? = null
            var _loggingId: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _id = StringAdapter.fromJson(reader, adapters)
                    1 -> _loggingId = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // If either field was absent, the matching !! throws NullPointerException.
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpProfile(
                    _id!!,
                    _loggingId!!
            )
        }
    }

    /**
     * Carries only the user's id; the user object as a whole is optional in the success fragment,
     * but when it is present its id is required.
     */
    object AuthenticatedUserAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpAuthenticatedUser> {
        private val names = listOf("id")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpAuthenticatedUser {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpAuthenticatedUser) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpAuthenticatedUser) {
            writer.name("id")
            StringAdapter.toJson(writer, adapters, value.id())
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpAuthenticatedUser {
            var _id: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> _id = StringAdapter.fromJson(reader, adapters)
                    else -> break
                }
            }
            // An absent id fails at !!, which makes the whole success fragment read fail.
            return com.netflix.nfgsdk.internal.graphql.data.ExtLogger.NgpAuthenticatedUser(
                    _id!!
            )

        }
    }
}
