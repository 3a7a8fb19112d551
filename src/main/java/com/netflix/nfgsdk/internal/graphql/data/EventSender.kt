/*
 * Defines the NgpProgressGetSlotIds GraphQL query, which takes no variables and returns each
 * progress slot's client id and current snapshot id. Apollo reads its name, document, adapter and
 * root field, and Data holds the parsed slot list and compares by value. Each override also
 * updates the companion counters stateA and stateB. id, document and adapter throw
 * NullPointerException depending on the parity of a counter sum, so whether a call returns depends
 * on the calls made before it.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.d.e.CharPermutation
import com.netflix.nfgsdk.internal.graphql.data.c.removeContext
import com.netflix.nfgsdk.internal.graphql.data.d.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.e.QueryType

class EventSender : Query<EventSender.Data> {

    class Data(
        val ngpProgress_slots: List<NgpProgress_slot>
    ) : Query.Data {
        /**
         * Equality and hashing rest only on the slot list, which compares element by element
         * through the data classes' generated equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (ngpProgress_slots != other.ngpProgress_slots) return false

            return true
        }

        override fun hashCode(): Int {
            return ngpProgress_slots.hashCode()
        }

        override fun toString(): String {
            return "Data(ngpProgress_slots=$ngpProgress_slots)"
        }
    }

    data class NgpProgress_slot(
        val slotClientId: String,
        val currentSnapshot: CurrentSnapshot
    )

    data class CurrentSnapshot(
        val id: String
    )

    override fun id(): String {
        stateA = (stateB + 9) % 128
        val i = stateB + 13
        stateA = i % 128
        /**
         * With stateB at 0, i is 13, which is odd, so "" is returned. An even sum throws instead.
         */
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return ""
    }

    override fun name(): String {
        stateA = (stateB + 25) % 128
        stateB = (stateA + 77) % 128
        return "NgpProgressGetSlotIds"
    }

    override fun document(): String {
        val i = stateA + 15
        stateB = i % 128
        // After the companion init, stateA is 29, so i is 44. That is even, so the text is
        // returned and stateB becomes 44.
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return "query NgpProgressGetSlotIds { ngpProgress_slots { slotClientId currentSnapshot { id } } }"
    }

    override fun adapter(): Adapter<Data> {
        stateA = (stateB + 7) % 128
        val adapter = removeContext.ProgressSlotsAdapter.obj()
        val i = stateA + 65
        stateB = i % 128
        // The adapter is fetched before the check, so an odd sum, which happens whenever stateA is
        // even, throws and discards it.
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return adapter
    }

    override fun rootField(): CompiledField {
        // The field name is made at run time by decodeString, with the pressed-state duration
        // shifted right by 16 as the index. The selections come from
        // VolleyError.AuthFailureError().
        val build = CompiledField.Builder(decodeString("", ViewConfiguration.getPressedStateDuration() shr 16).intern(), QueryType.type)
        val even = build.selections(VolleyError.AuthFailureError()).build()
        stateA = (stateB + 95) % 128
        return even
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Nothing is written to the JSON writer, since the document declares no variables. Only
        // the counters change.
        stateA = (stateB + 39) % 128
        stateA = (stateB + 31) % 128
    }

    companion object {
        // Opaque-predicate counters advanced on each call
        private var stateA = 1
        private var stateB = 0

        /**
         * Set once by initKey from the companion init, which runs before any decodeString call in
         * this class.
         */
        private var decodeKey: Long = 0

        // Decodes an obfuscated string constant
        private fun decodeString(s: String, keyReferenceIndex: Int): String {
            val charArray = s.toCharArray()
            // CharPermutation's shared index and counter fields serve as loop variables, so the
            // lock stops concurrent calls from corrupting each other's loop.
            synchronized(CharPermutation.LOCK) {
                val chars = CharPermutation.permute(decodeKey, charArray, keyReferenceIndex)
                CharPermutation.index = 4
                // Each character from index 4 on is XORed with one of the first four characters
                // (index mod 4) and with its offset from 4 times decodeKey. Only that tail is
                // returned.
                while (CharPermutation.index < chars.size) {
                    CharPermutation.counter = CharPermutation.index - 4
                    chars[CharPermutation.index] = (chars[CharPermutation.index].code.toLong() xor chars[CharPermutation.index % 4].code.toLong() xor (CharPermutation.counter * decodeKey)).toInt().toChar()
                    CharPermutation.index++
                }
                return String(chars, 4, chars.size - 4)
            }
        }

        private fun initKey() {
            decodeKey = -3173194375789758996L
        }

        init {
            initKey()
            val i = stateB + 29
            stateA = i % 128
        }
    }
}
