/*
 * Builds an action-failure session event and serializes it to JSON, adding the stored error string
 * under a key that the private decode routine produces. toJSONObject chooses the key length from
 * the parity of a static counter. decode then runs its block rounds while holding
 * EventCounter.LOCK, because it uses the shared EventCounter.index as its loop position.
 */
package com.netflix.cl.model.event.session.action;

import android.view.KeyEvent;

import com.d.e.EventCounter;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionFailed extends SessionEnded {
    private static char k1 = '\ue0f0';
    private static char k2 = '\u3a5e';
    private static char k3 = '\ub27f';
    private static char k4 = '\uad67';
    private static int state;
    private static int nextState = 1;

    private String error;

    public ActionFailed(Session session, String error) {
        super(session);
        addContextType("ActionFailed");
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json;
        int key6162;
        int sum = state + 27;
        nextState = sum % 128;
        // An even sum takes the shifted length and an odd sum takes the added one. For example,
        // state 0 gives a sum of 27, which is odd, so the length is the key code plus 5.
        if ((sum % 2 == 0 ? 1 : 0) != 0) {
            json = super.toJSONObject();
            key6162 = 4 << KeyEvent.keyCodeFromString("");
        } else {
            json = super.toJSONObject();
            key6162 = KeyEvent.keyCodeFromString("") + 5;
        }

        ExtCLUtils.addStringToJson(json, decode("", key6162).intern(), this.error);
        return json;
    }

    /**
     * Decodes a string block by block (two chars each) with the k1..k4 keys.
     */
    private static String decode(String str, int len) {
        char[] encodedTable = str != null ? str.toCharArray() : null;
        String result;
        synchronized (EventCounter.LOCK) {
            // The input length must be even, because each pass reads index and index+1 and an odd
            // length throws ArrayIndexOutOfBoundsException.
            char[] decoded = new char[encodedTable.length];
            EventCounter.index = 0;

            for (char[] currentBlock = new char[2]; EventCounter.index < encodedTable.length; EventCounter.index += 2) {
                currentBlock[0] = encodedTable[EventCounter.index];
                currentBlock[1] = encodedTable[EventCounter.index + 1];
                int sum = 58224;

                // There are sixteen rounds per two-char block. sum starts at 58224 and drops by
                // 40503 each round, and the compound assignment truncates each char update to 16
                // bits.
                for (int i = 0; i < 16; ++i) {
                    currentBlock[1] -= (currentBlock[0] + sum) ^ ((currentBlock[0] << 4) + k2) ^ ((currentBlock[0] >>> 5) + k3);
                    currentBlock[0] -= (currentBlock[1] + sum) ^ ((currentBlock[1] << 4) + k4) ^ ((currentBlock[1] >>> 5) + k1);
                    sum -= 40503;
                }

                decoded[EventCounter.index] = currentBlock[0];
                decoded[EventCounter.index + 1] = currentBlock[1];
            }

            // Only the first len chars are kept, and a len larger than the input length throws
            // StringIndexOutOfBoundsException.
            result = new String(decoded, 0, len);
        }

        return result;
    }
}
