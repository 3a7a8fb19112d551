package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.EnumType

enum class LoginFailureCause(val rawValue: String) {
    INCORRECT_USER_LOGIN_ID("INCORRECT_USER_LOGIN_ID"),
    INCORRECT_PHONE_NUMBER("INCORRECT_PHONE_NUMBER"),
    INCORRECT_PASSWORD("INCORRECT_PASSWORD"),
    INACTIVE_SUBSCRIPTION("INACTIVE_SUBSCRIPTION"),
    THROTTLING("THROTTLING"),
    INELIGIBLE("INELIGIBLE"),
    APP_UPDATE_REQUIRED("APP_UPDATE_REQUIRED"),
    UNKNOWN_ERROR("UNKNOWN_ERROR"),
    /**
     * An enum value added in a newer version of the schema that isn't supported in this version.
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * Matches rawValue exactly and case-sensitively. Any unmatched server string falls back to
         * UNKNOWN__ instead of throwing.
         */
        fun fromRawValue(rawValue: String): LoginFailureCause = values().find { it.rawValue == rawValue } ?:
                UNKNOWN__

        val type = EnumType(
                name = "LoginFailureCause",
        )
    }
}
