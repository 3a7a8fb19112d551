package com.netflix.mediaclient.ui.api

/**
 * Why the profile gate is shown; passed by name as the "reason" extra.
 */
enum class ProfileGateReason {
    ssoTokenSignIn
}
