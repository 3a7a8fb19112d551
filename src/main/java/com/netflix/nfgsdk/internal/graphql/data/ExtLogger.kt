/*
 * Defines a GraphQL mutation for the Apollo client that asks the server to switch to a target
 * profile, given its GUID and an optional access PIN, plus the immutable types its response is
 * parsed into. Apollo builds the request from document(), name() and serializeVariables(), and
 * reads the response through adapter() into a Data tree. The ngpProfileSwitch result carries
 * __typename and two nullable fragments, one for success (token, profile, user) and one for
 * failure (reason, localized message). Every value class defines equals and hashCode over all of
 * its fields, so response trees can be compared by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.d.e.CharPermutation
import com.netflix.nfgsdk.internal.graphql.data.c.dumpSession
import com.netflix.nfgsdk.internal.graphql.data.c.reportOnStartSession
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.e.MutationType

/**
 * The two constructor values fill the $profileGuid (ID!, required) and $profileAccessPin (String,
 * nullable) variables declared in document().
 */
class ExtLogger(
    private val profileGuid: String,
    private val profileAccessPin: String?,
) : Mutation<ExtLogger.Data> {
    fun guid(): String {
        return profileGuid
    }

    fun accessPin(): String? {
        return profileAccessPin
    }

    /**
     * The selection set here must match what the adapter from adapter() reads and what rootField()
     * lists, so a field added or removed in this text needs the same change in both places.
     */
    override fun document(): String {
        return "mutation ProfileSwitch(\$profileGuid: ID!, \$profileAccessPin: String) { ngpProfileSwitch(targetProfileGuid: \$profileGuid, profileAccessPin: \$profileAccessPin) { __typename ... on NGPProfileSwitchSuccess { accessToken { token } ngpProfile { id loggingId } ngpAuthenticatedUser { id } } ... on NGPProfileSwitchFailure { reason localizedString { value } } } }"
    }

    override fun name(): String {
        return "ProfileSwitch"
    }

    override fun id(): String {
        return ""
    }

    /**
     * obj() wraps the data adapter as an object adapter, and Apollo reads the response's data
     * object through it to build a Data.
     */
    override fun adapter(): Adapter<Data> {
        return reportOnStartSession.ProfileSwitchDataAdapter.obj()
    }

    /**
     * The field name comes from decode(), and its second argument is worked out from the device:
     * getPressedStateDuration() is shifted right by 16 and then 1 is added, so a 64 ms duration
     * gives 0 + 1 = 1. intern() returns the canonical instance of the decoded name, and the field
     * is typed with the mutation root type and given the selections from
     * d.ExtLogger.profileSwitch.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder((decode(
            "",
            (ViewConfiguration.getPressedStateDuration() shr 16) + 1
        ) as java.lang.String).intern(), MutationType.type)
            .selections(com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.profileSwitch)
            .build()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Writing the variables is handed to dumpSession.NetworkError, which gets the writer, the
        // scalar adapters and this mutation instance.
        dumpSession.NetworkError(writer, customScalarAdapters, this)
    }

    /**
     * Two mutations are equal only when both the GUID and the PIN match by value, and two null
     * PINs count as equal.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExtLogger) {
            return false
        }
        if (profileGuid != other.profileGuid) {
            return false
        }
        return if (profileAccessPin != other.profileAccessPin) {
            false
        } else true
    }

    /**
     * The GUID hash is multiplied by 31 and the PIN hash is added, with a null PIN counting as 0.
     * For example, GUID "a" with no PIN gives 97 * 31 + 0 = 3007. Equal objects always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = profileGuid.hashCode() * 31
        val hashCode = profileAccessPin?.hashCode() ?: 0
        return result + hashCode
    }

    /**
     * The output prints both variables, the PIN included, under the label ProfileSwitchMutation
     * rather than the class name.
     */
    override fun toString(): String {
        return "ProfileSwitchMutation(profileGuid=$profileGuid, profileAccessPin=$profileAccessPin)"
    }

    /**
     * Holds the ngpProfileSwitch root field of the response, which is null when the server returns
     * null for it.
     */
    class Data(private val value: NgpProfileSwitch?) : Mutation.Data {
        fun ngpProfileSwitch(): NgpProfileSwitch? {
            return value
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return if (other !is Data) {
                false
            } else other.value == value
        }

        /**
         * A null root field hashes to 0.
         */
        override fun hashCode(): Int {
            val result = value?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "Data(ngpProfileSwitch=" + value + ")"
        }
    }

    /**
     * __typename names the union member the server sent back. Callers tell the outcome apart by
     * checking which of success() and failure() is non-null.
     */
    class NgpProfileSwitch(
        private val __typename: String,
        private val onSuccess: OnNGPProfileSwitchSuccess?,
        private val onFailure: OnNGPProfileSwitchFailure?,
    ) {
        fun typename(): String {
            return __typename
        }

        fun success(): OnNGPProfileSwitchSuccess? {
            return onSuccess
        }

        fun failure(): OnNGPProfileSwitchFailure? {
            return onFailure
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NgpProfileSwitch) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            return if (onSuccess != other.onSuccess) {
                false
            } else onFailure == other.onFailure
        }

        /**
         * The three fields are folded with the usual multiply-by-31 chain, and null fragments
         * count as 0, so the hash is ((typename * 31) + success) * 31 + failure.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode() * 31
            val hashCode = onSuccess?.hashCode() ?: 0
            result = (result + hashCode) * 31
            val hashCode2 = onFailure?.hashCode() ?: 0
            return result + hashCode2
        }

        override fun toString(): String {
            return "NgpProfileSwitch(__typename=" + __typename + ", onNGPProfileSwitchSuccess=" + onSuccess + ", onNGPProfileSwitchFailure=" + onFailure + ")"
        }
    }

    /**
     * The access token and the profile are required and the authenticated user is nullable, which
     * mirrors the nullability the adapter gives these fields.
     */
    class OnNGPProfileSwitchSuccess(
        private val accessTokenValue: AccessToken,
        private val ngpProfileValue: NgpProfile,
        private val ngpAuthenticatedUserValue: NgpAuthenticatedUser?,
    ) {
        fun accessToken(): AccessToken {
            return accessTokenValue
        }

        fun ngpProfile(): NgpProfile {
            return ngpProfileValue
        }

        fun ngpAuthenticatedUser(): NgpAuthenticatedUser? {
            return ngpAuthenticatedUserValue
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnNGPProfileSwitchSuccess) {
                return false
            }
            if (accessTokenValue != other.accessTokenValue) {
                return false
            }
            if (ngpProfileValue != other.ngpProfileValue) {
                return false
            }
            return if (ngpAuthenticatedUserValue != other.ngpAuthenticatedUserValue) {
                false
            } else true
        }

        override fun hashCode(): Int {
            // The token and profile hashes are chained with 31 before the user hash is added, and
            // a missing user counts as 0.
            var result = (accessTokenValue.hashCode() * 31 + ngpProfileValue.hashCode()) * 31
            val hashCode2 = ngpAuthenticatedUserValue?.hashCode() ?: 0
            return result + hashCode2
        }

        override fun toString(): String {
            return "OnNGPProfileSwitchSuccess(accessToken=" + accessTokenValue + ", ngpProfile=" + ngpProfileValue + ", ngpAuthenticatedUser=" + ngpAuthenticatedUserValue + ")"
        }
    }

    /**
     * Wraps the token string from the accessToken selection.
     */
    class AccessToken(
        private val tokenValue: String,
    ) {
        fun token(): String {
            return tokenValue
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AccessToken) {
                return false
            }
            return if (tokenValue != other.tokenValue) {
                false
            } else true
        }

        override fun hashCode(): Int {
            var result: Int = tokenValue.hashCode()
            return result
        }

        /**
         * The output prints the raw token value.
         */
        override fun toString(): String {
            return "AccessToken(token=" + tokenValue + ")"
        }
    }

    /**
     * Carries the profile id and its separate loggingId, both required.
     */
    class NgpProfile(
        private val idValue: String,
        private val loggingIdValue: String,
    ) {
        fun id(): String {
            return idValue
        }

        fun loggingId(): String {
            return loggingIdValue
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NgpProfile) {
                return false
            }
            if (idValue != other.idValue) {
                return false
            }
            return if (loggingIdValue != other.loggingIdValue) {
                false
            } else true
        }

        /**
         * The hash is id hash * 31 + loggingId hash. For id "a" and loggingId "b" that is 97 * 31
         * + 98 = 3105.
         */
        override fun hashCode(): Int {
            var result: Int = idValue.hashCode()
            return result * 31 + loggingIdValue.hashCode()
        }

        override fun toString(): String {
            return "NgpProfile(id=" + idValue + ", loggingId=" + loggingIdValue + ")"
        }
    }

    /**
     * Holds only the id of the authenticated user on a successful switch.
     */
    class NgpAuthenticatedUser(
        private val idValue: String,
    ) {
        fun id(): String {
            return idValue
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NgpAuthenticatedUser) {
                return false
            }
            return if (idValue != other.idValue) {
                false
            } else true
        }

        override fun hashCode(): Int {
            var result: Int = idValue.hashCode()
            return result
        }

        override fun toString(): String {
            return "NgpAuthenticatedUser(id=" + idValue + ")"
        }
    }

    /**
     * reason is a required ProfileSwitchFailureReason enum value, and the localized message that
     * goes with it may be absent.
     */
    class OnNGPProfileSwitchFailure(
        private val reasonValue: ProfileSwitchFailureReason,
        private val localizedStringValue: LocalizedString?,
    ) {
        fun reason(): ProfileSwitchFailureReason {
            return reasonValue
        }

        fun localizedString(): LocalizedString? {
            return localizedStringValue
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is OnNGPProfileSwitchFailure) {
                return false
            }
            if (reasonValue != other.reasonValue) {
                return false
            }
            return if (localizedStringValue != other.localizedStringValue) {
                false
            } else true
        }

        /**
         * The hash is reason hash * 31 + message hash, and a null message counts as 0.
         */
        override fun hashCode(): Int {
            var result: Int = reasonValue.hashCode()
            val hashCode = localizedStringValue?.hashCode() ?: 0
            return result * 31 + hashCode
        }

        override fun toString(): String {
            return "OnNGPProfileSwitchFailure(reason=" + reasonValue + ", localizedString=" + localizedStringValue + ")"
        }
    }

    /**
     * Both this wrapper and the value inside it can be null, so a caller has to check both before
     * showing a message.
     */
    class LocalizedString(
        private val stringValue: String?,
    ) {
        fun value(): String? {
            return stringValue
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LocalizedString) {
                return false
            }
            return if (stringValue != other.stringValue) {
                false
            } else true
        }

        override fun hashCode(): Int {
            val result = stringValue?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "LocalizedString(value=" + stringValue + ")"
        }
    }

    /**
     * decode() keeps its loop position in shared static fields on CharPermutation, which is why
     * the whole routine runs while holding CharPermutation.LOCK. Without the lock, two concurrent
     * calls would overwrite each other's index and counter.
     */
    companion object {
        /**
         * This key is used twice: once as the permutation seed passed to permute() and once as the
         * multiplier in the per-character mix.
         */
        private const val k = 7702807575186607837L

        // Decodes an obfuscated string literal; the first four chars of the decoded buffer are a header.
        private fun decode(s: String?, i: Int): String =
            synchronized(CharPermutation.LOCK) {
                val charArray = s?.toCharArray()
                // permute() rearranges the input characters using the key and the caller's
                // integer, and the loop below works on the array it returns.
                val decoded = CharPermutation.permute(k, charArray, i)
                CharPermutation.index = 4
                while (CharPermutation.index < decoded.size) {
                    // counter is the position relative to the first payload character. At index 4
                    // it is 0, so the key term vanishes and that character is XORed only with
                    // decoded[0].
                    CharPermutation.counter = CharPermutation.index - 4
                    // Each payload character is XORed with header character index % 4, cycling
                    // through positions 0 to 3, and then with counter * k. The Long product may
                    // overflow and wrap. Only the low 16 bits survive toInt().toChar().
                    decoded[CharPermutation.index] =
                        ((decoded[CharPermutation.index].code xor decoded[CharPermutation.index % 4].code).toLong() xor (CharPermutation.counter * k)).toInt().toChar()
                    CharPermutation.index++
                }
                // The returned string runs from index 4 to the end of the array, so the four
                // header characters are dropped.
                decoded.concatToString(endIndex = decoded.lastIndex + 1, startIndex = 4)
            }
    }
}
