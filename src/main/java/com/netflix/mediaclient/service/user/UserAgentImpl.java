/*
 * Implements the user agent service. It holds the user manager, session manager, login config
 * cache and listener set, and routes login, profile selection, profile refresh, SSO and several
 * kinds of logout to helper objects. Setup has an order: NoConnectionError calls into userManager,
 * which is only created in values(manager), so values must run first. The logout paths share
 * checkLogoutPreconditions, which claims the logoutInProgress flag, and handleServiceLogout, and
 * each completed logout ends in clearUserSession, which wipes local state and notifies listeners.
 * Results reach both the per-call callback and the registered listeners.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.event.discrete.game.SignedOut;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow;
import com.netflix.mediaclient.util.init;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @see UserAgent
 */
public class UserAgentImpl extends com.netflix.mediaclient.service.AuthFailureError
        implements UserAgent, LoginEvent, com.netflix.mediaclient.service.user.d.NetworkError {

    /**
     * A concurrent key set, so listeners can be added or removed from any thread without locking
     * the agent.
     */
    private final Set<UserStatusListener> listeners = ConcurrentHashMap.newKeySet();
    private start startHelper;
    private Logger userManager;

    private com.netflix.mediaclient.service.user.a.ParseError parseErrorCallback;
    private removeContext sessionManager;
    private LoginConfigCache ngpLoginHelper;
    /**
     * Set by checkLogoutPreconditions. It is cleared when the backend logout completes, right
     * after an MSL logout, and at the start of loginUser.
     */
    private final AtomicBoolean logoutInProgress = new AtomicBoolean(false);
    /**
     * One-shot flag: set through setDataDeletePending and consumed by oneTimeDeleteUserData.
     */
    private boolean dataDeletePending;

    public UserAgentImpl(PlatformClientContext context, String[] args) {
        super(context, args);
    }

    @Override
    public String values() {
        return "user";
    }


    @Override
    public void NoConnectionError() {
        parseErrorCallback = new com.netflix.mediaclient.service.user.a.ParseError();
        startHelper = new start(appContext, services);

        // If the session manager fails to build, the error is logged with its status code and
        // stack trace and reported through NetworkError(status), but setup still continues. As a
        // result, sessionManager can be null, which is why clearAllCookies and
        // getUserCredentialRegistry check for it.
        try {
            DeviceAuthAgent deviceAuth = (DeviceAuthAgent) services.valueOf("deviceAuth");
            sessionManager = new removeContext(appContext, deviceAuth.Request());
            sessionManager.values();
        } catch (Throwable error) {
            Status status = com.netflix.mediaclient.android.app.NetworkError.reportOnDiscreteEvent;
            com.netflix.cl.Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.identity, new ErrorDetails(
                    String.valueOf(status.JSONException().valueOf()),
                    status.JSONException().name(),
                    null,
                    Log.getStackTraceString(error), null)));
            // Report the failed session setup to the agent framework
            NetworkError(status);
        }

        // Needs userManager from values(manager); calling this method first would throw a
        // NullPointerException here.
        userManager.values();
        com.netflix.mediaclient.service.user.d.HkdfGenerator.createHandler(services, userManager).NetworkError(this);
    }

    @Override
    public final com.netflix.mediaclient.service.user.a.ParseError getParseErrorCallback() {
        return parseErrorCallback;
    }

    public final void refreshUserState() {
        userManager.ServerError();
    }

    public final Set<UserStatusListener> getListeners() {
        return listeners;
    }

    @Override
    public final Context getContext() {
        return appContext;
    }

    @Override
    public final Logger getUserManager() {
        return userManager;
    }

    @Override
    public void addListener(UserStatusListener listener) {
        listeners.add(listener);
    }

    @Override
    public void clearAllCookies() {
        if (sessionManager != null) {
            sessionManager.NetworkError();
        }
    }

    @Override
    public UserProfile[] getAllProfiles() {
        // Returns null when the user manager has no profile list; otherwise returns a new array
        // holding the list's profiles.
        return userManager.Request$ResourceLocationType() == null ? null : userManager.Request$ResourceLocationType().toArray(new UserProfile[0]);
    }

    @Override
    public String getCurrentAppLanguage() {
        UserProfile profile = userManager.AuthFailureError();
        // Uses the current profile's primary language when init.JSONException accepts it;
        // otherwise it falls back to the app-wide value, including when no profile is selected.
        if (profile != null && init.JSONException(profile.getPrimaryLanguage())) {
            return profile.getPrimaryLanguage();
        }
        return com.netflix.mediaclient.d.valueOf.values(appContext).AuthFailureError().valueOf();
    }

    @Override
    public UserProfile getCurrentProfile() {
        return userManager.AuthFailureError();
    }

    @Override
    public String getCurrentProfileGuid() {
        // Null when no profile is current.
        return userManager.AuthFailureError() == null ? null : userManager.AuthFailureError().getProfileGuid();
    }

    @Override
    public MSLUserCredentialRegistry getMSLUserCredentialRegistry() {
        return userManager.valueOf();
    }

    @Override
    public MSLUserCredentialRegistry getMSLUserCredentialRegistry(String userId) {
        // Returns a new ProfileAuthRequest only when the MSL agent's AuthFailureError(userId) is
        // true; a rejected or unknown id yields null.
        com.netflix.mediaclient.service.msl.values mslAgent = services.AuthFailureError(com.netflix.mediaclient.service.msl.values.class);
        if (init.NetworkError(userId)) {
            return null;
        } else if (mslAgent.AuthFailureError(userId)) {
            return new ProfileAuthRequest(userId, null, null);
        }
        return null;
    }

    @Override
    public void getNgpLoginConfiguration(NgpLoginConfigCallback callback) {
        ngpLoginHelper.requestConfig(callback);
    }

    @Override
    @Deprecated
    public UserCredentialRegistry getUserCredentialRegistry() {
        return userManager.valueOf();
    }

    /**
     * Null either when session setup failed and left no session manager, or when that manager has
     * no context for this userId.
     */
    @Override
    synchronized public UserCredentialRegistry getUserCredentialRegistry(String userId) {
        Context context = appContext;
        com.netflix.mediaclient.servicemgr.valueOf credentialSource = sessionManager;
        removeIfExclusiveContext userContext = credentialSource != null ? credentialSource.values(userId) : null;
        if (userContext == null) {
            return null;
        }
        return new AuthFailureError$5(context, userContext);
    }

    @Override
    public UserState getUserState() {
        return userManager.Request();
    }

    @Override
    public boolean isCurrentProfileActivated() {
        return userManager.EventSender();
    }

    @Override
    public boolean isUserLoggedIn() {
        // Any state other than NotSignedIn counts as logged in.
        return userManager.Request() != UserState.NotSignedIn;
    }

    @Override
    public void loginUser(final LoginParams params, final UserAgentCallback callback) {
        Context context = appContext;
        com.netflix.mediaclient.util.ExtLogger.valueOf(context, "pref_ngp_logout_serviced_time", System.currentTimeMillis());

        com.netflix.mediaclient.util.ExtLogger.valueOf(context);
        // Clearing the flag here means a logout that never reported completion cannot make later
        // logouts refuse as already in progress.
        logoutInProgress.set(false);

        final PasswordLoginFlow.Callback startCallback = new PasswordLoginFlow.Callback() {
            @Override
            public void onPasswordLoginComplete(Status status) {
                com.netflix.mediaclient.NetworkError.valueOf("nf_userAgent", "onPasswordLoginComplete status=%s", status);

                // The callback gets the user manager's JSONException() value along with the
                // status, and the listeners are told afterwards.
                removeIfExclusiveContext.AuthFailureError(UserAgentImpl.this.a_(), status, userManager.JSONException(), callback);
                removeContext.JSONException(UserAgentImpl.this.a_(), listeners);
            }
        };

        PasswordLoginFlow request = new PasswordLoginFlow(a_(), this, services.AuthFailureError(com.netflix.mediaclient.service.msl.values.class));
        request.attemptLogin(params, startCallback);
    }


    /**
     * Synchronized with the public logout entry points. Only SharedLogout skips the startHelper
     * call; the rest of the flow is the same for every reason.
     */
    private synchronized void performLogout(final LogoutReason logoutReason, final UserAgentCallback callback) {
        if (logoutReason != LogoutReason.SharedLogout) {
            startHelper.JSONException("performClientLogout");
        }

        // Returns here on refusal; the callback has already been told by checkLogoutPreconditions.
        if (checkLogoutPreconditions(callback)) {
            return;
        }

        handleServiceLogout(logoutReason);

        // Both the key and the credentials come from userManager.valueOf().
        String mslKey = getMSLUserCredentialRegistry().NetworkError();
        ParseError credentials = userManager.valueOf();
        ProfileAuthRequest authRequest = new ProfileAuthRequest(mslKey, null, credentials);
        // Local user data is cleared once the backend logout request has completed
        a_(com.netflix.mediaclient.service.user.a.ParseError.JSONException(authRequest, new com.netflix.mediaclient.service.user.a.LogoutMSLRequest.LogoutCallback() {
            @Override
            public void onLogoutRequestDone(String oldUserId, Status status) {
                logoutInProgress.set(false);
                // Backend success only changes the log line; local data is cleared either way.
                if (status.NetworkError()) {
                    com.netflix.mediaclient.NetworkError.valueOf("nf_userAgent", "Logout was user initiated and it was successfully registered with backend, clear user data...");
                } else {
                    com.netflix.mediaclient.NetworkError.AuthFailureError("nf_userAgent", "Logout was user initiated and it was NOT successfully registered with backend, clear user data...");
                }
                clearUserSession(logoutReason);

                if (callback != null) {
                    // The callback always gets the AuthFailureError status, whatever the backend
                    // status was.
                    callback.onLogoutComplete(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError, null);
                }
            }
        }));
    }

    /**
     * Listeners are notified last, after the user manager, MSL state, NGP wrapper and game menu
     * have all been reset.
     */
    private void clearUserSession(LogoutReason reason) {
        com.netflix.cl.Logger.INSTANCE.logEvent(new SignedOut());
        scheduleRunDeferred();

        com.netflix.mediaclient.d.valueOf.values(appContext).values();

        com.netflix.mediaclient.util.e.JSONException.NetworkError(appContext,
                com.netflix.mediaclient.service.deviceauth.NetworkError.PROD.NetworkError());

        userManager.values(reason);

        services.AuthFailureError(com.netflix.mediaclient.service.msl.values.class).ParseError();

        com.netflix.nfgsdk.internal.g.valueOf ngpWrapper = services.AuthFailureError(com.netflix.nfgsdk.internal.g.valueOf.class);
        // The NGP wrapper may not be registered; in that case that step is skipped.
        if (ngpWrapper != null) {
            ngpWrapper.eventAdded();
        }

        // Same call as refreshUserState, made after the user manager has been told the logout
        // reason.
        userManager.ServerError();

        // clean up game tasks
        GamesMenuPopupWindow.Companion.reset();

        removeContext.valueOf(a_(), listeners, reason);
    }

    /**
     * Only the posted path goes through this catch; the direct call in scheduleRunDeferred lets
     * exceptions propagate into clearUserSession.
     */
    private void runDeferredTask() {
        try {
            services.AuthFailureError(com.netflix.mediaclient.service.d.values.class).ParseError();
        } catch (Throwable throwable) {
            // ignore it
        }
    }

    /**
     * Runs the deferred task directly when already on the expected thread, otherwise posts it to the handler.
     */
    private void scheduleRunDeferred() {
        if (com.netflix.mediaclient.util.removeContext.AuthFailureError()) {
            services.AuthFailureError(com.netflix.mediaclient.service.d.values.class).ParseError();
        } else {
            a_().post(() -> runDeferredTask());
        }
    }

    /**
     * Returns true when the logout must not go on, after telling a non-null callback. If
     * Request$ResourceLocationType() is false, it also logs an error event with the dumpEvent
     * status. A user who is not logged in gets the same AuthFailureError status as a finished
     * logout. Only the final case sets the flag.
     */
    private boolean checkLogoutPreconditions(UserAgentCallback callback) {
        com.netflix.mediaclient.android.app.ParseError logoutStatus;
        synchronized (this) {
            if (!Request$ResourceLocationType()) {
                final Status status = com.netflix.mediaclient.android.app.NetworkError.dumpEvent;
                com.netflix.cl.Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.identity, new ErrorDetails(
                        String.valueOf(status.JSONException().valueOf()),
                        status.JSONException().name(),
                        null,
                        null, null)));
                if (callback != null) {
                    callback.onLogoutComplete(status, null);
                }
                return true;
            }
            if (!isUserLoggedIn()) {
                logoutStatus = com.netflix.mediaclient.android.app.NetworkError.AuthFailureError;
                if (callback != null) {
                    callback.onLogoutComplete(logoutStatus, null);
                }
                return true;
            }

            // getAndSet claims the logout atomically, so only one caller gets false back. The flag
            // stays set until the logout finishes or loginUser clears it.
            if (logoutInProgress.getAndSet(true)) {
                logoutStatus = com.netflix.mediaclient.android.app.NetworkError.AuthFailureError;
                if (callback != null) {
                    callback.onLogoutComplete(logoutStatus, null);
                }
                return true;
            }
            return false;
        }
    }

    private void handleServiceLogout(LogoutReason reason) {
        // Passes the reason's NetworkError() value to ServerError.values before any backend
        // request is made.
        com.netflix.mediaclient.service.ServerError.values(reason.NetworkError());
    }

    @Override
    synchronized public void logoutUser(final UserAgentCallback callback) {
        performLogout(LogoutReason.UserInitiated, callback);
    }

    @Override
    public void onGamerAccessTokenRenewed(String accessToken) {
        // Tokens rejected by init.JSONException are ignored. An accepted token is written into the
        // current profile, which is then saved back through userManager.values.
        if (init.JSONException(accessToken)) {
            // Propagate access token to profile and update profile
            UserProfile profile = getCurrentProfile();
            if (profile != null) {
                profile.setGamerAccessToken(accessToken);
                userManager.values(profile);
            }
        }
    }

    @Override
    public boolean oneTimeDeleteUserData() {
        // Returns true at most once for each setDataDeletePending(true): after setting it, the
        // first call returns true and the second returns false.
        boolean pending = dataDeletePending;
        if (pending) {
            dataDeletePending = false;
        }
        return pending;
    }

    final void setDataDeletePending(boolean z) {
        dataDeletePending = z;
    }

    @Override
    public void performSharedLogoutCheck(SharedLogoutCheckCallback callback) {
        // When the config provider's ServerError() is true, the answer is false and the store is
        // never read. The same check makes requestSharedLogout return early and makes startSsoFlow
        // go straight to the password UI.
        if (services.AuthFailureError(com.netflix.mediaclient.service.e.JSONException.class).ParseError()) {
            callback.onSharedLogoutCheckDone(false);
            return;
        }

        services.values().readLogoutStore(new NgpStoreApi.AuthFailureError<NgpStoreApi.LogoutStoreBlob>() {
            @Override
            public boolean isResponseValid(NgpStoreApi.LogoutStoreBlob blob) {
                // Only blobs written by another package are valid, so a logout this app recorded
                // itself never triggers a shared logout here.
                return (blob != null) && !appContext.getPackageName().equals(blob.writer);
            }

            @Override
            public void onNgpStoreReadDone(NgpStoreApi.LogoutStoreBlob logoutStore) {
                boolean logout = removeIfExclusiveContext.values(appContext, logoutStore);
                if (!logout) {
                    com.netflix.mediaclient.NetworkError.JSONException("nf_userAgent", "%s onNgpStoreReadDone logoutStore is null",
                            appContext.getPackageName());
                }
                // The decision goes to the callback through removeIfExclusiveContext.values
                // together with the agent's handler.
                removeIfExclusiveContext.values(UserAgentImpl.this.a_(), logout, callback);
            }
        });
    }


    @Override
    public void refreshProfiles(final UserAgentCallback callback) {
        // A new helper is built for each call and given the handler, this agent and the MSL agent.
        new send(a_(), this, services.AuthFailureError(com.netflix.mediaclient.service.msl.values.class)).
                values(callback);
    }

    @Override
    public void removeListener(UserStatusListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void requestMslLogout() {
        // Unlike performLogout, this takes no callback and clears the session right away. It does
        // not wait for the backend, and it releases the flag straight after posting the request.
        startHelper.JSONException("requestMslLogout");
        if (!checkLogoutPreconditions(null)) {
            handleServiceLogout(LogoutReason.MSL);
            String mslKeyToRemove = getMSLUserCredentialRegistry().NetworkError();
            ParseError credentials = userManager.valueOf();
            ProfileAuthRequest authRequest = new ProfileAuthRequest(mslKeyToRemove, null, credentials);
            a_(com.netflix.mediaclient.service.user.a.ParseError.JSONException(authRequest, null));
            logoutInProgress.set(false);
            clearUserSession(LogoutReason.MSL);
        }
    }

    @Override
    synchronized public void requestNgpAccessLogout(final LogoutReason reason, final UserAgentCallback callback) {
        performLogout(reason, callback);
    }

    @Override
    synchronized public void requestSharedLogout() {
        if (services.AuthFailureError(com.netflix.mediaclient.service.e.JSONException.class).ParseError()) {
            return;
        }

        // Passing SharedLogout makes performLogout skip the startHelper call, and with a null
        // callback nobody is notified directly.
        performLogout(LogoutReason.SharedLogout, null);
    }

    @Override
    public void selectProfile(final String profileGuid, final String pin, final UserAgentCallback callback) {
        final Handler handler = a_();
        final com.netflix.mediaclient.service.msl.values mslAgent = services.AuthFailureError(com.netflix.mediaclient.service.msl.values.class);
        final com.netflix.mediaclient.service.d.values deviceStore = services.AuthFailureError(com.netflix.mediaclient.service.d.values.class);

        (com.netflix.mediaclient.util.AuthFailureError.valueOf(appContext) ?
                new ProfileSelectHandler(handler, this, mslAgent, deviceStore) :
                new EventSender(handler, this, mslAgent, deviceStore))
                .AuthFailureError(profileGuid, pin, callback);
    }

    @Override
    public void startSsoFlow() {
        Context context = appContext;
        // Records the time like loginUser does, but does not clear logoutInProgress.
        com.netflix.mediaclient.util.ExtLogger.valueOf(context, "pref_ngp_logout_serviced_time", System.currentTimeMillis());

        com.netflix.mediaclient.util.ExtLogger.valueOf(context);

        final com.netflix.mediaclient.service.e.JSONException configProvider =
                services.AuthFailureError(com.netflix.mediaclient.service.e.JSONException.class);
        if (configProvider.ServerError()) {
            getClientContext().getSdkUi().showLoginPasswordUi();
            return;
        }

        NoConnectionError ssoFlowHelper = new NoConnectionError(a_(), this,
                services.AuthFailureError(com.netflix.mediaclient.service.msl.values.class),
                services.values());
        ssoFlowHelper.values(new NoConnectionError.AuthFailureError() {
            @Override
            public void onSsoLoginComplete(Status status) {
                com.netflix.mediaclient.NetworkError.valueOf("nf_userAgent", "onSsoLoginComplete %s", status);
                // Success opens the profile gate, and the three SSO token failures fall back to
                // the password UI. Any other status opens the error screen for that status.
                if (status.NetworkError()) {
                    UserAgentImpl.this.getClientContext().getSdkUi().showProfileGate(ProfileGateReason.ssoTokenSignIn);
                } else if (status.JSONException() == StatusCode.SIGNIN_NO_SSO_TOKEN ||
                        status.JSONException() == StatusCode.CONSUME_SSO_TOKEN_FAILURE ||
                        status.JSONException() == StatusCode.CONSUME_SSO_TOKEN_INVALID) {
                    UserAgentImpl.this.getClientContext().getSdkUi().showLoginPasswordUi();
                } else {
                    UserAgentImpl.this.getClientContext().getSdkUi().launchErrorActivityForStatus(status);
                }
            }
        });
    }

    public final start getStartHelper() {
        return startHelper;
    }


    @Override
    public final void values(com.netflix.mediaclient.service.valueOf manager) {
        // The superclass setup runs before userManager is created, and userManager must exist
        // before NoConnectionError runs.
        super.values(manager);

        userManager = new Logger(getClientContext(), a_(), manager);

        // Construct the NGPLogin Authenticator
        ngpLoginHelper = new LoginConfigCache(appContext, services.AuthFailureError(com.netflix.mediaclient.service.msl.values.class));
    }

    @Override
    public final void valueOf(Status status) {
        status.NetworkError();
        // The result of status.NetworkError() above is not used; the status is forwarded
        // unchanged.
        NetworkError(status);

        // The login config is refreshed whenever the MSL agent answers false for the current guid,
        // which includes a null guid when no profile is selected.
        if (!services.AuthFailureError(com.netflix.mediaclient.service.msl.values.class).AuthFailureError(getCurrentProfileGuid())) {
            ngpLoginHelper.refresh();
        }
    }
}
