package com.netflix.msl.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netflix.msl.client.error.ErrorFactory;
import com.netflix.msl.io.TimeoutError;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The MSL client's rules: a body that is no envelope, the error header's action, the request's
 * protection flags and the entity authentication data.
 */
@RunWith(RobolectricTestRunner.class)
public class MslReplyTest {
    @Test
    public void bodyThatIsNoEnvelopeIsKeptAsRawBytesWithStatus200() throws Exception {
        byte[] body = "plain text, not JSON".getBytes(StandardCharsets.UTF_8);
        valueOf reply = com.netflix.msl.client.b.JSONException.values(body);
        assertEquals(200, reply.valueOf());
        assertArrayEquals(body, reply.JSONException());
    }

    @Test
    public void errorHeaderCodeSelectsItsAction() throws Exception {
        assertEquals("Error106046Action", ErrorFactory.create(errorHeader(106046), null).getClass().getSimpleName());
        assertEquals("Error106030Action", ErrorFactory.create(errorHeader(106030), null).getClass().getSimpleName());
        assertEquals("Error204055Action", ErrorFactory.create(errorHeader(204055), null).getClass().getSimpleName());
        assertNull(ErrorFactory.create(errorHeader(1), null));
    }

    /** A request that asks for no encryption and no integrity protection (the ping) gets neither. */
    @Test
    public void requestContextKeepsTheAskedProtection() {
        AuthFailureError client = new AuthFailureError(RuntimeEnvironment.getApplication(), null,
                com.netflix.mediaclient.service.c.EndpointSettings.getInstance(RuntimeEnvironment.getApplication()));
        com.netflix.msl.a.JSONException context = client.AuthFailureError(new byte[0], null, null, Boolean.FALSE, false, false);
        assertFalse(context.ServerError());
        assertFalse(context.ParseError());
    }

    /** The app id authenticator reports the app id data's scheme; migration data keeps its user id token. */
    @Test
    public void appIdAndMigrationDataKeepTheirSchemeAndUserIdToken() throws Exception {
        List<com.netflix.msl.d.ServerError> schemes = new ArrayList<>();
        com.netflix.msl.d.VolleyError appIdAuthenticator = new com.netflix.msl.d.VolleyError((appId, scheme) -> schemes.add(scheme));
        com.netflix.msl.d.AuthFailureError appIdData = appIdAuthenticator.NetworkError(null, new TimeoutError()
                .AuthFailureError("identity", "entity").AuthFailureError("appid", "app")
                .AuthFailureError("appkeyversion", 1).AuthFailureError("apphmac", (Object) new byte[] {1}));
        appIdAuthenticator.JSONException(null, appIdData);
        assertEquals(List.of(appIdData.valueOf()), schemes);

        com.netflix.msl.i.JSONException masterToken = new com.netflix.msl.i.JSONException(new TimeoutError().AuthFailureError("serialnumber", 7L));
        com.netflix.msl.i.ServerError userIdToken = new com.netflix.msl.i.ServerError(new TimeoutError().AuthFailureError("mtserialnumber", 7L));
        com.netflix.msl.io.Request encoder = new com.netflix.msl.io.Request();
        com.netflix.msl.io.VolleyError json = com.netflix.msl.io.VolleyError.NetworkError;
        TimeoutError written = new com.netflix.msl.d.NoConnectionError(null, masterToken, appIdData, userIdToken).valueOf(encoder, json);
        com.netflix.msl.f.AuthFailureError context = NetworkError.JSONException()
                .values(Map.of(com.netflix.msl.d.Request.ParseError, appIdAuthenticator)).valueOf();
        com.netflix.msl.d.AuthFailureError read = new com.netflix.msl.d.Request$ResourceLocationType(masterToken)
                .NetworkError(context, encoder.parseObject(encoder.AuthFailureError(written, json)));
        assertTrue(read.valueOf(encoder, json).Request("useridtoken"));
    }

    private static com.netflix.msl.a.NetworkError errorHeader(int internalCode) throws Exception {
        TimeoutError errordata = new TimeoutError();
        errordata.AuthFailureError("errorcode", 1);
        errordata.AuthFailureError("internalcode", internalCode);
        errordata.AuthFailureError("errormsg", "refused");
        return new com.netflix.msl.a.NetworkError(errordata);
    }
}
