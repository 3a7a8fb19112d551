/*
 * Declares the user agent's contract on top of GameUserManager: sign-in, several kinds of logout,
 * profile state and credential registries. Results come back through callbacks passed to the
 * requests, while UserStatusListener objects added with addListener hear of sign-in, sign-out and
 * profile changes.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse;
import com.netflix.nfgsdk.internal.graphql.a.GraphQLRepository;

/** The user agent: sign-in, profiles, logout and the user's credentials. */
public interface UserAgent extends GameUserManager {
    /** The GraphQL repository game services are sent through. */
    GraphQLRepository getGraphQLRepository();

    void addListener(UserStatusListener listener);

    void removeListener(UserStatusListener listener);

    void clearAllCookies();

    String getCurrentAppLanguage();

    String getCurrentProfileGuid();

    MSLUserCredentialRegistry getMSLUserCredentialRegistry();

    MSLUserCredentialRegistry getMSLUserCredentialRegistry(String userId);

    /**
     * The answer arrives through NgpLoginConfigCallback, as the parsed response or a failure
     * status.
     */
    void getNgpLoginConfiguration(NgpLoginConfigCallback callback);

    /**
     * Kept beside the overload that takes a user id.
     */
    @Deprecated
    UserCredentialRegistry getUserCredentialRegistry();

    UserCredentialRegistry getUserCredentialRegistry(String userId);

    UserState getUserState();

    boolean isCurrentProfileActivated();

    boolean isUserLoggedIn();

    void loginUser(LoginParams params, UserAgentCallback callback);

    void logoutUser(UserAgentCallback callback);

    void onGamerAccessTokenRenewed(String accessToken);

    boolean oneTimeDeleteUserData();

    void performSharedLogoutCheck(SharedLogoutCheckCallback callback);

    void requestMslLogout();

    /**
     * Takes a reason, unlike logoutUser, so the caller states why access ended.
     */
    void requestNgpAccessLogout(LogoutReason reason, UserAgentCallback callback);

    void requestSharedLogout();

    void startSsoFlow();

    /**
     * Each reason carries the string NetworkError returns, so SharedLogout yields sharedLogout;
     * listeners receive the enum itself in onLogout.
     */
    enum LogoutReason {
        UserInitiated("userInitiated"),
        SharedLogout("sharedLogout"),
        MSL("msl"),
        NgpAccessDeniedLogout("ngpAccessDenied");

        private final String reason;

        LogoutReason(String reason) {
            this.reason = reason;
        }

        /** The reason as logged in the logout event. */
        public String NetworkError() {
            return reason;
        }
    }

    /**
     * Ordered from no sign-in, through a signed-in account without a profile, to a chosen profile.
     */
    enum UserState {
        NotSignedIn,
        SignedInNoProfile,
        ProfileSelected
    }

    interface NgpLoginConfigCallback {
        void onLoginConfigSuccess(NgpLoginConfigurationResponse response);

        void onLoginConfigFail(Status status);
    }

    interface SharedLogoutCheckCallback {
        void onSharedLogoutCheckDone(boolean logout);
    }
}
