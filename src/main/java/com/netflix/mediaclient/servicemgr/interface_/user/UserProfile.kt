/*
 * Declares a profile whose vals are fixed identity and flags. The nullable var gamer and handle
 * fields can be set later through this interface.
 */
package com.netflix.mediaclient.servicemgr.interface_.user

/** A profile of the signed-in account. */
interface UserProfile {
    val profileGuid: String
    val profileName: String
    val isPrimaryProfile: Boolean
    val isKidsProfile: Boolean
    val isProfilePinLocked: Boolean
    val avatarUrl: String?
    val primaryLanguage: String?
    var gamerProfileId: String?
    var gamerAccessToken: String?
    var loggingId: String?
    var fullHandle: String?
    var handleConfiguration: HandleConfiguration?
    var ucid: String?
}
