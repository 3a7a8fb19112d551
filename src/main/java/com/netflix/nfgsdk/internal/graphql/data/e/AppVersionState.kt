package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.EnumType

/**
 * The wire value is rawValue, not the constant name, for both sending and matching.
 */
enum class AppVersionState(val rawValue: String) {
    APP_UPDATED("APP_UPDATED"),
    NEW_INSTALL("NEW_INSTALL"),
    NORMAL("NORMAL"),

    /**
     * An enum value that means the actual value for the status is not known to this version of the library.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Safely converts a raw value into a [AppVersionState]. Returns the [AppVersionState.UNKNOWN__]
         * value if the [rawValue] doesn't match any known value.
         */
        fun fromRawValue(rawValue: String): AppVersionState = values().firstOrNull {
            // Matching is exact and case-sensitive, so "normal" maps to UNKNOWN__, not NORMAL.
            it.rawValue == rawValue
        } ?: UNKNOWN__

        init {
            EnumType("AppVersionState")
        }
    }
}
