/*
 * Puts PIN profile selection behind a callback that receives a status and a profile that may be
 * null.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Selects a PIN-locked profile. */
interface IProfilePinRepository {
    fun selectProfile(profileGuid: String, pin: String, onResponse: (status: Status, profile: UserProfile?) -> Unit)
}
