package com.netflix.cl.model.event.session;

import android.text.AndroidCharacter;
import android.view.KeyEvent;

import com.d.e.TimeoutError;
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
        synchronized (TimeoutError.Request) {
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
                for (TimeoutError.valueOf = 0; TimeoutError.valueOf < pairLength; TimeoutError.valueOf += 2) {
                    TimeoutError.AuthFailureError = input[TimeoutError.valueOf];
                    TimeoutError.JSONException = input[TimeoutError.valueOf + 1];
                    if (TimeoutError.AuthFailureError == TimeoutError.JSONException) {
                        decoded[TimeoutError.valueOf] = (char) (TimeoutError.AuthFailureError - adjustingKey);
                        decoded[TimeoutError.valueOf + 1] = (char) (TimeoutError.JSONException - adjustingKey);
                    } else {
                        TimeoutError.NetworkError = TimeoutError.AuthFailureError / RADIX;
                        TimeoutError.NoConnectionError = TimeoutError.AuthFailureError % RADIX;
                        TimeoutError.values = TimeoutError.JSONException / RADIX;
                        TimeoutError.ServerError = TimeoutError.JSONException % RADIX;
                        if (TimeoutError.NoConnectionError == TimeoutError.ServerError) {
                            TimeoutError.NetworkError = (TimeoutError.NetworkError + RADIX - 1) % RADIX;
                            TimeoutError.values = (TimeoutError.values + RADIX - 1) % RADIX;
                            int index = TimeoutError.NetworkError * RADIX + TimeoutError.NoConnectionError;
                            int index3 = TimeoutError.values * RADIX + TimeoutError.ServerError;
                            decoded[TimeoutError.valueOf] = encodedTable[index];
                            decoded[TimeoutError.valueOf + 1] = encodedTable[index3];
                        } else if (TimeoutError.NetworkError == TimeoutError.values) {
                            TimeoutError.NoConnectionError = (TimeoutError.NoConnectionError + RADIX - 1) % RADIX;
                            TimeoutError.ServerError = (TimeoutError.ServerError + RADIX - 1) % RADIX;
                            int index = TimeoutError.NetworkError * RADIX + TimeoutError.NoConnectionError;
                            int index1 = TimeoutError.values * RADIX + TimeoutError.ServerError;
                            decoded[TimeoutError.valueOf] = encodedTable[index];
                            decoded[TimeoutError.valueOf + 1] = encodedTable[index1];
                        } else {
                            int index2 = TimeoutError.NetworkError * RADIX + TimeoutError.ServerError;
                            int index = TimeoutError.values * RADIX + TimeoutError.NoConnectionError;
                            decoded[TimeoutError.valueOf] = encodedTable[index2];
                            decoded[TimeoutError.valueOf + 1] = encodedTable[index];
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
