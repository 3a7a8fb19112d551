package com.netflix.msl.client.i;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Helpers of the MSL client: JSON to map, request clean-up, header text, API request bodies. */
public final class AuthFailureError {
    private AuthFailureError() {
    }

    /** @return the object's members as a map (nested objects stay JSON) */
    public static Map<String, Object> values(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.get(key));
        }
        return map;
    }

    /** Closes the request's connections; a null request or one never sent does nothing. */
    public static void NetworkError(com.netflix.msl.client.AuthFailureError.values request) {
        if (request != null && request.values != null) {
            request.values.disconnect();
        }
    }

    /** @return the values joined with ", ", or null for a null list */
    public static String valueOf(List<String> values) {
        return values == null ? null : String.join(", ", values);
    }

    /**
     * @return the API request body: a JSON object with "path", "method", "query" and, when given,
     *         "headers" and "body"
     */
    public static String NetworkError(String path, String method, Map<String, String> headers, String query, String body) {
        try {
            JSONObject request = new JSONObject();
            request.put("path", path);
            request.put("method", method);
            request.put("query", query);
            if (headers != null) {
                request.put("headers", new JSONObject(headers));
            }
            if (body != null) {
                request.put("body", body);
            }
            return request.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Unable to build API request for " + path, e);
        }
    }
}
