/*
 * Holds one user profile, filled either from GraphQL ProfileFields or from a JSONObject. toString
 * writes the profile back out as JSON, using the same keys the JSONObject constructor reads, so a
 * stored profile can be rebuilt from that text. gamerProfileId, gamerAccessToken and loggingId are
 * filled only on the JSON path. Unset booleans read as false and unset strings as null, but
 * profileGuid and profileName throw when their value is null.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.init
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields
import org.json.JSONException
import org.json.JSONObject

/**
 * Implementation of the [UserProfile] interface that wraps the model entity pulled from server directly.
 *
 * boolean values are assumed false, unless set to true explicitly.
 * string values return null unless set explicitly.
 */
class UserProfileImpl : UserProfile {
    private var guidValue: String? = null
    private var nameValue: String? = null
    private var primaryValue: Boolean = false
    private var pinLockedValue: Boolean = false
    private var kidsValue: Boolean = false
    private var avatarUrlValue: String? = null
    override var gamerProfileId: String? = null
    override var gamerAccessToken: String? = null
    private var primaryLanguageValue: String? = null
    override var loggingId: String? = null
    override var fullHandle: String? = null
    override var handleConfiguration: HandleConfiguration? = null
    override var ucid: String? = null

    override val avatarUrl: String?
        get() = avatarUrlValue

    override val primaryLanguage: String?
        get() = primaryLanguageValue

    /**
     * The !! throws NullPointerException when no guid was read, for example from JSON holding
     * "guid": null. toString reads this property too and catches only JSONException, so it throws
     * in that case as well.
     */
    override val profileGuid: String
        get() = guidValue!!

    override val profileName: String
        get() = nameValue!!

    override val isKidsProfile: Boolean
        get() = kidsValue

    override val isPrimaryProfile: Boolean
        get() = primaryValue

    override val isProfilePinLocked: Boolean
        get() = pinLockedValue


    /**
     * This path never sets gamerProfileId, gamerAccessToken or loggingId, so they stay null.
     */
    constructor(profile: ProfileFields) {
        this.guidValue = profile.guid
        this.ucid = profile.userId

        this.nameValue = profile.name
        // A null flag from the server counts as false.
        this.kidsValue = profile.isKids ?: false
        this.pinLockedValue = profile.isPinLocked ?: false
        this.primaryValue = profile.isAccountOwner ?: false
        this.primaryLanguageValue = profile.primaryLanguage
        this.avatarUrlValue = profile.avatar?.url

        // Set the Profile Scoped Full Handle.
        this.fullHandle = profile.publicIdentity?.handle?.fullHandle

        // handleConfiguration is set only when the min length, max length and pattern are all
        // non-null. If any one is missing, it stays null.
        val handleConfig = profile.publicIdentityConfiguration?.onUPIConfiguration?.handleConfiguration?.onUPIHandleConfiguration
        if (handleConfig != null
            && handleConfig.handleMinLength != null
            && handleConfig.handleMaxLength != null
            && handleConfig.handlePattern != null
        ) {
            this.handleConfiguration = HandleConfiguration(
                handleConfig.handleMinLength!!.toInt(),
                handleConfig.handleMaxLength!!.toInt(),
                handleConfig.handlePattern!!, handleConfig.isHandleRequired)
        }
    }

    /**
     * Fields are read in order, and the first JSONException ends the reading. Fields already set
     * keep their values and the rest keep their defaults. For example, an "isKids" value that
     * cannot be read as a boolean leaves the avatar, ids, handle and ucid unset.
     */
    constructor(profile: JSONObject) {
        try {
            guidValue = if (profile.isNull("guid")) null else profile.getString("guid")
            nameValue = if (profile.isNull("name")) null else profile.getString("name")
            // isNull is true for both an absent key and a JSON null, so either case gives false.
            primaryValue = !profile.isNull("isPrimary") && profile.getBoolean("isPrimary")
            pinLockedValue = !profile.isNull("isPinLocked") && profile.getBoolean("isPinLocked")
            kidsValue = !profile.isNull("isKids") && profile.getBoolean("isKids")

            val avatar = if (profile.isNull("avatar")) null else profile.getJSONObject("avatar")

            if (null != avatar) {
                avatarUrlValue = if (avatar.isNull("url")) null else avatar.getString("url")
            }
            gamerProfileId = if (profile.isNull("profileGamingId")) null else profile.getString("profileGamingId")
            gamerAccessToken = if (profile.isNull("gamerAccessToken")) null else profile.getString("gamerAccessToken")
            loggingId = if (profile.isNull("profileLoggingId")) null else profile.getString("profileLoggingId")

            primaryLanguageValue = if (profile.isNull("primaryLanguage")) null else profile.getString("primaryLanguage")
            fullHandle = if (profile.isNull("fullHandle")) null else profile.getString("fullHandle")
            ucid = if (profile.isNull("ucid")) null else profile.getString("ucid")
            val handleConfigurationObject = if (profile.isNull("handleConfiguration")) null else profile.getJSONObject("handleConfiguration")

            if (null != handleConfigurationObject) {
                // A missing length becomes -1, which the assert below rejects.
                val minHandleLength = if (handleConfigurationObject.isNull("minHandleLength")) -1 else handleConfigurationObject.getInt("minHandleLength")
                val maxHandleLength = if (handleConfigurationObject.isNull("maxHandleLength")) -1 else handleConfigurationObject.getInt("maxHandleLength")
                val handlePattern = if (handleConfigurationObject.isNull("handlePattern")) null else handleConfigurationObject.getString("handlePattern")
                val isHandleRequired = !handleConfigurationObject.isNull("isHandleRequired") && handleConfigurationObject.getBoolean("isHandleRequired")
                // Kotlin's assert is checked only when JVM assertions are enabled. When they are
                // not, a null pattern fails at the !! below with a NullPointerException, which the
                // JSONException catch does not handle.
                assert(minHandleLength >= 0 && maxHandleLength >= 0 && null != handlePattern) { "Invalid handle configuration in handle configuration JSON object $handleConfigurationObject" }
                handleConfiguration = HandleConfiguration(minHandleLength, maxHandleLength, handlePattern!!, isHandleRequired)
            }
        } catch (e: JSONException) {
            // do nothing for missing field...
        }

    }

    /**
     * guid, name and the three flags are always written. Each other key is written only when it
     * has a value.
     */
    override fun toString(): String {
        val json = JSONObject()

        try {
            json.put("guid", profileGuid)

            // profileGamingId, profileLoggingId, gamerAccessToken, primaryLanguage, avatar and
            // fullHandle are written only when init.JSONException returns true for the value. ucid
            // is checked only for being non-null.
            if (init.JSONException(gamerProfileId)) {
                json.put("profileGamingId", gamerProfileId)
            }
            if (init.JSONException(loggingId)) {
                json.put("profileLoggingId", loggingId)
            }

            if (init.JSONException(gamerAccessToken)) {
                json.put("gamerAccessToken", gamerAccessToken)
            }
            json.put("name", this.profileName)
            json.put("isPrimary", this.isPrimaryProfile)
            json.put("isPinLocked", this.isProfilePinLocked)
            json.put("isKids", this.isKidsProfile)

            if (init.JSONException(primaryLanguage)) {
                json.put("primaryLanguage", primaryLanguage)
            }
            if (init.JSONException(avatarUrl)) {
                // The avatar object is attached before its url is added. put keeps a reference to
                // the object, so the url still appears in the output.
                val avatar = JSONObject()
                json.put("avatar", avatar)
                avatar.put("url", avatarUrl)
            }
            if (init.JSONException(fullHandle)) {
                json.put("fullHandle", fullHandle)
            }
            if (ucid != null) {
                json.put("ucid", ucid)
            }

            // A local copy lets the null check smart-cast this mutable property.
            val handleConfiguration = handleConfiguration
            if (handleConfiguration != null) {
                val handleConfigurationObject = JSONObject()
                handleConfigurationObject.put("minHandleLength", handleConfiguration.minLength)
                handleConfigurationObject.put("maxHandleLength", handleConfiguration.maxLength)
                handleConfigurationObject.put("handlePattern", handleConfiguration.pattern)
                handleConfigurationObject.put("isHandleRequired", handleConfiguration.isHandleRequired)
                json.put("handleConfiguration", handleConfigurationObject)
            }
        } catch (e: JSONException) {
            // do nothing
        }

        return json.toString()
    }

    companion object
}
