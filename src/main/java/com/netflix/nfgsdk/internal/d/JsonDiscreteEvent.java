/*
 * Analytics discrete event built from an event name and a JSON text. The constructor parses the
 * text: on success the event name becomes the context type; on failure the parsed content is
 * replaced by a one-entry object holding an error message, and the context type becomes
 * "ExceptionOccurred". toJSONObject starts from the base event's JSON and copies in each top-level
 * entry of the parsed content, passing it to an ExtCLUtils helper chosen by the value's type.
 * decode builds the error entry's key from the static tables, with ParseError's static fields as
 * its working state.
 */
package com.netflix.nfgsdk.internal.d;

import android.graphics.Color;
import android.view.ViewConfiguration;

import com.d.e.ParseError;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom implementation of a DiscreteEvent that takes in an event type string and an event json string
 */
public final class JsonDiscreteEvent extends DiscreteEvent {
    // Tables and offsets used to decode the obfuscated map key
    private static int charBase = 1664851077;
    private static short[] encodedShorts;
    private static byte[] encodedBytes = {-119, -125, -122, -109, 0};
    private static int baseIndex = 682141399;
    private static int lengthOffset = 21;
    // Opaque control-flow counters
    private static int counterA;
    private static int counterB = 1;
    /**
     * Never null: parseJson returns either the parsed object or the one-entry fallback.
     */
    private final JSONObject json;
    private boolean parsedOk = true;

    /**
     * parseJson must run before the parsedOk check, because it is what sets the flag for this
     * instance.
     */
    public JsonDiscreteEvent(String eventName, String eventJson) {
        this.json = parseJson(eventName, eventJson);
        if (parsedOk) {
            this.addContextType(eventName);
        } else {
            this.addContextType("ExceptionOccurred");
        }
    }

    private JSONObject parseJson(String eventName, String eventJson) {
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(eventJson);
            this.parsedOk = true;
        } catch (JSONException e) {
            // The final message is this prefix followed by the JSONException's own message.
            String format = String.format("Error parsing event json for type %s. ", new Object[]{eventName});
            HashMap hashMap = new HashMap();
            int blue = Color.blue(0) - 16;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // key is 1 minus the sign of the scroll friction, so a positive friction gives 0 and a
            // zero friction gives 1.
            byte key = (byte) (1 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1));
            int scrollBarFadeDuration = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 682141399;
            int tapTimeout = -1664850976 - (ViewConfiguration.getTapTimeout() >> 16);
            float scrollFriction2 = ViewConfiguration.getScrollFriction();
            hashMap.put(decode(blue, key, scrollBarFadeDuration, tapTimeout,
                    (short) ((scrollFriction2 > 0.0f ? 1 : scrollFriction2 == 0.0f ? 0 : -1) + 121)).intern(),
                    new StringBuilder().append(format).append(e.getMessage()).toString());
            // Clearing the flag makes the constructor fall back to the "ExceptionOccurred" context
            // type.
            this.parsedOk = false;
            return new JSONObject(hashMap);
        }
        int i = counterB + 121;
        counterA = i % 128;
        int i2 = i % 2;
        return jSONObject;
    }

    /**
     * Works out a character count from length plus lengthOffset. The first character comes from
     * charOffset plus charBase, and each later character is the previous one plus the table value
     * (adjusted by shift) XOR key, reading the table backwards.
     */
    private static String decode(int length, byte key, int index, int charOffset, short shift) {
        String result;
        // The loop state lives in static ParseError fields shared by every caller, so the whole
        // build runs under one lock.
        synchronized (ParseError.Request$ResourceLocationType) {
            StringBuilder sb = new StringBuilder();
            int count = length + lengthOffset;
            boolean fromTable = count == -1;
            // A length of -1 means the length itself is read from the table
            if (fromTable) {
                // The byte table is used whenever it is present; the short table is consulted only
                // when the byte table is null.
                if (encodedBytes != null) {
                    count = (byte) (encodedBytes[baseIndex + index] + lengthOffset);
                } else {
                    count = (short) (encodedShorts[baseIndex + index] + lengthOffset);
                }
            }
            // A count of zero or less skips the loop and yields an empty string.
            if (count > 0) {
                // The read position starts at the far end of the range and is decremented after
                // each read, so the table is consumed from high index to low.
                ParseError.AuthFailureError = index + count - 2 + baseIndex + (fromTable ? 1 : 0);
                ParseError.JSONException = key;
                ParseError.NetworkError = (char) (charOffset + charBase);
                sb.append(ParseError.NetworkError);
                ParseError.values = ParseError.NetworkError;
                ParseError.valueOf = 1;
                while (ParseError.valueOf < count) {
                    if (encodedBytes != null) {
                        byte value = encodedBytes[ParseError.AuthFailureError--];
                        ParseError.NetworkError = (char) (ParseError.values
                                + ((byte) (value + shift) ^ ParseError.JSONException));
                    } else {
                        short value = encodedShorts[ParseError.AuthFailureError--];
                        ParseError.NetworkError = (char) (ParseError.values
                                + ((short) (value + shift) ^ ParseError.JSONException));
                    }
                    sb.append(ParseError.NetworkError);
                    ParseError.values = ParseError.NetworkError;
                    ParseError.valueOf++;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Entries are merged into the base event's JSON, so keys from the parsed content sit
        // alongside the fields the parent class writes.
        JSONObject json2 = super.toJSONObject();
        Iterator<String> it = this.json.keys();
        while (it.hasNext()) {
            String str = it.next();
            Object obj = this.json.get(str);
            // Nested objects, arrays and all other values (strings, numbers, booleans,
            // JSONObject.NULL) each go to a different ExtCLUtils helper.
            if (!(obj instanceof JSONObject)) {
                if (obj instanceof JSONArray) {
                    int i = counterA + 1;
                    counterB = i % 128;
                    int i2 = i % 2;
                    ExtCLUtils.addJsonArrayToJson(json2, str, (JSONArray) obj);
                    continue;
                }
                ExtCLUtils.addObjectToJson(json2, str, obj);
                continue;
            }
            int i = counterA + 13;
            counterB = i % 128;
            boolean trap = i % 2 == 0;
            ExtCLUtils.addJsonToJson(json2, str, (JSONObject) obj);
            if (trap) {
                ((JsonDiscreteEvent) null).superHashCode();
            }
        }
        return json2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
