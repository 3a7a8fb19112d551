/*
 * Builds the Apollo compiled selection tree for the ngpProgress_deleteSlot field once, when the
 * object initializes, and valueOf hands it out. The field takes one argument, an object that binds
 * slotClientId and currentSnapshotId to the slotName and snapShotId variables; decode computes the
 * argument's name. The outcome is split by __typename into three fragments: a conflict error
 * carrying the current snapshot, a success with two slot ids, and a validation error with a
 * description. Properties initialize top to bottom, so the decode settings and leaf lists must
 * stay above nGPProgress_deleteSlot.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.NgpProgressDeleteSlotOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressSnapshot

/**
 * Compiled selections for the ngpProgress_deleteSlot field.
 */
public object ServerError {
    // Settings for decoding obfuscated strings; must be initialized before the selections below
    private val decodeFromBytes = true
    /**
     * decode indexes this table with each shifted input value, then lowers the character it finds
     * by decodeOffset before writing it to the result.
     */
    private val decodeTable = charArrayOf()
    private val decodeOffset = 208
    private val decodeFromChars = true

    /**
     * Used under the conflict-error fragment: the snapshot object, with __typename added so its
     * concrete type can be told apart, and its fields taken from fragment.b.ServerError, which is
     * a different class from this one despite the shared simple name.
     */
    private val currentSnapshot: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "currentSnapshot",
            type = ProgressSnapshot.type
        )
            .selections(
                selections = listOf(
                    // adds __typename to the response
                    CompiledField.Builder(
                        name = "__typename",
                        type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
                    ).build(),
                    CompiledFragment.Builder(
                        typeCondition = "NGPProgress_Snapshot",
                        possibleTypes = listOf("NGPProgress_Snapshot")
                    ).selections(
                        selections = com.netflix.nfgsdk.internal.graphql.data.fragment.b.ServerError.selections()
                    ).build()
                )
            )
            .build()
    )

    /**
     * Read when the outcome is NGPProgress_DeleteSlotSuccess: the slot's client id and last
     * snapshot id, both declared as non-null IDs.
     */
    private val slots: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "slotClientId",
            type = com.netflix.nfgsdk.internal.graphql.data.e.IdType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "lastSnapshotId",
            type = com.netflix.nfgsdk.internal.graphql.data.e.IdType.type.notNull()
        ).build()
    )

    /**
     * Validation-error payload; description is nullable.
     */
    private val error: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "description",
            type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
        ).build()
    )

    /**
     * Declared last because it refers to currentSnapshot, slots and error, which must already hold
     * their lists. Its argument name comes from decode with shift 127 minus (window touch slop shr
     * 8), so any slop below 256 gives a shift of 127. Callers must supply variables named slotName
     * and snapShotId.
     */
    private val nGPProgress_deleteSlot: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpProgress_deleteSlot",
            type = NgpProgressDeleteSlotOutcome.type
        )
            .arguments(
                listOf(
                    CompiledArgument(
                        name = decode(null, "", null, 127 - (ViewConfiguration.getWindowTouchSlop() shr 8)).intern(),
                        value = mapOf<String, Any?>(
                            "slotClientId" to CompiledVariable("slotName"),
                            "currentSnapshotId" to CompiledVariable("snapShotId")
                        )
                    )
                )
            )
            .selections(
                selections = listOf(
                    // adds __typename to the response
                    CompiledField.Builder(
                        name = "__typename",
                        type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
                    ).build(),
                    CompiledFragment.Builder(
                        typeCondition = "NGPProgress_SlotConflictError",
                        possibleTypes = listOf("NGPProgress_SlotConflictError")
                    ).selections(
                        selections = currentSnapshot
                    ).build(),
                    CompiledFragment.Builder(
                        typeCondition = "NGPProgress_DeleteSlotSuccess",
                        possibleTypes = listOf("NGPProgress_DeleteSlotSuccess")
                    ).selections(
                        selections = slots
                    ).build(),
                    CompiledFragment.Builder(
                        typeCondition = "NGPProgress_ValidationError",
                        possibleTypes = listOf("NGPProgress_ValidationError")
                    ).selections(
                        selections = error
                    ).build()
                )
            )
            .build()
    )

    /**
     * Decodes an obfuscated string by looking up its characters, in reverse order,
     * in the decode table, using the shared state of com.d.e.send as loop counters.
     */
    private fun decode(chars: String?, bytes: String?, indices: IntArray?, shift: Int): String {
        // ISO-8859-1 turns each char up to U+00FF into one byte. Kotlin's Byte is signed, so a
        // byte above 127 becomes negative (0xE9 is -23) and lowers the table index.
        val byteData = bytes?.toByteArray(Charsets.ISO_8859_1)
        val charData = chars?.toCharArray()
        // The loop counters live in com.d.e.SendState rather than in locals, so the whole decode
        // runs while holding SendState.LOCK, and code taking the same lock cannot change intA or
        // index mid-loop.
        synchronized(com.d.e.SendState.LOCK) {
            val table = decodeTable
            val offset = decodeOffset
            if (decodeFromBytes) {
                com.d.e.SendState.intA = byteData!!.size
                val result = CharArray(com.d.e.SendState.intA)
                com.d.e.SendState.index = 0
                while (com.d.e.SendState.index < com.d.e.SendState.intA) {
                    // Output is reversed: for a 3-byte input, result[0] reads byteData[2] and
                    // result[2] reads byteData[0]. Byte 5 with shift 10 reads table[15], and that
                    // char minus offset is stored.
                    result[com.d.e.SendState.index] =
                        table[byteData[com.d.e.SendState.intA - 1 - com.d.e.SendState.index] + shift] - offset
                    com.d.e.SendState.index++
                }
                return String(result)
            }
            // Same reversal, but each char's code has shift subtracted, not added, before the
            // lookup.
            if (decodeFromChars) {
                com.d.e.SendState.intA = charData!!.size
                val result = CharArray(com.d.e.SendState.intA)
                com.d.e.SendState.index = 0
                while (com.d.e.SendState.index < com.d.e.SendState.intA) {
                    result[com.d.e.SendState.index] =
                        table[charData[com.d.e.SendState.intA - 1 - com.d.e.SendState.index].code - shift] - offset
                    com.d.e.SendState.index++
                }
                return String(result)
            }
            // Last branch; indices must be non-null here or the !! throws.
            com.d.e.SendState.intA = indices!!.size
            val result = CharArray(com.d.e.SendState.intA)
            com.d.e.SendState.index = 0
            while (com.d.e.SendState.index < com.d.e.SendState.intA) {
                result[com.d.e.SendState.index] =
                    table[indices[com.d.e.SendState.intA - 1 - com.d.e.SendState.index] - shift] - offset
                com.d.e.SendState.index++
            }
            return String(result)
        }
    }

    @JvmStatic
    public fun valueOf(): List<CompiledSelection> {
        return nGPProgress_deleteSlot
    }
}
