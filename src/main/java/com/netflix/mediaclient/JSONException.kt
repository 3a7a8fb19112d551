/*
 * Logs game error events through Logger, built either from a key and value or from a Status. The
 * counters guard and slot feed each other: each step adds a constant to one and stores the sum mod
 * 128 in the other. The parity of that sum decides whether the call goes on, returns or throws.
 * decode builds the parameter name that the null check on the key reports.
 */
package com.netflix.mediaclient

import android.view.KeyEvent
import android.view.View
import com.d.e.CharState
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.android.app.Status
import kotlin.jvm.internal.Intrinsics

object JSONException {
    private var keyLong: Long = 0
    private var keyMask = 0
    private var guard: Int = 0
    private var slot = 0
    private var padChar: Char = 0.toChar()

    @JvmField
    val values: JSONException = this

    init {
        guard = 1
        resetState()
        // With guard 1 and slot 0 the sum is 105, so guard becomes 105, and since 105 is odd no
        // exception is thrown.
        val counter: Int = slot + 105
        guard = counter % 128
        if (counter % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    private fun resetState() {
        keyMask = 566271575
        padChar = 0.toChar()
        keyLong = 0L
    }

    /** Decodes an encoded string using the shared key state held by [Request]. */
    private fun decode(shift: Int, keyB: String, keyA: String, data: String, seed: Char): String {
        val dataChars = data.toCharArray()
        val keyAChars = keyA.toCharArray()
        val keyBChars = keyB.toCharArray()
        // Works on copies of both keys so the callers' strings stay unchanged, and holds
        // CharState.LOCK because the loop reads and writes the shared fields CharState.index and
        // value; keyA needs at least one char and keyB at least three.
        return synchronized(CharState.LOCK) {
            val stateA = keyAChars.copyOf()
            val stateB = keyBChars.copyOf()
            stateA[0] = (stateA[0].code.toChar().code xor seed.code).toChar()
            stateB[2] = (stateB[2].code.toChar().code + shift).toChar()
            val length = dataChars.size
            val output = CharArray(length)
            CharState.index = 0
            while (CharState.index < length) {
                val ahead: Int = CharState.index + 2
                val index = (CharState.index + 3) % 4
                CharState.value = ((stateA[CharState.index % 4].code * 32718 + stateB[ahead % 4].code) % 65535).toChar()
                stateB[index] = ((stateA[index].code * 32718 + stateB[ahead % 4].code) / 65535).toChar()
                stateA[index] = CharState.value
                // Each output char is the data char xored with the freshly mixed state and with
                // keyLong, keyMask and padChar, so the result is as long as data.
                output[CharState.index] = (stateA[index].code xor dataChars[CharState.index].code xor keyLong.toInt() xor keyMask xor padChar.code).toChar()
                CharState.index += 1
            }
            String(output)
        }
    }

    @JvmStatic
    fun NetworkError(type: ErrorType, key: String?, value: String, z: Boolean) {
        Intrinsics.checkNotNullParameter(
            key,
            decode(
                KeyEvent.getModifierMetaStateMask().toByte() - 1956840142, "",
                "", "",
                View.combineMeasuredStates(0, 0).toChar()
            ).intern()
        )
        Logger.logEvent(ErrorOccurred(type, com.netflix.cl.model.game.mobile.Error(key, value, true, null))
        )
        // With guard at 105 after init the sum is 186, which is even, so the call returns after
        // logging.
        val counter: Int = guard + 81
        slot = counter % 128
        if (counter % 2 == 0) {
            return
        }
        throw ArithmeticException("/ by zero")
    }

    fun NetworkError(type: ErrorType, status: Status, z: Boolean) {
        val counter: Int = guard + 61
        slot = counter % 128
        var message = ""
        // With guard 105 the sum is 166, which is even, so this branch runs; it logs with the
        // status message as key and the text of status.JSONException().valueOf() as value.
        if (counter % 2 == 0) {
            val statusMessage: String? = status.AuthFailureError()
            if (statusMessage != null) {
                message = statusMessage
                NetworkError(type, message, status.JSONException().valueOf().toString(), true)
                return
            }
        } else {
            status.AuthFailureError()
            throw ArithmeticException("/ by zero")
        }
        // Reached when the status has no message: 105 + 93 is 198, which is even, so the event is
        // logged with an empty key.
        val next: Int = guard + 93
        slot = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        NetworkError(type, message, status.JSONException().valueOf().toString(), true)
    }

}
