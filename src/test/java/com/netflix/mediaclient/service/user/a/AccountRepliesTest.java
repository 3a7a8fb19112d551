package com.netflix.mediaclient.service.user.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.deviceauth.e.send;
import com.netflix.mediaclient.service.user.LoginParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The account requests from just behind the MSL reply parser's hidden key: each request's own
 * body, answered by the stand-in as its /msl endpoint answers it, is handed back to the request as
 * the parsed reply, and the request reports the result the user agent acts on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRepliesTest {
    /**
     * Shared by every test in the class, so state added by one test, such as extra accounts or
     * issued SSO tokens, stays on the server for the tests after it.
     */
    private static StandInServer server;
    private static String account;
    /**
     * Only the locked profile's id is kept; the first profile is only counted, through the two
     * entries the account replies list.
     */
    private static String lockedProfile;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        account = server.addAccount("player@example.com", null, "secret");
        server.addProfile(account, "Player", null, null);
        // The third argument, "1234", is the PIN the switch test later gets accepted.
        lockedProfile = server.addProfile(account, "Locked", "1234", null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Answers the request as the class's own account.
     */
    private static <T> void answer(com.netflix.mediaclient.service.msl.a.AuthFailureError<T> request) throws Exception {
        answer(account, request);
    }

    private static <T> void answer(String accountId, com.netflix.mediaclient.service.msl.a.AuthFailureError<T> request) throws Exception {
        byte[] reply = server.answer(accountId, request.getSession());
        // values turns the response, built with version "1.0", an empty header map and status 200,
        // into the parsed reply; valueOf hands that reply to the request, which then calls its
        // callback.
        request.valueOf(request.values(new com.netflix.msl.client.valueOf("1.0", new HashMap<>(), 200, reply)));
    }

    /**
     * The list holds the session first and then the status; on a refused password the session
     * entry is null.
     */
    private static List<Object> signIn(String password) throws Exception {
        List<Object> result = new ArrayList<>();
        answer(new LoginRequest(new LoginParams("player@example.com", password, null, null, false, 0, null, null, null),
                (session, status) -> {
                    result.add(session);
                    result.add(status);
                }));
        return result;
    }

    @Test
    public void signInGivesTheAccountWithItsProfilesAndAWrongPasswordItsOwnStatus() throws Exception {
        List<Object> signedIn = signIn("secret");
        // Size 2 matches the two profiles added in startServer.
        assertEquals(2, ((send) signedIn.get(0)).NetworkError().size());
        assertEquals(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError, signedIn.get(1));
        // Same account with a wrong password: the null session and the flush status show the
        // refusal.
        List<Object> refused = signIn("wrong");
        assertNull(refused.get(0));
        assertEquals(com.netflix.mediaclient.android.app.NetworkError.flush, refused.get(1));
    }

    @Test
    public void pinLockedProfileRefusesAWrongPinAndSwitchesWithTheRightOne() throws Exception {
        List<Status> statuses = new ArrayList<>();
        List<Request.ProfileInfo> switched = new ArrayList<>();
        // Status and profile info are added in pairs, so the same index belongs to the same
        // attempt.
        Request.NetworkError callback = (status, info, message) -> {
            statuses.add(status);
            switched.add(info);
        };
        // The wrong PIN goes first, so index 0 holds the refusal and index 1 holds the switch.
        answer(new Request(lockedProfile, "0000", callback));
        answer(new Request(lockedProfile, "1234", callback));
        assertEquals(StatusCode.PROFILE_ACCESS_PIN_INCORRECT, statuses.get(0).JSONException());
        assertNull(switched.get(0));
        assertEquals(StatusCode.OK, statuses.get(1).JSONException());
        assertEquals(lockedProfile, switched.get(1).getGamerProfileId());
    }

    /** An SSO token is created, renewed, and signs in; a token the service never issued is refused. */
    @Test
    public void ssoTokenCreatedRenewedAndSigningIn() throws Exception {
        // Order of entries: 0 is the created token, 1 is the renewed token, 2 is the profile count
        // from signing in with the renewed token, and 3 is the status code for the unknown token.
        List<Object> results = new ArrayList<>();
        answer(new AuthFailureError(new AuthFailureError.NetworkError() {
            @Override public void AuthFailureError(String token) { results.add(token); }
            @Override public void NetworkError(Status status) { results.add(status); }
        }));
        // Renewal reads the created token from index 0; if creation had reported a Status instead,
        // this cast would throw.
        answer(new NoConnectionError((String) results.get(0), new NoConnectionError.values() {
            @Override public void values(Status status) { results.add(status); }
            @Override public void values(String token) { results.add(token); }
        }));
        // The renewed token should sign in; "never-issued" should come back as
        // CONSUME_SSO_TOKEN_INVALID.
        for (String token : new String[] {(String) results.get(1), "never-issued"}) {
            answer(new NetworkError(token, org.robolectric.RuntimeEnvironment.getApplication(), null, new NetworkError.JSONException() {
                @Override public void JSONException(send ssoToken) { results.add(ssoToken.NetworkError().size()); }
                @Override public void valueOf(Status status) { results.add(status.JSONException()); }
            }));
        }
        assertNotEquals(results.get(0), results.get(1));
        assertEquals(2, results.get(2));
        assertEquals(StatusCode.CONSUME_SSO_TOKEN_INVALID, results.get(3));
    }

    /** Gaming access: a profile gets a renewed access token; an account without a profile is told to sign in again. */
    @Test
    public void gamingAccessGrantedForAProfileAndDeniedWithout() throws Exception {
        List<com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse> responses = new ArrayList<>();
        com.netflix.nfgsdk.internal.g.GameAccessCallback callback = new com.netflix.nfgsdk.internal.g.GameAccessCallback() {
            @Override public void onCheckGameAccessError(Status status) { }
            @Override public void onCheckGameAccessSuccess(com.netflix.mediaclient.service.webclient.model.leafs.game.GamingAccessResponse response) {
                responses.add(response);
            }
        };
        com.netflix.mediaclient.service.TestClientContext context = new com.netflix.mediaclient.service.TestClientContext(
                org.robolectric.RuntimeEnvironment.getApplication());
        answer(new com.netflix.mediaclient.service.user.a.d.CheckGamingAccessRequest(callback, "ngp-1", null, "en", context));
        // This account is added with no profile, which gives the logout-suggested answer checked
        // below.
        answer(server.addAccount("new@example.com", null, "secret"),
                new com.netflix.mediaclient.service.user.a.d.CheckGamingAccessRequest(callback, "ngp-2", null, "en", context));
        assertNull(responses.get(0).errorStatus);
        // The ngp token sent with the request is echoed back in the reply's limits.
        assertEquals("ngp-1", responses.get(0).root.data.ngpCheckAccess.limits.ngpToken);
        assertEquals(null, responses.get(1).root.data.ngpCheckAccess.renewedAccessToken);
        assertEquals(StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED, responses.get(1).errorStatus.JSONException());
        assertEquals("Please sign in again.", responses.get(1).errorStatus.AuthFailureError());
    }

    /** Refreshing lists the account's profiles, the login config carries the countries, and logout succeeds. */
    @Test
    public void accountDataLoginConfigAndLogout() throws Exception {
        List<Object> results = new ArrayList<>();
        // The callback records the profile count, which is 2 for the class's account.
        answer(new ServerError((data, status) -> results.add(data.NetworkError().size())));
        answer(new LoginConfigRequest(org.robolectric.RuntimeEnvironment.getApplication(), new LoginConfigRequest.Callback() {
            @Override public void onSuccess(com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse response) {
                results.add(response.root.data.countries.isEmpty());
            }
            @Override public void onError(Status status) { results.add(status); }
        }));
        // Logout is built from a ProfileAuthRequest for the class's account; its status is the
        // same constant that a successful sign-in reports.
        answer(ParseError.JSONException(new com.netflix.mediaclient.service.user.ProfileAuthRequest(account, null, null),
                (message, status) -> results.add(status)));
        assertEquals(2, results.get(0));
        assertEquals(false, results.get(1));
        assertEquals(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError, results.get(2));
    }
}
