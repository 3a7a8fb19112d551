/*
 * Turns raw response bytes into a response object holding an edge version, a header map, a status
 * code and payload bytes, and sends requests through the inherited readResponse. values(byte[])
 * first reads the body as a two-element JSON array and, if that parse throws, wraps the same bytes
 * as a plain 200 response. The two public request methods each build a request, read its response,
 * then always release the request in a finally block. The two static counters are shared across
 * every method and, after each update, hold i % 128.
 */
package com.netflix.msl.client.b;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.util.eventAdded;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JSONException extends ResponseHandler {
    // Keys mixed into every decoded string character.
    private static int decodeKey = -686491553;
    private static char decodeChar;
    private static long decodeLong;

    // Control-flow obfuscation counters.
    private static int flowCounterA;
    private static int flowCounterB = 1;

    public JSONException(com.netflix.msl.client.AuthFailureError authFailureError) {
        super(authFailureError);
    }

    // Wraps a body that is not a JSON envelope as a plain 200 response.
    private static com.netflix.msl.client.valueOf parseFallback(byte[] bArr) {
        // The fallback has a null edge version, an empty mutable header map and status 200, and it
        // keeps the caller's bytes as they are, not a re-encoded string.
        com.netflix.msl.client.valueOf response = new com.netflix.msl.client.valueOf(null, new HashMap<>(), 200, bArr);
        int i = flowCounterA + 19;
        flowCounterB = i % 128;
        if (i % 2 != 0) {
            return response;
        }
        int i2 = 79 / 0;
        return response;
    }

    private com.netflix.msl.client.AuthFailureError.values buildRequest(String endpoint, byte[] body,
            com.netflix.msl.f.AuthFailureError entityAuth, String tag, com.netflix.msl.j.NetworkError userAuth,
            Boolean option, Object context, List<Object> list, boolean ignored) {
        // The URL is resolved from the endpoint together with the caller's context object, and the
        // header is built from the body, tag, user auth and option, with both trailing flags fixed
        // to false.
        URL url = client.AuthFailureError(endpoint, context);
        com.netflix.msl.a.JSONException header = client.AuthFailureError(body, tag, userAuth, option, false, false);
        com.netflix.msl.client.AuthFailureError.values request = new com.netflix.msl.client.AuthFailureError.values();
        // request.values must be assigned before the next line, because the logger call receives
        // it along with the entity auth and header.
        request.values = new Request(client.VolleyError(), client.reinitForVppa(), url, list);
        request.NetworkError = client.Logger().AuthFailureError(entityAuth, header, request.values);
        int i = flowCounterB + 61;
        flowCounterA = i % 128;
        int i2 = i % 2;
        return request;
    }

    private static com.netflix.msl.client.valueOf parseJsonResponse(String jsonResponseString)
            throws org.json.JSONException {
        // The envelope is a JSON array such as
        // [{"edgemsl-version":"v"},{"status":"200","headers":{...},"payload":{...}}]; element 0
        // carries only the version, and element 1 carries the response.
        org.json.JSONArray envelope = new org.json.JSONArray(jsonResponseString);
        int zero = 0;
        // optString returns an empty string rather than throwing when the version key is absent,
        // so a missing version does not send the body to the fallback.
        String edgeVersion = envelope.getJSONObject(0).optString("edgemsl-version");
        org.json.JSONObject response = envelope.getJSONObject(1);
        Map<String, String> map = new HashMap<>();
        if (response.has("headers")) {
            int i2 = flowCounterB + 9;
            flowCounterA = i2 % 128;
            Iterator<Map.Entry<String, Object>> iterator;
            if (i2 % 2 != 0) {
                iterator = com.netflix.msl.client.i.AuthFailureError.values(response.getJSONObject("headers")).entrySet().iterator();
                int i3 = 69 / 0;
            } else {
                iterator = com.netflix.msl.client.i.AuthFailureError.values(response.getJSONObject("headers")).entrySet().iterator();
            }
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                // Each header value is stored through toString, so numeric or nested JSON values
                // become their text form.
                map.put(entry.getKey(), entry.getValue().toString());
            }
        }
        String status = response.optString("status");
        // The status stays 520 when it is missing or only whitespace; a value of " 404 " would be
        // blank-checked after trimming, but parseInt gets the untrimmed text and would throw.
        int statusCode = 520;
        boolean statusBlank;
        if (status != null) {
            int i4 = flowCounterB + 31;
            flowCounterA = i4 % 128;
            int i5 = i4 % 2;
            statusBlank = "".equals(status.trim());
        } else {
            statusBlank = true;
        }
        if (!statusBlank) {
            // A non-numeric status throws NumberFormatException, which is not a JSONException, so
            // values(byte[]) does not catch it and it reaches the caller.
            statusCode = Integer.parseInt(status);
        }
        // A missing payload object throws JSONException here, which makes values(byte[]) return
        // the plain 200 fallback instead.
        org.json.JSONObject payload = response.getJSONObject("payload");
        char c = (char) (11752 - (byte) KeyEvent.getModifierMetaStateMask());
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The key looked up here is built at run time by decode. When that key is absent the
        // payload is read from "json" instead; when it is present the else branch below takes that
        // key's string.
        boolean encodedMissing = !payload.has(decode("", "", c, "",
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1).intern());
        byte[] bytes = null;
        // The labeled block lets each branch that has filled bytes break out early. If neither key
        // is present, bytes stays null and the response carries no body.
        payloadBytes: {
            if (encodedMissing) {
                if (payload.has("json")) {
                    int i6 = flowCounterA + 79;
                    flowCounterB = i6 % 128;
                    Object json;
                    if (i6 % 2 == 0) {
                        json = payload.get("json");
                        boolean isString = json instanceof String;
                        ((JSONException) null).super$hashCode();
                        int notString = !isString ? 1 : zero;
                        if (notString != 1) {
                            bytes = ((String) json).getBytes(StandardCharsets.UTF_8);
                            break payloadBytes;
                        }
                    } else {
                        json = payload.get("json");
                        if (json instanceof String) {
                            bytes = ((String) json).getBytes(StandardCharsets.UTF_8);
                            break payloadBytes;
                        }
                    }
                    int i7;
                    // Objects and arrays are re-serialized with an indent of 2 before UTF-8
                    // encoding, so the bytes are pretty-printed and are not the original text.
                    if (json instanceof org.json.JSONObject) {
                        bytes = ((org.json.JSONObject) json).toString(2)
                                .getBytes(StandardCharsets.UTF_8);
                        i7 = flowCounterA + 51;
                        flowCounterB = i7 % 128;
                    } else {
                        if (!(json instanceof org.json.JSONArray)) {
                            // Only the three JSON value kinds are accepted; a number or boolean
                            // under "json" ends parsing with this exception.
                            throw new IllegalStateException("Only String/JSONObject/JSONArray are supported");
                        }
                        bytes = ((org.json.JSONArray) json).toString(2).getBytes(StandardCharsets.UTF_8);
                        i7 = flowCounterB + 95;
                        flowCounterA = i7 % 128;
                    }
                    int i8 = i7 % 2;
                }
            } else {
                // The string stored under the run-time key is handed to NetworkError.values, and
                // whatever bytes that call returns become the payload unchanged.
                bytes = com.netflix.msl.f.NetworkError.values(payload.getString(decode("",
                        "", (char) (11753 - TextUtils.getOffsetBefore("", 0)), "",
                        -1 - TextUtils.indexOf("", '0')).intern()));
            }
        }
        return new com.netflix.msl.client.valueOf(edgeVersion, map, statusCode, bytes);
    }

    private com.netflix.msl.client.AuthFailureError.values buildRequestWithHeaders(String endpoint, byte[] body,
            Map<String, String> headers, String tag, com.netflix.msl.j.NetworkError userAuth, Boolean option,
            Object context, List<Object> list, boolean z, boolean z2) {
        URL url = client.AuthFailureError(endpoint, context);
        com.netflix.msl.a.JSONException header = client.AuthFailureError(body, tag, userAuth, option, z, z2);
        com.netflix.msl.client.AuthFailureError.values request = new com.netflix.msl.client.AuthFailureError.values();
        // This overload also passes the caller's header map and context into Request, and it calls
        // the logger with client.EventSender() instead of an entity auth supplied by the caller.
        request.values = new Request(client.VolleyError(), client.reinitForVppa(), url, headers, context, list);
        request.NetworkError = client.Logger().AuthFailureError(client.EventSender(), header, request.values);
        int i = flowCounterA + 101;
        flowCounterB = i % 128;
        int i2 = i % 2;
        return request;
    }

    public static com.netflix.msl.client.valueOf values(byte[] bArr) {
        // The bytes are always read as UTF-8 before JSON parsing.
        String str = new String(bArr, StandardCharsets.UTF_8);
        com.netflix.msl.client.valueOf parsed;
        try {
            parsed = parseJsonResponse(str);
        } catch (org.json.JSONException unused) {
            // Any JSONException from the envelope, the response object or the payload lookup falls
            // back here.
            return parseFallback(bArr);
        }
        int i = flowCounterA + 111;
        flowCounterB = i % 128;
        int i2 = i % 2;
        return parsed;
    }

    // Decodes an obfuscated string literal.
    private static String decode(String data, String key, char salt, String state, int shift) {
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        String result;
        // The lock is needed because the loop index and the current generated value live in static
        // fields of CharState, and concurrent calls would overwrite them.
        synchronized (com.d.e.CharState.LOCK) {
            char[] mixed = keyChars.clone();
            char[] carry = stateChars.clone();
            // The salt is XORed into the first key char, and shift is added to the third state
            // char, before any output is produced.
            mixed[0] = (char) (salt ^ mixed[0]);
            carry[2] += (char) shift;
            int length = dataChars.length;
            char[] out = new char[length];
            com.d.e.CharState.index = 0;
            while (com.d.e.CharState.index < length) {
                int carryIndex = (com.d.e.CharState.index + 2) % 4;
                int slot = (com.d.e.CharState.index + 3) % 4;
                // Each step is a multiply-with-carry generator over four slots: the product of a
                // key char and 32718 plus a carry is reduced modulo 65535 for the new key char,
                // and the quotient becomes the next carry.
                com.d.e.CharState.value = (char) ((mixed[com.d.e.CharState.index % 4] * 32718 + carry[carryIndex]) % 65535);
                carry[slot] = (char) ((mixed[slot] * 32718 + carry[carryIndex]) / 65535);
                mixed[slot] = com.d.e.CharState.value;
                int index = com.d.e.CharState.index;
                char current = dataChars[com.d.e.CharState.index];
                // The output char is the new slot value XORed with the input char and the three
                // static key fields, truncated to 16 bits.
                out[index] = (char) (int) (mixed[slot] ^ current ^ decodeLong ^ decodeKey ^ decodeChar);
                com.d.e.CharState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    public final eventAdded valueOf(String str, byte[] bArr, Map<String, String> map, String str2,
            com.netflix.msl.j.NetworkError networkError, Boolean bool, Object obj, List<Object> list, boolean z, boolean z2)
            throws IOException, MslException, MslErrorException {
        int i = flowCounterB + 37;
        flowCounterA = i % 128;
        int i2 = i % 2;
        // This is the overload with an explicit header map and two flags, which are passed through
        // to the header builder.
        com.netflix.msl.client.AuthFailureError.values request = buildRequestWithHeaders(str, bArr, map, str2, networkError, bool, obj, list, z, z2);
        eventAdded added;
        try {
            added = readResponse(request);
        } finally {
            // The request is released in finally, so it is cleaned up even when readResponse
            // throws IOException or one of the MSL exceptions.
            com.netflix.msl.client.i.AuthFailureError.NetworkError(request);
        }
        int i3 = flowCounterA + 43;
        flowCounterB = i3 % 128;
        int i4 = i3 % 2;
        int i5 = flowCounterA + 85;
        flowCounterB = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 18 / 0;
            return added;
        }
        return added;
    }

    public final eventAdded values(String str, byte[] bArr, com.netflix.msl.f.AuthFailureError authFailureError, String str2,
            com.netflix.msl.j.NetworkError networkError, Boolean bool, Object obj, List<Object> list) throws IOException, MslException,
            MslErrorException {
        // The trailing false goes to buildRequest's last parameter, which its body never reads.
        com.netflix.msl.client.AuthFailureError.values request = buildRequest(str, bArr, authFailureError, str2, networkError, bool, obj, list, false);
        eventAdded added;
        try {
            added = readResponse(request);
        } finally {
            // As in valueOf, the release runs whether or not reading the response succeeds.
            com.netflix.msl.client.i.AuthFailureError.NetworkError(request);
        }
        int i = flowCounterB + 81;
        flowCounterA = i % 128;
        int i2 = i % 2;
        int i3 = flowCounterA + 33;
        flowCounterB = i3 % 128;
        if (i3 % 2 == 0) {
            ((JSONException) null).super$hashCode();
        }
        return added;
    }

    /**
     * This gives direct access to Object's identity-based hashCode on this instance.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
