package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.service.webclient.model.leafs.UserModel;
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user manager: keeps the signed-in account (owner, MSL user id, profiles, current profile)
 * in memory and in the user preferences.
 */
public final class Logger {
    private static final String PREFS = "nf_user_data";
    private static final String KEY_USER = "user";
    private static final String KEY_MSL_USER_ID = "msl_user_id";
    private static final String KEY_PROFILES = "profiles";
    private static final String KEY_CURRENT_PROFILE = "current_profile_guid";

    private final Context context;
    private final Handler handler;
    private final com.netflix.mediaclient.service.valueOf services;
    private final ParseError credentials = new ParseError(this, null);
    private User user;
    private List<UserProfile> profiles;
    private String currentProfileGuid;
    private UserAgent.UserState state = UserAgent.UserState.NotSignedIn;

    public Logger(PlatformClientContext clientContext, Handler handler, com.netflix.mediaclient.service.valueOf services) {
        this.context = clientContext.getAppContext();
        this.handler = handler;
        this.services = services;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Loads the stored account. */
    public synchronized void values() {
        SharedPreferences prefs = prefs();
        String userJson = prefs.getString(KEY_USER, null);
        user = userJson == null ? null : new UserModel(userJson);
        credentials.NetworkError(prefs.getString(KEY_MSL_USER_ID, null));
        currentProfileGuid = prefs.getString(KEY_CURRENT_PROFILE, null);
        profiles = null;
        String profilesJson = prefs.getString(KEY_PROFILES, null);
        if (profilesJson != null) {
            try {
                JSONArray array = new JSONArray(profilesJson);
                List<UserProfile> loaded = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    loaded.add(new UserProfileImpl(array.getJSONObject(i)));
                }
                profiles = loaded;
            } catch (JSONException e) {
                com.netflix.mediaclient.NetworkError.AuthFailureError("nf_user_manager", "stored profiles unreadable", e);
            }
        }
        ServerError();
    }

    /** Clears the account. */
    public synchronized void values(UserAgent.LogoutReason reason) {
        com.netflix.mediaclient.NetworkError.valueOf("nf_user_manager", "clearing user data, reason=%s", reason);
        user = null;
        profiles = null;
        currentProfileGuid = null;
        credentials.NetworkError(null);
        prefs().edit().clear().apply();
    }

    /** Saves a changed profile (replacing the stored one with the same guid). */
    public synchronized void values(UserProfile profile) {
        if (profile == null) {
            return;
        }
        List<UserProfile> updated = profiles == null ? new ArrayList<>() : new ArrayList<>(profiles);
        boolean replaced = false;
        for (int i = 0; i < updated.size(); i++) {
            if (updated.get(i).getProfileGuid().equals(profile.getProfileGuid())) {
                updated.set(i, profile);
                replaced = true;
            }
        }
        if (!replaced) {
            updated.add(profile);
        }
        profiles = updated;
        storeProfiles();
    }

    /** Recomputes the user state from the stored account. */
    public synchronized void ServerError() {
        if (user == null) {
            state = UserAgent.UserState.NotSignedIn;
        } else if (AuthFailureError() == null) {
            state = UserAgent.UserState.SignedInNoProfile;
        } else {
            state = UserAgent.UserState.ProfileSelected;
        }
    }

    public synchronized List<UserProfile> Request$ResourceLocationType() {
        return profiles == null ? null : Collections.unmodifiableList(profiles);
    }

    /** The current profile, or null when none is selected. */
    public synchronized UserProfile AuthFailureError() {
        return NetworkError(currentProfileGuid);
    }

    /** The profile with this guid, or null. */
    public synchronized UserProfile NetworkError(String profileGuid) {
        if (profileGuid == null || profiles == null) {
            return null;
        }
        for (UserProfile profile : profiles) {
            if (profileGuid.equals(profile.getProfileGuid())) {
                return profile;
            }
        }
        return null;
    }

    public ParseError valueOf() {
        return credentials;
    }

    public synchronized UserAgent.UserState Request() {
        return state;
    }

    /** True when the current profile holds a gamer access token. */
    public synchronized boolean EventSender() {
        UserProfile profile = AuthFailureError();
        return profile != null && profile.getGamerAccessToken() != null;
    }

    public synchronized User JSONException() {
        return user;
    }

    /** The MSL user id the user's tokens are kept under. */
    public String NoConnectionError() {
        return credentials.NetworkError();
    }

    /** True while a profile is selected. */
    public synchronized boolean NetworkError() {
        return AuthFailureError() != null;
    }

    /**
     * Makes the profile the current one; MSL keeps the user's tokens under the profile guid from
     * now on. The pin is not kept.
     */
    public synchronized void valueOf(String profileGuid, String pin) {
        currentProfileGuid = profileGuid;
        credentials.NetworkError(profileGuid);
        prefs().edit().putString(KEY_CURRENT_PROFILE, profileGuid).apply();
        ServerError();
    }

    /** Makes the profile the current one and saves it. */
    public synchronized void valueOf(String profileGuid, UserProfile profile) {
        valueOf(profileGuid, (String) null);
        values(profile);
    }

    /** Sets the account owner and its profiles, e.g. after sign-in or a profile list refresh. */
    public synchronized void valueOf(User owner, List<UserProfile> newProfiles) {
        user = owner;
        if (owner != null) {
            prefs().edit().putString(KEY_USER, owner.toString()).apply();
        }
        NetworkError(newProfiles, false);
    }

    /** Replaces the profile list, keeping the tokens of profiles already known when asked to. */
    public synchronized void NetworkError(List<UserProfile> newProfiles, boolean keepTokens) {
        if (newProfiles == null) {
            return;
        }
        if (keepTokens && profiles != null) {
            for (UserProfile profile : newProfiles) {
                UserProfile known = NetworkError(profile.getProfileGuid());
                if (known != null) {
                    if (profile.getGamerAccessToken() == null) {
                        profile.setGamerAccessToken(known.getGamerAccessToken());
                    }
                    if (profile.getGamerProfileId() == null) {
                        profile.setGamerProfileId(known.getGamerProfileId());
                    }
                    if (profile.getLoggingId() == null) {
                        profile.setLoggingId(known.getLoggingId());
                    }
                }
            }
        }
        profiles = new ArrayList<>(newProfiles);
        storeProfiles();
        ServerError();
    }

    /**
     * Checks the current profile against the profile list: a profile no longer on the account is
     * deselected, and so is one that became PIN locked when checkPinLock is set.
     */
    public synchronized void AuthFailureError(boolean checkPinLock) {
        UserProfile current = AuthFailureError();
        if (currentProfileGuid != null && (current == null || (checkPinLock && current.isProfilePinLocked() && current.getGamerAccessToken() == null))) {
            currentProfileGuid = null;
            prefs().edit().remove(KEY_CURRENT_PROFILE).apply();
        }
        ServerError();
    }

    synchronized void onMslUserIdChanged(String userId) {
        if (userId == null) {
            prefs().edit().remove(KEY_MSL_USER_ID).apply();
        } else {
            prefs().edit().putString(KEY_MSL_USER_ID, userId).apply();
        }
    }

    private void storeProfiles() {
        JSONArray array = new JSONArray();
        if (profiles != null) {
            for (UserProfile profile : profiles) {
                try {
                    array.put(new JSONObject(profile.toString()));
                } catch (JSONException e) {
                    com.netflix.mediaclient.NetworkError.AuthFailureError("nf_user_manager", "profile not stored", e);
                }
            }
        }
        prefs().edit().putString(KEY_PROFILES, array.toString()).apply();
    }
}
