package com.netflix.mediaclient.ui.auth.login.phone

import java.io.Serializable

/**
 * A country for phone sign-in: its ISO id (e.g. "US"), its dialing code (e.g. "1") and its name.
 */
data class PhoneCode(val id: String, val code: String, val name: String) : Serializable {
    /** The dialing code with a leading "+" (e.g. "+1"); null when there is no code. */
    val formattedCountryCode: String?
        get() = code.trim().takeIf { it.isNotEmpty() }?.let { if (it.startsWith("+")) it else "+$it" }
}
