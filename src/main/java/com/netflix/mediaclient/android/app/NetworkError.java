package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/** The SDK's shared statuses; callers compare them by identity. */
public final class NetworkError {
    private NetworkError() {
    }

    /** Success. */
    public static final ParseError AuthFailureError = new ParseError(StatusCode.OK);
    /** Unknown failure (login screen default). */
    public static final ParseError valueOf = new ParseError(StatusCode.UNKNOWN);
    /** Unknown failure (error dialog default). */
    public static final ParseError removeContext = new ParseError(StatusCode.UNKNOWN);
    /** Unrecognized email or phone. */
    public static final ParseError cancelSession = new ParseError(StatusCode.ERROR_UNRECOGNIZED_EMAIL);
    /** Wrong password. */
    public static final ParseError flush = new ParseError(StatusCode.ERROR_INCORRECT_PASSWORD);
    /** Inactive subscription. */
    public static final ParseError endSession = new ParseError(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    /** Sign-in throttled. */
    public static final ParseError dumpSession = new ParseError(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    /** Not eligible. */
    public static final ParseError setEventSender = new ParseError(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE);
    /** App update required. */
    public static final ParseError Logger$State = new ParseError(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
    /** Wrong phone number. */
    public static final ParseError resetState = new ParseError(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER);
    /** Sign-in failed, unknown error. */
    public static final ParseError addPendingContexts = new ParseError(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    /** Sign-in failed, unknown reason. */
    public static final ParseError handleExclusiveSession = new ParseError(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    /** SSO sign-in failed. */
    public static final ParseError Platform = new ParseError(StatusCode.CONSUME_SSO_TOKEN_FAILURE);
    /** SSO token renewal failed. */
    public static final ParseError snapshot = new ParseError(StatusCode.RENEW_SSO_TOKEN_FAILURE);
    /** No SSO token. */
    public static final ParseError isDisabled = new ParseError(StatusCode.SIGNIN_NO_SSO_TOKEN);
    /** Login configuration missing. */
    public static final ParseError getCurrentTimeInMs = new ParseError(StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE);
    /** Platform or agent unavailable. */
    public static final ParseError dumpExlusiveSessions = new ParseError(StatusCode.INTERNAL_ERROR);
    /** User agent set-up failed. */
    public static final ParseError reportOnDiscreteEvent = new ParseError(StatusCode.INTERNAL_ERROR);
    /** User agent not ready. */
    public static final ParseError dumpEvent = new ParseError(StatusCode.INTERNAL_ERROR);
    /** Profile switch not possible. */
    public static final ParseError getSession = new ParseError(StatusCode.MSL_SWITCH_PROFILE_FAILED);
    /** Profile switch failed. */
    public static final ParseError shouldSample = new ParseError(StatusCode.MSL_SWITCH_PROFILE_FAILED);
    /** Logout refused by the server. */
    public static final ParseError logEvent = new ParseError(StatusCode.SERVER_ERROR);
    /** Key request failed. */
    public static final ParseError VolleyError = new ParseError(StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST);
    /** Key response failed. */
    public static final ParseError eventAdded = new ParseError(StatusCode.DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE);
    /** Key restore failed. */
    public static final ParseError start = new ParseError(StatusCode.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED);
    /** Other crypto failure. */
    public static final ParseError values = new ParseError(StatusCode.INTERNAL_ERROR);
    /** Push token registration failed. */
    public static final ParseError PUSH_FAILED_TO_REGISTER_TOKEN = new ParseError(StatusCode.SERVER_ERROR);
    /** Push consent revocation failed. */
    public static final ParseError PUSH_FAILED_TO_REVOKE_TOKEN = new ParseError(StatusCode.SERVER_ERROR);
}
