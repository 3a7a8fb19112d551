/*
 * Converts server-side reason strings and failure enums into NetflixStatus objects carrying a
 * StatusCode, all as stateless @JvmStatic factories. The string-based factories compare exactly
 * and case-sensitively, and fall back to an "unknown" code for any other value. The three
 * factories that take localized text attach it only when a non-null value is present, and they
 * also call `valueOf(true)` on the status at that point. fromCancelSession serves
 * Request.handleResponse, which passes UNKNOWN__ when the response type is not recognized.
 */
package com.netflix.mediaclient.service.user.a

import android.content.Context
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.webclient.model.leafs.game.LocalizedStrings
import com.netflix.nfgsdk.internal.graphql.data.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileSwitchFailureReason

object ResourceLocationType {
    @JvmStatic
    fun fromNgpAccessLimit(context: Context, ngpAccessLimitReason: String, strings: LocalizedStrings?): NetflixStatus {
        val status: NetflixStatus =
            when (ngpAccessLimitReason) {
                "ONLINE_SLOTS_EXCEEDED" -> {
                    NetflixStatus(StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED)
                }
                "TOKENS_EXCEEDED" -> {
                    NetflixStatus(StatusCode.NGP_LIMIT_TOKENS_EXCEEDED)
                }
                "NO_SLOTS_AVAILABLE" -> {
                    NetflixStatus(StatusCode.NGP_LIMIT_NO_SLOTS_AVAILABLE)
                }
                else -> {
                    NetflixStatus(
                        StatusCode.NGP_LIMIT_ERROR_UNKNOWN_ACTION
                    )
                }
            }

        // The message is attached, and `valueOf(true)` is called, only when both `strings` and its
        // `value` are non-null; otherwise the status keeps only its code.
        if (strings != null) {
            strings.value?.let {
                status.JSONException(it)
                status.valueOf(true)
            }
        }

        return status
    }

    @JvmStatic
    fun fromTokenReason(reason: String): NetflixStatus {
        return if (reason == "TOKEN_INVALID") {
            NetflixStatus(StatusCode.RENEW_SSO_TOKEN_INVALID)
        } else if (reason == "TOKEN_ACTIVE") {
            NetflixStatus(StatusCode.RENEW_SSO_TOKEN_ACTIVE)
        } else {
            NetflixStatus(StatusCode.RENEW_SSO_TOKEN_FAILURE)
        }
    }

    @JvmStatic
    fun fromLimitAction(context: Context, limitAction: String, strings: LocalizedStrings?): NetflixStatus {
        val status: NetflixStatus =
            when (limitAction) {
                "LOGOUT_SUGGESTED" -> {
                    NetflixStatus(StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED)
                }
                "APP_UPDATE_REQUIRED" -> {
                    NetflixStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
                }
                "FORCE_LOGOUT" -> {
                    NetflixStatus(StatusCode.NGP_ACCESS_FORCE_LOGOUT)
                }
                "PROFILE_RESELECTION_REQUIRED" -> {
                    NetflixStatus(
                        StatusCode.NGP_ACCESS_PROFILE_RESELECTION_REQUIRED
                    )
                }
                else -> {
                    NetflixStatus(
                        StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION
                    )
                }
            }

        if (strings != null) {
            strings.value?.let {
                status.JSONException(it)
                status.valueOf(true)
            }
        }

        return status
    }

    @JvmStatic
    fun fromCancelSession(reason: ProfileSwitchFailureReason, e: ExtLogger.LocalizedString?): NetflixStatus {
        val errCode = when (reason) {
            ProfileSwitchFailureReason.PASSPORT_NOT_AVAILABLE -> {
                NetflixStatus(StatusCode.PASSPORT_NOT_AVAILABLE)
            }
            ProfileSwitchFailureReason.PASSPORT_INVALID -> {
                NetflixStatus(StatusCode.PASSPORT_INVALID)
            }
            ProfileSwitchFailureReason.PROFILE_ACCESS_PIN_NOT_SUPPLIED -> {
                NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_NOT_SUPPLIED)
            }
            ProfileSwitchFailureReason.PROFILE_ACCESS_PIN_INCORRECT -> {
                NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT)
            }
            ProfileSwitchFailureReason.UNEXPECTED_INTERNAL_FAILURE -> {
                NetflixStatus(StatusCode.UNEXPECTED_INTERNAL_FAILURE)
            }
            ProfileSwitchFailureReason.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER -> {
                NetflixStatus(StatusCode.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER)
            }
            ProfileSwitchFailureReason.CUSTOMER_LOOKUP_FAILURE -> {
                NetflixStatus(StatusCode.CUSTOMER_LOOKUP_FAILURE)
            }
            ProfileSwitchFailureReason.CUSTOMER_NOT_FOUND -> {
                NetflixStatus(StatusCode.CUSTOMER_NOT_FOUND)
            }
            // Not all names carry over unchanged: this one gains "PROFILE", AUTHORIZATION_FAILURE
            // becomes an authentication error, and the last two specific cases gain a "SWITCH"
            // prefix.
            ProfileSwitchFailureReason.GAMER_ID_CREATION_FAILURE -> {
                NetflixStatus(StatusCode.GAMER_PROFILE_ID_CREATION_FAILURE)
            }
            ProfileSwitchFailureReason.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD -> {
                NetflixStatus(
                    StatusCode.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD
                )
            }
            ProfileSwitchFailureReason.AUTHORIZATION_FAILURE -> {
                NetflixStatus(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)
            }
            ProfileSwitchFailureReason.PROFILE_NOT_MATURE_ENOUGH -> {
                NetflixStatus(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)
            }
            // PROFILE_ACCCESS_PIN_INCORRECT is a separate constant from
            // PROFILE_ACCESS_PIN_INCORRECT and lands here with the generic code. UNKNOWN__, which
            // Request passes for unrecognized responses, lands here as well.
            ProfileSwitchFailureReason.PROFILE_ACCCESS_PIN_INCORRECT,
            ProfileSwitchFailureReason.FAILED_TO_CREATE_GAMER_ACCESS_TOKEN,
            ProfileSwitchFailureReason.UNKNOWN__ -> {
                NetflixStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED)
            }
            ProfileSwitchFailureReason.PROFILE_DELETED -> {
                NetflixStatus(StatusCode.SWITCH_PROFILE_DELETED)
            }
        }

        // When `e` is null, or its `value()` is null, the status carries only its code.
        if (e != null) {
            e.value()?.let {
                errCode.JSONException(it)
                errCode.valueOf(true)
            }
        }

        return errCode
    }
}
