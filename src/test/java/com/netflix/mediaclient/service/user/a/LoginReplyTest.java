package com.netflix.mediaclient.service.user.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.deviceauth.e.send;
import com.netflix.mediaclient.service.user.LoginParams;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in from just behind the MSL reply parser's hidden key: the reply that the account service
 * sends, handed to the login request, becomes the signed-in account or the mapped failure.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginReplyTest {
    private static final String PROFILE = "{\"__typename\":\"Profile\",\"guid\":\"P1\",\"userId\":\"U1\",\"name\":\"Player\","
            + "\"isAccountOwner\":true,\"isKids\":false,\"isPinLocked\":true,\"primaryLanguage\":\"en\",\"avatar\":{\"url\":\"http://a/1\"},"
            + "\"publicIdentity\":null,\"publicIdentityConfiguration\":null}";

    private static List<Object> signIn(String ngpLogin) throws Exception {
        List<Object> result = new ArrayList<>();
        LoginRequest request = new LoginRequest(new LoginParams("player@example.com", "secret", null, null, false, 0, null, null, null),
                (session, status) -> {
                    result.add(session);
                    result.add(status);
                });
        byte[] body = ("{\"data\":{\"ngpLogin\":" + ngpLogin + "}}").getBytes(StandardCharsets.UTF_8);
        request.valueOf(request.values(new com.netflix.msl.client.valueOf("1.0", new HashMap<>(), 200, body)));
        return result;
    }

    @Test
    public void successGivesTheAccountWithItsProfiles() throws Exception {
        List<Object> result = signIn("{\"__typename\":\"LoginSuccess\",\"account\":{\"__typename\":\"Account\",\"ownerGuid\":\"P1\",\"profiles\":[" + PROFILE + "]}}");
        send session = (send) result.get(0);
        assertEquals(1, session.NetworkError().size());
        assertEquals("Player", session.NetworkError().get(0).getProfileName());
        assertEquals(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError, result.get(1));
    }

    @Test
    public void wrongPasswordGivesItsOwnFailureStatus() throws Exception {
        List<Object> result = signIn("{\"__typename\":\"LoginFailure\",\"cause\":\"INCORRECT_PASSWORD\"}");
        assertNull(result.get(0));
        assertEquals(com.netflix.mediaclient.android.app.NetworkError.flush, (Status) result.get(1));
    }
}
