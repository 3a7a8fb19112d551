package com.netflix.msl.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netflix.msl.client.error.ErrorFactory;
import com.netflix.msl.io.TimeoutError;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The MSL client's reply rules: a body that is no envelope, and the error header's action. */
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

    private static com.netflix.msl.a.NetworkError errorHeader(int internalCode) throws Exception {
        TimeoutError errordata = new TimeoutError();
        errordata.AuthFailureError("errorcode", 1);
        errordata.AuthFailureError("internalcode", internalCode);
        errordata.AuthFailureError("errormsg", "refused");
        return new com.netflix.msl.a.NetworkError(errordata);
    }
}
