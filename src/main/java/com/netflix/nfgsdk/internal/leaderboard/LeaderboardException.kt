/*
 * Builds the exception message and provides a decoder that substitutes character pairs through a
 * lookup table and then xors every character with a mask. The constructor passes the message
 * through prepareMessage before it reaches Exception. prepareMessage calls decode, interns the
 * decoded string, discards it and returns the message. decode keeps its loop state in static
 * fields of TimerState, so it holds TimerState.LOCK for its whole run.
 */
package com.netflix.nfgsdk.internal.leaderboard

import android.media.AudioTrack
import android.text.TextUtils
import com.d.e.TimerState

internal class LeaderboardException(message: String, throwable: Throwable) : Exception(
    prepareMessage(message), throwable) {
    companion object {
        private val table = charArrayOf()
        private val key = '\u0003'

        /**
         * Returns message unchanged. The decode call uses a shift of 10 minus the offset TextUtils
         * reports after index 0 of an empty string, and a length of 7 minus the sign of the
         * minimum AudioTrack volume, which gives 6, 7 or 8.
         */
        private fun prepareMessage(message: String): String {
            val shift = (10 - TextUtils.getOffsetAfter("", 0)).toByte()
            val minVolume = AudioTrack.getMinVolume()
            // Decodes the parameter name used by the null check on message
            decode("", shift, 7 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).intern()
            return message
        }

        /**
         * Decodes an obfuscated string: character pairs are substituted through the lookup table,
         * then every character is xor-ed with a fixed mask.
         */
        private fun decode(encoded: String, shift: Byte, length: Int): String {
            val source = encoded.toCharArray()
            // The pair loop uses TimerState.index, charA, charB, intA, intB, intC and counter as
            // working variables. Without this lock a concurrent call could overwrite them in the
            // middle of a pair.
            return synchronized(TimerState.LOCK) {
                val lookup = table
                val divisor = key.code
                val out = CharArray(length)
                val pairsEnd: Int
                // With an odd length the last character has no partner, so it is only lowered by
                // shift, and the pair loop stops before it.
                if (length % 2 != 0) {
                    pairsEnd = length - 1
                    out[pairsEnd] = source[pairsEnd] - shift.toInt()
                } else {
                    pairsEnd = length
                }
                if (pairsEnd > 1) {
                    TimerState.index = 0
                    while (TimerState.index < pairsEnd) {
                        TimerState.charA = source[TimerState.index]
                        TimerState.charB = source[TimerState.index + 1]
                        if (TimerState.charA == TimerState.charB) {
                            out[TimerState.index] = TimerState.charA - shift.toInt()
                            out[TimerState.index + 1] = TimerState.charB - shift.toInt()
                        } else {
                            // Each code is split into a row (code / divisor) and a column (code %
                            // divisor) on a grid divisor wide. With the key code of 3, code 7
                            // gives row 2, column 1.
                            TimerState.intA = TimerState.charA.code / divisor
                            TimerState.intB = TimerState.charA.code % divisor
                            TimerState.intC = TimerState.charB.code / divisor
                            TimerState.counter = TimerState.charB.code % divisor
                            // When both are in the same column, each moves up one row with
                            // wrap-around. For example, codes 7 and 10 (rows 2 and 3, column 1)
                            // become table indices 4 and 7.
                            if (TimerState.intB == TimerState.counter) {
                                TimerState.intA = (TimerState.intA + divisor - 1) % divisor
                                TimerState.intC = (TimerState.intC + divisor - 1) % divisor
                                val first = TimerState.intA * divisor + TimerState.intB
                                val second = TimerState.intC * divisor + TimerState.counter
                                out[TimerState.index] = lookup[first]
                                out[TimerState.index + 1] = lookup[second]
                            } else if (TimerState.intA == TimerState.intC) {
                                TimerState.intB = (TimerState.intB + divisor - 1) % divisor
                                TimerState.counter = (TimerState.counter + divisor - 1) % divisor
                                val first = TimerState.intA * divisor + TimerState.intB
                                val second = TimerState.intC * divisor + TimerState.counter
                                out[TimerState.index] = lookup[first]
                                out[TimerState.index + 1] = lookup[second]
                            } else {
                                val first = TimerState.intA * divisor + TimerState.counter
                                val second = TimerState.intC * divisor + TimerState.intB
                                out[TimerState.index] = lookup[first]
                                out[TimerState.index + 1] = lookup[second]
                            }
                        }
                        TimerState.index += 2
                    }
                }
                // The mask applies to every slot, including the unpaired last character and equal
                // pairs.
                for (i in 0 until length) {
                    out[i] = (out[i].code xor 0x359a).toChar()
                }
                String(out)
            }
        }

    }

}
