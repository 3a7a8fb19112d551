/*
 * Defines an Exception for cloud save failures that carries a message and a cause. Its companion
 * also holds a private char transform: each char is shifted, then the array may be rotated left
 * and then reversed, using shared fields of NoConnectionError as counter and scratch.
 */
package com.netflix.nfgsdk.internal.cloudsave

import com.d.e.NoConnectionError

class CloudSaveException(message: String, throwable: Throwable) : Exception(message, throwable) {

    companion object {
        // Decodes an obfuscated string: shifts every char, then optionally rotates the result left and reverses it.
        private fun unscramble(
            encoded: String, shift: Int, length: Int,
            reverse: Boolean, rotation: Int
        ): String {
            val input: CharArray = encoded.toCharArray()
            // The counter and scratch char are fields of NoConnectionError rather than locals, so
            // the whole body runs under a lock on NoConnectionError.AuthFailureError. length must
            // not exceed encoded's length.
            return synchronized(NoConnectionError.AuthFailureError) {
                var output = CharArray(length)
                NoConnectionError.values = 0
                while (NoConnectionError.values < length) {
                    NoConnectionError.JSONException = input[NoConnectionError.values]
                    output[NoConnectionError.values] = NoConnectionError.JSONException + shift
                    // Each char changes by shift minus offset in total, using Char arithmetic that
                    // wraps within 16 bits.
                    output[NoConnectionError.values] -= offset
                    NoConnectionError.values++
                }

                // This is a left rotation: with "abcde" and rotation 2, the first two chars move
                // to the end, giving "cdeab". A rotation above length makes arraycopy throw.
                if (rotation > 0) {
                    NoConnectionError.NetworkError = rotation
                    val copy = CharArray(length)
                    System.arraycopy(output, 0, copy, 0, length)
                    System.arraycopy(copy, 0, output, length - NoConnectionError.NetworkError, NoConnectionError.NetworkError)
                    System.arraycopy(copy, NoConnectionError.NetworkError, output, 0, length - NoConnectionError.NetworkError)
                }

                if (reverse) {
                    val reversed = CharArray(length)
                    NoConnectionError.values = 0
                    while (NoConnectionError.values < length) {
                        reversed[NoConnectionError.values] = output[length - NoConnectionError.values - 1]
                        NoConnectionError.values++
                    }
                    output = reversed
                }
                String(output)
            }
        }

        private var offset = 156
    }
}
