/*
 * Fetches the appboot JSON response over MSL and copies the key strings under its msltruststore
 * object into the client's trust store. The two public fetch methods are JSONException, which uses
 * the URL from client configuration, and NetworkError, which takes a caller-supplied base URL;
 * each makes one request through requestAppBoot, buildAppBootUrl or buildUrl, postAppBoot and
 * populateTrustStore. When that attempt throws and a secondary key is configured, reportFallback
 * logs the switch and the same request is tried once more; with no secondary key the first failure
 * is rethrown. resolveKey chooses the primary or secondary key from the per-instance errorTracker,
 * while the static counters are shared by every instance without locking. The static
 * AuthFailureError builds a request body separately and touches no instance state.
 */
package com.netflix.msl.client.b;

import android.graphics.ImageFormat;
import android.net.Uri;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Fetches the appboot response, retrying with the fallback key when the request with the primary key fails.
 */
public final class NetworkError extends ResponseHandler {
    /**
     * Both counters are rewritten modulo 128 by every method except decode and the constructor, so
     * they stay in 0..127; they are static, shared by all instances and updated without
     * synchronization.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    /**
     * Source table for decode: each call reads length entries starting at stringOffset, so offset
     * plus length may not exceed the table's 27 entries.
     */
    private static char[] ENCODED_CHARS = {'e', '\u5650', '\uac36', '\u0209', '\u58fa', 's', '\u5651', '\uac28',
            '\u0212', '\u58fa', '\uaedf', '\u04bf', '\u5a9a', '\ub163', '\u0746', '\u5d3b', '\ub304', '\u09fd',
            '\uc94f', '\u9f6f', '\u6514', '\ucb2f', '\u91de', '\u67e6', '\ucd9a', '\u93be', '\u7841'};
    /**
     * Mixed into each decoded char as index times this value; at index 0 the product is 0, so the
     * first char depends only on the table entry and keyEntropy.
     */
    private static long KEY_MULTIPLIER = -1112969921012017630L;
    /**
     * Failure history that resolveKey reads to choose between the primary and secondary key; the
     * public fetch methods write to it after a failed attempt.
     */
    private final com.netflix.msl.client.JSONException errorTracker;

    /**
     * Calls NetworkError() on the secondary key when one exists, then on the primary, discarding
     * both results; the fresh tracker means each instance starts with no recorded failures.
     */
    public NetworkError(com.netflix.msl.client.AuthFailureError config) {
        super(config);
        com.netflix.msl.client.c.ConnectionPair keyConfig = config.TimeoutError().AuthFailureError();
        if(keyConfig.getSecondary() != null) {
            keyConfig.getSecondary().NetworkError();
        }

        keyConfig.getPrimary().NetworkError();
        this.errorTracker = new com.netflix.msl.client.JSONException();
    }

    /**
     * Builds the appboot request body. The msltruststore object and the second hash object are
     * always present, left empty when their hash is null; retrystrategy is always 1; the challenge
     * object is added only for a non-null challenge, its bytes converted by f.NetworkError.
     */
    public static org.json.JSONObject AuthFailureError(Long hash1, Long hash2, byte[] challenge) throws org.json.JSONException {
        org.json.JSONObject root = new org.json.JSONObject();

        org.json.JSONObject trustStore = new org.json.JSONObject();
        if(hash1 != null) {
            trustStore.put("hash", hash1.longValue());
        }
        root.put("msltruststore", trustStore);

        org.json.JSONObject hashJson = new org.json.JSONObject();
        if(hash2 != null) {
            counterA = (counterB + 61) % 128;
            int hashParity = counterA % 2;
            hashJson.put("hash", hash2.longValue());
        }
        // The key comes from 13 table entries starting at offset 5, since combineMeasuredStates(0,
        // 0) and getPackedPositionGroup(0L) both give 0.
        root.put(decode((char)(ViewConfiguration.getTapTimeout() >> 16), 13 - View.combineMeasuredStates(0, 0), 5 - ExpandableListView.getPackedPositionGroup(0L)).intern(), hashJson);

        root.put("retrystrategy", 1);

        if(challenge != null) {
            org.json.JSONObject challengeJson = new org.json.JSONObject();
            challengeJson.put("challenge", com.netflix.msl.f.NetworkError.NetworkError(challenge));
            // The key comes from 9 table entries, the count being 9 minus
            // getPackedPositionGroup(0L), which is 0.
            root.put(decode((char)(51519 - ExpandableListView.getPackedPositionType(0L)), 9 - ExpandableListView.getPackedPositionGroup(0L), 18 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), challengeJson);
        }

        counterB = (counterA + 9) % 128;
        int parity = counterB % 2;
        return root;
    }

    // Decodes a string from the encoded char table.
    private static String decode(char keyEntropy, int length, int stringOffset) {
        // The loop index is the shared static com.d.e.ValueState.index, not a local. The lock on
        // com.d.e.ValueState.LOCK stops concurrent callers from advancing each other's
        // index. A length of 0 returns an empty string; a negative length throws
        // NegativeArraySizeException.
        synchronized(com.d.e.ValueState.LOCK) {
            char[] decoded = new char[length];
            com.d.e.ValueState.index = 0;

            while(com.d.e.ValueState.index < length) {
                // Each output char is the table entry at index + stringOffset XOR index *
                // KEY_MULTIPLIER XOR keyEntropy, truncated to 16 bits; an offset plus length past
                // the table end throws ArrayIndexOutOfBoundsException.
                decoded[com.d.e.ValueState.index] = (char)(int)(ENCODED_CHARS[com.d.e.ValueState.index + stringOffset] ^ com.d.e.ValueState.index * KEY_MULTIPLIER ^ keyEntropy);
                com.d.e.ValueState.index++;
            }

            return new String(decoded);
        }
    }

    /**
     * Looks up the appboot URL for the configured resource type and calls resolveKey for its side
     * effects, ignoring the returned key. An odd counterA adds keyVersion=1 through appendParams;
     * for example counterB 1 gives counterA (1 + 83) % 128 = 84, which is even, so the bare URL is
     * returned.
     */
    private URL buildAppBootUrl() {
        counterA = (counterB + 83) % 128;
        int branch = counterA % 2 != 0?1:0;
        URL url;
        if(branch == 0) {
            String resourceType = this.client.TimeoutError().Request$ResourceLocationType();
            url = this.client.VolleyError().ServerError().values(resourceType);
            this.resolveKey();
        } else {
            String resourceType = this.client.TimeoutError().Request$ResourceLocationType();
            URL baseUrl = this.client.VolleyError().ServerError().values(resourceType);
            this.resolveKey();
            HashMap<String, String> queryParams = new HashMap<String, String>() {
                {
                    this.put("keyVersion", Integer.toString(1));
                }
            };

            try {
                url = appendParams(baseUrl, queryParams);
            } catch (MalformedURLException mue) {
                // appendParams declares MalformedURLException; it is rethrown unchecked so this
                // method needs no throws clause.
                throw new IllegalStateException("Unable to create URL", mue);
            }

            counterB = (counterA + 31) % 128;
            int parity = counterB % 2;
        }

        return url;
    }

    /**
     * Builds a message naming both keys and sends it through VolleyError().NetworkError only when
     * the server config reports a fallback. Both callers reach this only after checking that the
     * secondary key is non-null, so backupKey.NetworkError() is not called on a null key.
     */
    private void reportFallback(String appBootUrl) {
        boolean hasFallback = this.client.VolleyError().ServerError().values();
        com.netflix.msl.client.c.valueOf currentKey = this.client.TimeoutError().AuthFailureError().getPrimary();
        com.netflix.msl.client.c.valueOf backupKey = this.client.TimeoutError().AuthFailureError().getSecondary();
        String message = (new StringBuilder()).append("Appboot request failed using primary key ").append(currentKey.NetworkError()).append(". Trying fallback ").append(backupKey.NetworkError()).toString();

        if(!hasFallback) {
            counterB = (counterA + 125) % 128;
            int parity = counterB % 2;
        } else {
            Map<String, String> params = new HashMap<>();
            if(appBootUrl != null) {
                counterA = (counterB + 59) % 128;
                int trapSelector = counterA % 2 != 0?41:72;
                params.put("appBootUrl", appBootUrl);
                if(trapSelector != 72) {
                    Object[] trap = null;
                    int length = trap.length;
                }
            } else {
                // A null URL, as passed from JSONException, is recorded as default.
                params.put("appBootUrl", "default");
            }

            params.put("failureToStartApp", "false");
            params.put("primaryKeyType", currentKey.NetworkError().name());
            params.put("fallbackKeyType", backupKey.NetworkError().name());
            this.client.VolleyError().NetworkError(message);
        }
    }

    /**
     * Fetches with the URL from buildAppBootUrl; on any failure it calls client.TimeoutError() and
     * rethrows the original throwable unchanged, which Java's precise rethrow allows without
     * widening the throws clause.
     */
    private org.json.JSONObject requestAppBoot(org.json.JSONObject endPointJson, List<Object> filters) throws com.netflix.msl.MslException, com.netflix.msl.MslErrorException, IOException, org.json.JSONException {
        counterA = (counterB + 11) % 128;
        int parity = counterA % 2;
        URL url = this.buildAppBootUrl();

        org.json.JSONObject result;
        try {
            result = this.requestAppBoot(url, endPointJson, filters);
        } catch (Throwable t) {
            this.client.TimeoutError();
            throw t;
        }

        counterA = (counterB + 23) % 128;
        int endParity = counterA % 2;
        return result;
    }

    /**
     * Posts the body as UTF-8, reads the response bytes, parses them as JSON and fills the trust
     * store from client.eventAdded() before returning the parsed object. The finally block runs
     * even when postAppBoot threw, so the release call is then reached with a null response.
     */
    private org.json.JSONObject requestAppBoot(URL url, org.json.JSONObject endPointJson, List<Object> filters) throws com.netflix.msl.MslException, com.netflix.msl.MslErrorException, IOException, org.json.JSONException {
        com.netflix.msl.client.AuthFailureError.values response = null;

        org.json.JSONObject result;
        try {
            response = this.postAppBoot(url, endPointJson.toString().getBytes(StandardCharsets.UTF_8), filters);
            String jo = new String(this.readResponse(response).JSONException, StandardCharsets.UTF_8);
            org.json.JSONObject responseJson = new org.json.JSONObject(jo);

            populateTrustStore(responseJson, this.client.eventAdded());
            result = responseJson;
        } catch (MalformedURLException mue) {
            // A MalformedURLException here is wrapped in MslInternalException with the URL in the
            // message.
            throw new com.netflix.msl.MslInternalException("Unable to parse our own url for " + url, mue);
        } finally {
            com.netflix.msl.client.i.AuthFailureError.NetworkError(response);
        }

        counterB = (counterA + 87) % 128;
        if(counterB % 2 == 0) {
            Object[] trap = null;
            int length = trap.length;
        }

        return result;
    }

    /**
     * Assembles an MSL request from the client, the body bytes and the client's logger and
     * settings via the builder chain, then passes it to client.Logger().AuthFailureError together
     * with a Request wrapping the URL and filters; the returned holder keeps both that Request and
     * the call's result.
     */
    private com.netflix.msl.client.AuthFailureError.values postAppBoot(URL url, byte[] data, List<Object> filters) {
        com.netflix.msl.client.d.AuthFailureError.JSONException builder = com.netflix.msl.client.d.AuthFailureError.Request().valueOf(Boolean.TRUE).valueOf(this.client).valueOf(data).AuthFailureError(this.client.ExtLogger()).JSONException(Boolean.TRUE).Request$ResourceLocationType(Boolean.TRUE).AuthFailureError(this.client.start());

        this.client.TimeoutError();
        builder = builder.NoConnectionError(Boolean.TRUE);
        this.client.TimeoutError();
        com.netflix.msl.client.d.AuthFailureError request = builder.JSONException(60000).JSONException();
        com.netflix.msl.client.AuthFailureError.values response = new com.netflix.msl.client.AuthFailureError.values();
        response.values = new Request(this.client.VolleyError(), this.client.reinitForVppa(), url, filters);
        response.NetworkError = this.client.Logger().AuthFailureError(this.client.EventSender(), request, response.values);

        counterB = (counterA + 57) % 128;
        if(counterB % 2 == 0) {
            Object[] trap = null;
            int length = trap.length;
        }

        return response;
    }

    /**
     * Returns the primary key while errorTracker.values() is false and the secondary key
     * otherwise, calling NetworkError() on the chosen key first. Objects.requireNonNull throws
     * NullPointerException if the secondary is needed but not configured.
     */
    private com.netflix.msl.client.c.valueOf resolveKey() {
        counterA = (counterB + 69) % 128;
        int branch = counterA % 2;

        if(branch != 0) {
            boolean failedBefore = this.errorTracker.values();
            int trap = 13 / 0;

            if(!failedBefore) {
                this.client.TimeoutError().AuthFailureError().getPrimary().NetworkError();
                return this.client.TimeoutError().AuthFailureError().getPrimary();
            }
        } else if(!this.errorTracker.values()) {
            this.client.TimeoutError().AuthFailureError().getPrimary().NetworkError();
            return this.client.TimeoutError().AuthFailureError().getPrimary();
        }

        Objects.requireNonNull(this.client.TimeoutError().AuthFailureError().getSecondary()).NetworkError();
        com.netflix.msl.client.c.valueOf fallbackKey = this.client.TimeoutError().AuthFailureError().getSecondary();

        counterB = (counterA + 65) % 128;
        int parity = counterB % 2;
        return fallbackKey;
    }

    /**
     * Appends /appboot/ and the resource type to baseUrl. A base without a protocol, such as base
     * giving base/appboot/abc, makes new URL throw, which surfaces as IllegalStateException.
     * resolveKey runs after the URL is built and its result is unused.
     */
    private URL buildUrl(String baseUrl) {
        String protonFormat = (new StringBuilder()).append(baseUrl).append("/appboot/").append(this.client.TimeoutError().Request$ResourceLocationType()).toString();

        URL url;
        try {
            url = new URL(protonFormat);
        } catch (MalformedURLException mue) {
            throw new IllegalStateException("Unable to create URL", mue);
        }

        counterA = (counterB + 123) % 128;
        int parity = counterA % 2;
        this.resolveKey();
        return url;
    }

    /**
     * Unlike the variant without a base URL, a failure here propagates without the
     * client.TimeoutError() call.
     */
    private org.json.JSONObject requestAppBoot(String baseUrl, org.json.JSONObject endPointJson, List<Object> filters) throws com.netflix.msl.MslException, com.netflix.msl.MslErrorException, IOException, org.json.JSONException {
        counterA = (counterB + 69) % 128;
        int parity = counterA % 2;
        org.json.JSONObject result = this.requestAppBoot(this.buildUrl(baseUrl), endPointJson, filters);
        counterA = (counterB + 37) % 128;
        int endParity = counterA % 2;
        return result;
    }

    /**
     * Tries once; on failure it records the error in errorTracker before checking for a secondary
     * key, rethrows if none exists, and otherwise logs the fallback and retries once, a second
     * failure propagating to the caller.
     */
    public final org.json.JSONObject JSONException(org.json.JSONObject endPointJson, List<Object> filters) throws com.netflix.msl.MslException, com.netflix.msl.MslErrorException, IOException, org.json.JSONException {
        counterA = (counterB + 123) % 128;
        int parity = counterA % 2;

        try {
            return this.requestAppBoot(endPointJson, filters);
        } catch (Throwable failure) {
            boolean hasFallback = this.client.VolleyError().ServerError().values();

            this.errorTracker.valueOf(new com.netflix.msl.client.JSONException.NetworkError(failure, hasFallback));
            if(this.client.TimeoutError().AuthFailureError().getSecondary() == null) {
                this.client.TimeoutError().AuthFailureError().getPrimary().NetworkError();
                throw failure;
            }

            this.reportFallback((String)null);
            counterA = (counterB + 59) % 128;
            int retryParity = counterA % 2;

            try {
                return this.requestAppBoot(endPointJson, filters);
            } catch (Throwable retryFailure) {
                boolean retryHasFallback = this.client.VolleyError().ServerError().values();
                new com.netflix.msl.client.JSONException.NetworkError(retryFailure, retryHasFallback);
                throw retryFailure;
            }
        }
    }

    /**
     * Same retry shape as JSONException but with the caller's base URL, which reportFallback
     * records; here the first failure is written to errorTracker only when no secondary key
     * exists.
     */
    public final org.json.JSONObject NetworkError(String baseUrl, org.json.JSONObject endPointJson, List<Object> filters) throws com.netflix.msl.MslException, com.netflix.msl.MslErrorException, IOException, org.json.JSONException {
        org.json.JSONObject result;
        try {
            result = this.requestAppBoot(baseUrl, endPointJson, filters);
        } catch (Throwable failure) {
            if(this.client.TimeoutError().AuthFailureError().getSecondary() == null) {
                this.client.TimeoutError().AuthFailureError().getPrimary().NetworkError();
                boolean hasFallback = this.client.VolleyError().ServerError().values();

                this.errorTracker.valueOf(new com.netflix.msl.client.JSONException.NetworkError(failure, hasFallback));
                throw failure;
            }

            this.reportFallback(baseUrl);
            counterB = (counterA + 107) % 128;
            int retryParity = counterB % 2;

            try {
                return this.requestAppBoot(baseUrl, endPointJson, filters);
            } catch (Throwable retryFailure) {
                boolean retryHasFallback = this.client.VolleyError().ServerError().values();
                new com.netflix.msl.client.JSONException.NetworkError(retryFailure, retryHasFallback);
                throw retryFailure;
            }
        }

        counterA = (counterB + 7) % 128;
        if(counterA % 2 != 0) {
            Object[] trap = null;
            int length = trap.length;
        }

        return result;
    }

    /**
     * Copies each string under msltruststore.keys into trustStore by key name. A null trustStore,
     * or a response holding the decoded 5-char key, returns without changes. A missing
     * msltruststore or keys object throws MslException, as does an msltruststore object holding
     * the key decoded for that check, whose value is quoted in the message.
     */
    private static void populateTrustStore(org.json.JSONObject responseJson, com.netflix.msl.d.valueOf trustStore) throws com.netflix.msl.MslException, org.json.JSONException {
        counterB = (counterA + 39) % 128;
        int parity = counterB % 2;
        if(trustStore == null) {
            return;
        }
        if(responseJson.has(decode((char)(AndroidCharacter.getMirror('0') - 48), ExpandableListView.getPackedPositionGroup(0L) + 5, KeyEvent.getMaxKeyCode() >> 16).intern())) {
            return;
        }
        if(!responseJson.has("msltruststore")) {
            throw new com.netflix.msl.MslException(com.netflix.msl.values.valueOf, String.format("Unable to find msltruststore in appboot response (%s)", responseJson));
        }
        org.json.JSONObject trustStoreJson = responseJson.getJSONObject("msltruststore");
        if(trustStoreJson.has(decode((char)(ViewConfiguration.getKeyRepeatTimeout() >> 16), 5 - TextUtils.getTrimmedLength(""), -1 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
            throw new com.netflix.msl.MslException(com.netflix.msl.values.valueOf, String.format("Unable to get msltruststore from appboot response because of error (%s)", trustStoreJson.getString(decode((char)KeyEvent.getDeadChar(0, 0), ImageFormat.getBitsPerPixel(0) + 6, ViewConfiguration.getTouchSlop() >> 8).intern())));
        }
        if(!trustStoreJson.has("keys")) {
            throw new com.netflix.msl.MslException(com.netflix.msl.values.valueOf, String.format("Unable to find msltruststore keys in appboot response (%s)", responseJson));
        }
        org.json.JSONObject keyJson = trustStoreJson.getJSONObject("keys");
        Iterator keyNames = keyJson.keys();

        while(keyNames.hasNext()) {
            // Keys are visited in JSONObject iteration order; a throwing call stops the loop with
            // the earlier keys already copied.
            String keyName = (String)keyNames.next();
            trustStore.valueOf(keyName, keyJson.getString(keyName));
        }

        counterA = (counterB + 9) % 128;
        if(counterA % 2 != 0) {
            Object[] trap = null;
            int length = trap.length;
        }
    }

    /**
     * Returns initUrl unchanged for an empty map; otherwise reparses it as a Uri, appends each
     * entry as an encoded query parameter in the map's iteration order and converts the result
     * back to a URL. For example, an appboot URL with no query gains ?keyVersion=1.
     */
    private static URL appendParams(URL initUrl, Map<String, String> newParamsMap) throws MalformedURLException {
        counterA = (counterB + 117) % 128;
        int branch = counterA % 2;
        if(branch != 0) {
            boolean empty = newParamsMap.isEmpty();
            int trap = 59 / 0;

            if(empty) {
                return initUrl;
            }
        } else if(newParamsMap.isEmpty()) {
            return initUrl;
        }

        Uri.Builder modifiedUrl = Uri.parse(initUrl.toString()).buildUpon();
        Iterator<Map.Entry<String, String>> iter = newParamsMap.entrySet().iterator();

        counterB = (counterA + 37) % 128;
        int parity = counterB % 2;

        while(iter.hasNext()) {
            counterA = (counterB + 49) % 128;
            int loopParity = counterA % 2;
            Map.Entry<String, String> entry = iter.next();
            modifiedUrl.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        URL result = new URL(modifiedUrl.build().toString());
        counterB = (counterA + 119) % 128;
        int endParity = counterB % 2;
        return result;
    }
}
