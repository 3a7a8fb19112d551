/*
 * Maps the server's ProfileAvatarDimension enum strings to Kotlin constants, and UNKNOWN__ takes
 * any value this client does not list. The companion object supplies the string lookup and the
 * schema descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.EnumType

enum class ProfileAvatarDimension(val rawValue: String) {
    AVATAR_SIZE_32("AVATAR_SIZE_32"),
    AVATAR_SIZE_34("AVATAR_SIZE_34"),
    AVATAR_SIZE_50("AVATAR_SIZE_50"),
    AVATAR_SIZE_52("AVATAR_SIZE_52"),
    AVATAR_SIZE_56("AVATAR_SIZE_56"),
    AVATAR_SIZE_64("AVATAR_SIZE_64"),
    AVATAR_SIZE_66("AVATAR_SIZE_66"),
    AVATAR_SIZE_80("AVATAR_SIZE_80"),
    AVATAR_SIZE_100("AVATAR_SIZE_100"),
    AVATAR_SIZE_104("AVATAR_SIZE_104"),
    AVATAR_SIZE_112("AVATAR_SIZE_112"),
    AVATAR_SIZE_116("AVATAR_SIZE_116"),
    AVATAR_SIZE_160("AVATAR_SIZE_160"),
    AVATAR_SIZE_190("AVATAR_SIZE_190"),
    AVATAR_SIZE_200("AVATAR_SIZE_200"),
    AVATAR_SIZE_310("AVATAR_SIZE_310"),
    AVATAR_SIZE_320("AVATAR_SIZE_320"),
    /**
     * An enum value added in a newer version of the schema that isn't supported in this version.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * Checks every constant in order and needs an exact, case-sensitive match. So
         * "avatar_size_32", or a size the server adds later, returns UNKNOWN__ instead of
         * throwing.
         */
        fun fromRawValue(rawValue: String): ProfileAvatarDimension = values().find {
                it.rawValue == rawValue } ?: UNKNOWN__

        val type = EnumType(
                name = "ProfileAvatarDimension",
        )
    }
}
