/*
 * Outcome codes: Ok, Unknown and six specific error kinds, in this declared order.
 */
package com.netflix.nfgsdk.internal.playeridentity

enum class ResultCode {
    Ok,
    Unknown,
    NetworkError,
    ModerationError,
    UnavailableError,
    ValidationError,
    ServerInternalError,
    ServerUnavailableError
}
