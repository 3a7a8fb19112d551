/*
 * Writes AcquisitionRecaptchaResult as GraphQL input JSON, emitting token, error and durationMs
 * only when each is present. The name of the error field is not a literal: writeFields builds it
 * with decodeName from the byte table and offsets held on this object. The arguments for that call
 * come from Android platform calls. decodeName keeps its cursor and previous character in static
 * fields of ParseError, so it runs under that class's monitor.
 */
package com.netflix.nfgsdk.internal.graphql.data.e.a

import android.graphics.Color
import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.e.AcquisitionRecaptchaResult

object JSONExceptionAdapter : Adapter<AcquisitionRecaptchaResult> {
    // Lookup table and offsets used to rebuild the encoded field name
    private val decodeBytes: ByteArray? = byteArrayOf(3, -3, 0, 13, 0)
    /**
     * This field is read only in the branches taken when decodeBytes is null.
     */
    private val decodeShorts: ShortArray? = null
    private val lengthOffset = 43
    private val indexOffset = -482006716
    private val charOffset = -341003879

    // Rebuilds an encoded string from the lookup table under the shared decoder lock
    private fun decodeName(length: Int, key: Byte, index: Int, base: Int, shift: Short): String {
        // The loop keeps its cursor, key and previous character in shared static fields, so this
        // monitor stops concurrent decodes from mixing that state.
        synchronized(com.d.e.ParseError.`Request$ResourceLocationType`) {
            val builder = StringBuilder()
            var count = length + lengthOffset
            // A count of -1 means the length is stored in the table at indexOffset + index and is
            // adjusted by lengthOffset.
            val fromTable = count == -1
            if (fromTable) {
                count = if (decodeBytes != null) {
                    (decodeBytes[indexOffset + index] + lengthOffset).toByte().toInt()
                } else {
                    (decodeShorts!![indexOffset + index] + lengthOffset).toShort().toInt()
                }
            }
            if (count > 0) {
                // The cursor starts at the highest of the count - 1 slots to read and walks
                // backward. The lowest slot is indexOffset + index, moved one past the length slot
                // when the length came from the table.
                com.d.e.ParseError.AuthFailureError = index + count - 2 + indexOffset + (if (fromTable) 1 else 0)
                com.d.e.ParseError.JSONException = key.toInt()
                // The first character comes from base + charOffset, not from the table.
                com.d.e.ParseError.NetworkError = (base + charOffset).toChar()
                builder.append(com.d.e.ParseError.NetworkError)
                com.d.e.ParseError.values = com.d.e.ParseError.NetworkError
                com.d.e.ParseError.valueOf = 1
                while (com.d.e.ParseError.valueOf < count) {
                    if (decodeBytes != null) {
                        val encoded = decodeBytes[com.d.e.ParseError.AuthFailureError--]
                        // Each later character is the previous character's code plus the table
                        // byte. That byte is offset by shift, truncated to a byte and XORed with
                        // key.
                        com.d.e.ParseError.NetworkError = (com.d.e.ParseError.values.code + ((encoded + shift).toByte().toInt() xor com.d.e.ParseError.JSONException)).toChar()
                    } else {
                        val encoded = decodeShorts!![com.d.e.ParseError.AuthFailureError--]
                        com.d.e.ParseError.NetworkError = (com.d.e.ParseError.values.code + ((encoded + shift).toShort().toInt() xor com.d.e.ParseError.JSONException)).toChar()
                    }
                    builder.append(com.d.e.ParseError.NetworkError)
                    com.d.e.ParseError.values = com.d.e.ParseError.NetworkError
                    com.d.e.ParseError.valueOf++
                }
            }
            return builder.toString()
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcquisitionRecaptchaResult {
        // Only serialization is supported for this input type.
        throw IllegalStateException("Input type used in output position")
    }

    private fun writeFields(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: AcquisitionRecaptchaResult,
    ) {
        // A field is written only if it is Present: Absent fields are left out, and Present(null)
        // writes a JSON null.
        if (value.token is com.apollographql.apollo3.api.Optional.Present) {
            writer.name("token")

            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.token as Optional.Present<String?>)
        }
        if (value.error is com.apollographql.apollo3.api.Optional.Present) {
            // The sign of the elapsed time (-1, 0 or 1) is added to the index argument, which
            // moves where decoding starts in the table.
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            writer.name(decodeName(
                -39 - ExpandableListView.getPackedPositionChild(0L),
                (KeyEvent.getMaxKeyCode() shr 16).toByte(),
                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 482006715,
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 341003980,
                Color.blue(0).toShort(),
            ).intern())

            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.error as Optional.Present<String?>)
        }
        if (value.durationMs is com.apollographql.apollo3.api.Optional.Present) {
            writer.name("durationMs")

            NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.durationMs as Optional.Present<Int?>)
        }

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: AcquisitionRecaptchaResult,
    ) {
        // toJson only delegates to writeFields, which expects the enclosing JSON object to be open
        // already.
        writeFields(writer, customScalarAdapters, value)
    }
}
