package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/** The profiles of the signed-in account, as the profile gate uses them. */
public interface GameUserManager {
    UserProfile[] getAllProfiles();

    UserProfile getCurrentProfile();

    void refreshProfiles(UserAgentCallback callback);

    void selectProfile(String profileGuid, String pin, UserAgentCallback callback);
}
