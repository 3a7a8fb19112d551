/*
 * Builds a game-mobile error event and serializes it to JSON. The constructor tags the event with
 * its context type and stores the error type and the error data. toJSONObject extends the parent's
 * JSON with both values, placing the error data under a key that the private decode routine
 * produces. decode works on the static encoded table while holding CounterLock.LOCK. rethrow lets
 * any failure from decode propagate unchecked.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.d.e.CounterLock;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorOccurred extends DiscreteEvent {
    /**
     * These are parity counters: toJSONObject sets nextState to state plus a constant, and the
     * modulo keeps it within 0..127.
     */
    private static int state;
    private static int nextState = 1;
    private static char[] encoded = {};

    /**
     * the type of error
     */
    private ErrorType errorType;

    /**
     * the error data
     */
    private com.netflix.cl.model.game.mobile.Error error;

    public ErrorOccurred(ErrorType errorType, com.netflix.cl.model.game.mobile.Error error) {
        super();
        addContextType("game.mobile.ErrorOccurred");
        this.errorType = errorType;
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json;
        String errorKey;
        // The parity of the sum picks the branch, and the branches differ only in whether decode
        // reverses its characters. For example, state 0 gives a sum of 7, which is odd, so reverse
        // is true and nextState becomes 7.
        int sum = state + 7;
        nextState = sum % 128;
        if ((sum % 2 == 0 ? 0 : 1) != 1) {
            json = super.toJSONObject();
            ExtCLUtils.addObjectToJson(json, "errorType", errorType);
            errorKey = decode(false, "", new int[]{});
        } else {
            json = super.toJSONObject();
            ExtCLUtils.addObjectToJson(json, "errorType", errorType);
            errorKey = decode(true, "", new int[]{});
        }
        ExtCLUtils.addObjectToJson(json, errorKey.intern(), error);
        return json;
    }

    /**
     * Decodes a string from the encoded table; params holds offset, length, shift and rotation.
     */
    private static String decode(boolean reverse, String input, int[] params) {
        try {
            // Each ISO-8859-1 byte of the input serves as a per-character flag, and a null input
            // skips the chaining step.
            byte[] flags = input != null ? input.getBytes("ISO-8859-1") : null;
            String result;
            // The lock is needed because the shared static CounterLock.count serves as the loop
            // index, so two concurrent decodes would otherwise move each other's counter.
            synchronized (CounterLock.LOCK) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(encoded, offset, chars, 0, length);
                if (flags != null) {
                    char[] decoded = new char[length];
                    CounterLock.count = 0;
                    char previous = '\0';
                    while (CounterLock.count < length) {
                        int index = CounterLock.count;
                        if (flags[index] == 1) {
                            // Each character depends on the one decoded before it: a stored value
                            // of 3 with flag 1 and a previous value of 4 gives 3*2+1-4 = 3.
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                        CounterLock.count++;
                    }
                    chars = decoded;
                }

                // This rotates left by rotation places, so with length 5 and rotation 2 the
                // sequence abcde becomes cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }

                if (reverse) {
                    char[] reversed = new char[length];
                    CounterLock.count = 0;
                    while (CounterLock.count < length) {
                        reversed[CounterLock.count] =
                                chars[length - CounterLock.count - 1];
                        CounterLock.count++;
                    }
                    chars = reversed;
                }

                if (shift > 0) {
                    CounterLock.count = 0;
                    while (CounterLock.count < length) {
                        chars[CounterLock.count] =
                                (char) (chars[CounterLock.count] - params[2]);
                        CounterLock.count++;
                    }
                }

                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape undeclared, and the
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
        // that the path ends.
        throw (T) thrown;
    }
}
