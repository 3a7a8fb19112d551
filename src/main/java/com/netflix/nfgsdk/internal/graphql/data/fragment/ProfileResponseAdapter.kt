/*
 * Converts the JSON of a profile fragment to and from ProfileFields values, with one Apollo
 * Adapter object for each nested selection. ProfileAdapter walks the top-level keys and hands each
 * nested object to its own adapter through obj(), which consumes the object's braces, and
 * nullable(), which lets a JSON null through as a Kotlin null. Two selections are polymorphic.
 * Their adapters read __typename first, rewind the reader and read the same object again for each
 * type condition, so their wrappers are built with obj(true). Writing mirrors reading key by key,
 * and each toJson writes only fields, leaving the enclosing braces to its caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Only groups the adapters and holds no state; every nested adapter is a stateless singleton that
 * can be reused across reads.
 */
object ProfileResponseAdapter {
    /**
     * Maps the top-level profile object: guid and userId are required, and every other field may
     * be absent or null.
     */
    object ProfileAdapter : Adapter<ProfileFields> {
        /**
         * Order matters here: selectName returns the position of the matched key in this list, so
         * the when arms in fromJson must use the same indices. A new field means appending a name
         * here and adding an arm with the next index.
         */
        private val names: List<String> = listOf(
            "guid",
            "userId",
            "name",
            "isAccountOwner",
            "isKids",
            "isPinLocked",
            "primaryLanguage",
            "avatar",
            "publicIdentity",
            "publicIdentityConfiguration"
        )

        /**
         * Reads keys in whatever order the JSON gives them and keeps the last value seen for each,
         * then builds the result once the object is exhausted. The reader must already be
         * positioned inside the object by the caller.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFields {
            var guid: String? = null
            var userId: String? = null
            var `name`: String? = null
            var isAccountOwner: Boolean? = null
            var isKids: Boolean? = null
            var isPinLocked: Boolean? = null
            var primaryLanguage: String? = null
            var avatar: ProfileFields.Avatar? = null
            var publicIdentity: ProfileFields.PublicIdentity? = null
            var publicIdentityConfiguration: ProfileFields.PublicIdentityConfiguration? = null

            // selectName skips keys that are not in names and returns -1 when the object has no
            // keys left, which falls into else and ends the loop.
            while (true) {
                when (reader.selectName(names)) {
                    // StringAdapter does not accept null, so a JSON null for guid fails here
                    // rather than at the !! below.
                    0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> `name` = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> isAccountOwner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> isKids = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> isPinLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> primaryLanguage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() consumes the braces around the avatar's fields, and nullable() returns
                    // null for a JSON null without calling AvatarAdapter at all.
                    7 -> avatar = AvatarAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    8 -> publicIdentity = PublicIdentityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // obj(true) buffers this object so that PublicIdentityConfigurationAdapter can
                    // call rewind() on it; its two-pass read relies on that buffering.
                    9 -> publicIdentityConfiguration = PublicIdentityConfigurationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If guid or userId never appeared, the !! throws NullPointerException and no partial
            // profile is returned, while a missing optional key just leaves its field null.
            return ProfileFields(
                guid = guid!!,
                userId = userId!!,
                name = `name`,
                isAccountOwner = isAccountOwner,
                isKids = isKids,
                isPinLocked = isPinLocked,
                primaryLanguage = primaryLanguage,
                avatar = avatar,
                publicIdentity = publicIdentity,
                publicIdentityConfiguration = publicIdentityConfiguration
            )
        }

        /**
         * Writes every key in names order, so a null optional field becomes an explicit JSON null
         * instead of being left out. The opening and closing of the object itself are not written
         * here.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFields) {
            writer.name("guid")
            StringAdapter.toJson(writer, customScalarAdapters, value.guid)
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("isAccountOwner")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAccountOwner)
            writer.name("isKids")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isKids)
            writer.name("isPinLocked")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPinLocked)
            writer.name("primaryLanguage")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryLanguage)
            writer.name("avatar")
            AvatarAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
            writer.name("publicIdentity")
            PublicIdentityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
            writer.name("publicIdentityConfiguration")
            PublicIdentityConfigurationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.publicIdentityConfiguration)
        }
    }

    /**
     * Avatar object with one optional url; a missing key and a JSON null both give url = null.
     */
    object AvatarAdapter : Adapter<ProfileFields.Avatar> {
        private val names: List<String> = listOf(
            "url"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFields.Avatar {
            var url: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ProfileFields.Avatar(
                url = url
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFields.Avatar) {
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }

    /**
     * Holds one optional nested handle object, read through HandleAdapter wrapped by obj() and
     * nullable(), the same way ProfileAdapter wraps its nested objects.
     */
    object PublicIdentityAdapter : Adapter<ProfileFields.PublicIdentity> {
        private val names: List<String> = listOf(
            "handle"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFields.PublicIdentity {
            var handle: ProfileFields.Handle? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ProfileFields.PublicIdentity(
                handle = handle
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFields.PublicIdentity) {
            writer.name("handle")
            HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
        }
    }

    /**
     * Reads the optional fullHandle in the same way AvatarAdapter reads url.
     */
    object HandleAdapter : Adapter<ProfileFields.Handle> {
        private val names: List<String> = listOf(
            "fullHandle"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFields.Handle {
            var fullHandle: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ProfileFields.Handle(
                fullHandle = fullHandle
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFields.Handle) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
        }
    }

    /**
     * Decodes a polymorphic object whose shape depends on __typename. For "UPIConfiguration" the
     * UPI fields are read, and for "FeatureUnavailable" the reason is read. For any other type
     * name both parts stay null while __typename is still kept.
     */
    object PublicIdentityConfigurationAdapter : Adapter<ProfileFields.PublicIdentityConfiguration> {
        private val names: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFields.PublicIdentityConfiguration {
            var upi: ProfileFields.OnUPIConfiguration? = null
            var __typename: String? = null

            // This first pass looks only for __typename; selectName skips every other key, so the
            // type is found wherever it sits in the object.
            loop@while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Without a type name neither condition can be evaluated, so reading fails with
            // IllegalStateException.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // The object is read again from the start for each type-conditional fragment
            reader.rewind()

            // evaluate matches the type name against the one listed type. For __typename
            // "UPIConfiguration", handleConfiguration is read from the rewound object; for any
            // other name, upi stays null.
            upi = if (possibleTypes("UPIConfiguration").evaluate(customScalarAdapters.variables(), __typename)) {
                UpiConfigurationAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

            // The UPI pass may have consumed the object, so it is rewound again before the second
            // condition is tried.
            reader.rewind()

            // The two listed names differ, so for any given __typename at most one of upi and
            // featureUnavailable is non-null.
            val featureUnavailable: ProfileFields.OnFeatureUnavailable? = if (possibleTypes("FeatureUnavailable").evaluate(customScalarAdapters.variables(), __typename)) {
                FeatureUnavailableAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

            // The type name is kept even when neither branch matched, so callers can still see
            // which type the server sent.
            return ProfileFields.PublicIdentityConfiguration(
                __typename = __typename,
                onUPIConfiguration = upi,
                onFeatureUnavailable = featureUnavailable
            )
        }

        /**
         * Writes __typename, then flattens the fields of whichever branch is present into the same
         * object, with no extra nesting. A UPI value therefore comes out as {"__typename": ...,
         * "handleConfiguration": ...}. A value with both parts null writes only __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFields.PublicIdentityConfiguration) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            value.onUPIConfiguration?.let { UpiConfigurationAdapter.toJson(writer, customScalarAdapters, it) }

            value.onFeatureUnavailable?.let { FeatureUnavailableAdapter.toJson(writer, customScalarAdapters, it) }

        }
    }

    /**
     * Holds the UPI branch, a single optional handleConfiguration that is itself polymorphic.
     */
    object UpiConfigurationAdapter : Adapter<ProfileFields.OnUPIConfiguration> {
        private val names: List<String> = listOf(
            "handleConfiguration"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFields.OnUPIConfiguration {
            var handleConfiguration: ProfileFields.HandleConfiguration? = null

            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) again, because UpiHandleConfigurationAdapter rewinds the object it
                    // reads.
                    0 -> handleConfiguration = UpiHandleConfigurationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ProfileFields.OnUPIConfiguration(
                handleConfiguration = handleConfiguration
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFields.OnUPIConfiguration) {
            writer.name("handleConfiguration")
            UpiHandleConfigurationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.handleConfiguration)
        }
    }

    /**
     * Uses the same two-pass pattern as PublicIdentityConfigurationAdapter.
     * "UPIHandleConfiguration" selects the length and pattern rules,
     * "FeatureConfigurationUnavailable" selects a reason, and any other type name leaves both
     * null.
     */
    object UpiHandleConfigurationAdapter : Adapter<ProfileFields.HandleConfiguration> {
        private val names: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFields.HandleConfiguration {
            var handleConfiguration: ProfileFields.OnUPIHandleConfiguration? = null
            var __typename: String? = null

            loop@while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Returns to the object's first key, so HandleConfigurationAdapter also sees fields
            // that came before __typename.
            reader.rewind()

            handleConfiguration = if (possibleTypes("UPIHandleConfiguration").evaluate(customScalarAdapters.variables(), __typename)) {
                HandleConfigurationAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

            reader.rewind()

            val featureConfigurationUnavailable: ProfileFields.OnFeatureConfigurationUnavailable? = if (possibleTypes("FeatureConfigurationUnavailable").evaluate(customScalarAdapters.variables(), __typename)) {
                FeatureConfigurationUnavailableAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }

            return ProfileFields.HandleConfiguration(
                __typename = __typename,
                onUPIHandleConfiguration = handleConfiguration,
                onFeatureConfigurationUnavailable = featureConfigurationUnavailable
            )
        }

        /**
         * As in PublicIdentityConfigurationAdapter.toJson, the present branch's fields are written
         * beside __typename in the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFields.HandleConfiguration) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            value.onUPIHandleConfiguration?.let { HandleConfigurationAdapter.toJson(writer, customScalarAdapters, it) }

            value.onFeatureConfigurationUnavailable?.let { FeatureConfigurationUnavailableAdapter.toJson(writer, customScalarAdapters, it) }

        }
    }

    /**
     * Reads the handle rules: both lengths and the pattern are optional, but isHandleRequired is
     * mandatory.
     */
    object HandleConfigurationAdapter : Adapter<ProfileFields.OnUPIHandleConfiguration> {
        private val names: List<String> = listOf(
            "handleMinLength",
            "handleMaxLength",
            "handlePattern",
            "isHandleRequired"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFields.OnUPIHandleConfiguration {
            var handleMinLength: Int? = null
            var handleMaxLength: Int? = null
            var handlePattern: String? = null
            var isHandleRequired: Boolean? = null

            loop@while (true) {
                when (reader.selectName(names)) {
                    0 -> handleMinLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> handleMaxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> handlePattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // BooleanAdapter does not accept null, so a JSON null for isHandleRequired
                    // throws while reading.
                    3 -> isHandleRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // If isHandleRequired never appeared, the !! throws. For example, an object holding
            // only "handleMinLength": 3 fails, even though both lengths are optional.
            return ProfileFields.OnUPIHandleConfiguration(
                handleMinLength = handleMinLength,
                handleMaxLength = handleMaxLength,
                handlePattern = handlePattern,
                isHandleRequired = isHandleRequired!!
            )
        }

        /**
         * Writes all four keys, so absent lengths or an absent pattern come out as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFields.OnUPIHandleConfiguration) {
            writer.name("handleMinLength")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMinLength)
            writer.name("handleMaxLength")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMaxLength)
            writer.name("handlePattern")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.handlePattern)
            writer.name("isHandleRequired")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isHandleRequired)
        }
    }

    /**
     * Reason payload for the FeatureConfigurationUnavailable branch; a missing or null reason
     * gives null.
     */
    object FeatureConfigurationUnavailableAdapter : Adapter<ProfileFields.OnFeatureConfigurationUnavailable> {
        private val names: List<String> = listOf(
            "reason"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFields.OnFeatureConfigurationUnavailable {
            var reason: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ProfileFields.OnFeatureConfigurationUnavailable(
                reason = reason
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFields.OnFeatureConfigurationUnavailable) {
            writer.name("reason")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
        }
    }

    /**
     * Reason payload for the FeatureUnavailable branch. It reads and writes the same single key as
     * FeatureConfigurationUnavailableAdapter but builds a different type.
     */
    object FeatureUnavailableAdapter : Adapter<ProfileFields.OnFeatureUnavailable> {
        private val names: List<String> = listOf(
            "reason"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProfileFields.OnFeatureUnavailable {
            var reason: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ProfileFields.OnFeatureUnavailable(
                reason = reason
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProfileFields.OnFeatureUnavailable) {
            writer.name("reason")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
        }
    }
}
