package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

object UserProfileUtils {
    /** True when the account asks for a game handle and the profile has none yet. */
    @JvmStatic
    fun needsProfileHandle(profile: UserProfile): Boolean =
        profile.handleConfiguration?.isHandleRequired == true && profile.fullHandle.isNullOrEmpty()
}
