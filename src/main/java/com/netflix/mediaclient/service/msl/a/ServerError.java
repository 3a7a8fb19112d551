package com.netflix.mediaclient.service.msl.a;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds GraphQL request bodies. */
public final class ServerError {
    private ServerError() {
    }

    /**
     * @return the body for a GraphQL query: a JSON request object is kept as it is, query text
     *         becomes {"query": text}
     */
    public static String AuthFailureError(String query) {
        String text = query.trim();
        if (text.startsWith("{")) {
            try {
                new JSONObject(text);
                return query;
            } catch (JSONException e) {
                // a query that only starts like an object, e.g. "{ field }"
            }
        }
        try {
            return new JSONObject().put("query", query).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
