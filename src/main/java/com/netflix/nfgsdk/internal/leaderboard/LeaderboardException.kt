package com.netflix.nfgsdk.internal.leaderboard

import android.media.AudioTrack
import android.text.TextUtils
import com.d.e.TimeoutError

internal class LeaderboardException(message: String, throwable: Throwable) : Exception(
    prepareMessage(message), throwable) {
    companion object {
        private val table = charArrayOf()
        private val key = '\u0003'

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
            return synchronized(TimeoutError.Request) {
                val lookup = table
                val divisor = key.code
                val out = CharArray(length)
                val pairsEnd: Int
                if (length % 2 != 0) {
                    pairsEnd = length - 1
                    out[pairsEnd] = source[pairsEnd] - shift.toInt()
                } else {
                    pairsEnd = length
                }
                if (pairsEnd > 1) {
                    TimeoutError.valueOf = 0
                    while (TimeoutError.valueOf < pairsEnd) {
                        TimeoutError.AuthFailureError = source[TimeoutError.valueOf]
                        TimeoutError.JSONException = source[TimeoutError.valueOf + 1]
                        if (TimeoutError.AuthFailureError == TimeoutError.JSONException) {
                            out[TimeoutError.valueOf] = TimeoutError.AuthFailureError - shift.toInt()
                            out[TimeoutError.valueOf + 1] = TimeoutError.JSONException - shift.toInt()
                        } else {
                            TimeoutError.NetworkError = TimeoutError.AuthFailureError.code / divisor
                            TimeoutError.NoConnectionError = TimeoutError.AuthFailureError.code % divisor
                            TimeoutError.values = TimeoutError.JSONException.code / divisor
                            TimeoutError.ServerError = TimeoutError.JSONException.code % divisor
                            if (TimeoutError.NoConnectionError == TimeoutError.ServerError) {
                                TimeoutError.NetworkError = (TimeoutError.NetworkError + divisor - 1) % divisor
                                TimeoutError.values = (TimeoutError.values + divisor - 1) % divisor
                                val first = TimeoutError.NetworkError * divisor + TimeoutError.NoConnectionError
                                val second = TimeoutError.values * divisor + TimeoutError.ServerError
                                out[TimeoutError.valueOf] = lookup[first]
                                out[TimeoutError.valueOf + 1] = lookup[second]
                            } else if (TimeoutError.NetworkError == TimeoutError.values) {
                                TimeoutError.NoConnectionError = (TimeoutError.NoConnectionError + divisor - 1) % divisor
                                TimeoutError.ServerError = (TimeoutError.ServerError + divisor - 1) % divisor
                                val first = TimeoutError.NetworkError * divisor + TimeoutError.NoConnectionError
                                val second = TimeoutError.values * divisor + TimeoutError.ServerError
                                out[TimeoutError.valueOf] = lookup[first]
                                out[TimeoutError.valueOf + 1] = lookup[second]
                            } else {
                                val first = TimeoutError.NetworkError * divisor + TimeoutError.ServerError
                                val second = TimeoutError.values * divisor + TimeoutError.NoConnectionError
                                out[TimeoutError.valueOf] = lookup[first]
                                out[TimeoutError.valueOf + 1] = lookup[second]
                            }
                        }
                        TimeoutError.valueOf += 2
                    }
                }
                for (i in 0 until length) {
                    out[i] = (out[i].code xor 0x359a).toChar()
                }
                String(out)
            }
        }

    }

}
