package com.netflix.cl.model.event.session;

import android.text.AndroidCharacter;
import android.view.KeyEvent;

import com.d.e.TimerState;
import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateInputRejected extends SessionEnded {
    private static char radix = '\u0002';

    private static int state;
    private static int nextState = 1;
    private static char[] encoded = {};

    private String error;

    public ValidateInputRejected(ValidateInput action, String error) {
        super(action);
        addContextType("ValidateInputRejected");
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        int sum = state + 51;
        nextState = sum % 128;
        JSONObject json = super.toJSONObject();
        int key6162 = 53 - AndroidCharacter.getMirror('0');
        int key6364 = 63 - KeyEvent.normalizeMetaState(0);
        ExtCLUtils.addStringToJson(json, decode("", key6162, (byte) key6364).intern(), error);
        int sum2 = nextState + 121;
        state = sum2 % 128;
        if ((sum2 % 2 != 0 ? 25 : 99) != 25) {
            return json;
        }
        int jk = ((Object[]) null).length;
        return json;
    }

    /**
     * Decodes a string by character pairs against the encoded table, then xors each character.
     */
    private static String decode(String str, int len, byte adjustingKey) {
        char[] input = str != null ? str.toCharArray() : null;
        String result;
        synchronized (TimerState.LOCK) {
            char[] encodedTable = encoded;
            char RADIX = radix;
            char[] decoded = new char[len];
            int pairLength;
            if (len % 2 != 0) {
                pairLength = len - 1;
                decoded[pairLength] = (char) (input[pairLength] - adjustingKey);
            } else {
                pairLength = len;
            }

            if (pairLength > 1) {
                for (TimerState.index = 0; TimerState.index < pairLength; TimerState.index += 2) {
                    TimerState.charA = input[TimerState.index];
                    TimerState.charB = input[TimerState.index + 1];
                    if (TimerState.charA == TimerState.charB) {
                        decoded[TimerState.index] = (char) (TimerState.charA - adjustingKey);
                        decoded[TimerState.index + 1] = (char) (TimerState.charB - adjustingKey);
                    } else {
                        TimerState.intA = TimerState.charA / RADIX;
                        TimerState.intB = TimerState.charA % RADIX;
                        TimerState.intC = TimerState.charB / RADIX;
                        TimerState.counter = TimerState.charB % RADIX;
                        if (TimerState.intB == TimerState.counter) {
                            TimerState.intA = (TimerState.intA + RADIX - 1) % RADIX;
                            TimerState.intC = (TimerState.intC + RADIX - 1) % RADIX;
                            int index = TimerState.intA * RADIX + TimerState.intB;
                            int index3 = TimerState.intC * RADIX + TimerState.counter;
                            decoded[TimerState.index] = encodedTable[index];
                            decoded[TimerState.index + 1] = encodedTable[index3];
                        } else if (TimerState.intA == TimerState.intC) {
                            TimerState.intB = (TimerState.intB + RADIX - 1) % RADIX;
                            TimerState.counter = (TimerState.counter + RADIX - 1) % RADIX;
                            int index = TimerState.intA * RADIX + TimerState.intB;
                            int index1 = TimerState.intC * RADIX + TimerState.counter;
                            decoded[TimerState.index] = encodedTable[index];
                            decoded[TimerState.index + 1] = encodedTable[index1];
                        } else {
                            int index2 = TimerState.intA * RADIX + TimerState.counter;
                            int index = TimerState.intC * RADIX + TimerState.intB;
                            decoded[TimerState.index] = encodedTable[index2];
                            decoded[TimerState.index + 1] = encodedTable[index];
                        }
                    }
                }
            }

            for (int blkIdx = 0; blkIdx < len; ++blkIdx) {
                decoded[blkIdx] ^= 0x359a;
            }

            result = new String(decoded);
        }

        return result;
    }
}
