/*
 * Describes one Apollo GraphQL mutation that deletes a progress slot, identified by slotName and,
 * optionally, the snapshot id the client takes to be current. The Mutation methods give the
 * runtime the operation name, the query document, a variable writer that hands this instance to
 * ExtLogger.toJson, a response adapter from start.DeleteSlotAdapter and a root field typed by
 * MutationType. Responses parse into the nested data classes, whose shape follows the document's
 * three typed branches. Each method of the class also advances two counters held in the companion,
 * so that state is shared by every instance.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.KeyEvent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.d.e.EventCounter
import com.netflix.nfgsdk.internal.graphql.data.c.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.c.start
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot
import com.netflix.nfgsdk.internal.graphql.data.d.ServerError as DeleteSlotSelections
import com.netflix.nfgsdk.internal.graphql.data.e.MutationType

/**
 * Immutable request object: both constructor values feed the variables, equals, hashCode and
 * toString, and snapShotId may be null because the document declares it as an optional ID.
 */
class ServerError(
    private val slotName: String,
    private val snapShotId: String?
) : Mutation<ServerError.Data> {
    fun slotName(): String {
        val step = counter + 83
        lastValue = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return slotName
    }

    fun snapShotId(): String? {
        val step = counter + 47
        lastValue = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val step2 = lastValue + 59
        counter = step2 % 128
        if (step2 % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return snapShotId
    }

    override fun id(): String {
        val step = lastValue + 101
        counter = step % 128
        val step2 = lastValue + 55
        counter = step2 % 128
        return ""
    }

    /**
     * The returned name matches the operation name inside document(), which the runtime relies on
     * to identify the request.
     */
    override fun name(): String {
        val step = lastValue + 115
        counter = step % 128
        step % 2
        val step2 = lastValue + 85
        counter = step2 % 128
        step2 % 2
        return "NgpProgressDeleteSlot"
    }

    /**
     * The query selects __typename plus three inline branches, so a response can be a slot
     * conflict with the server's current snapshot, a success echoing the slot id and last snapshot
     * id, or a validation error with a description.
     */
    override fun document(): String {
        val step = counter + 17
        lastValue = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return "mutation NgpProgressDeleteSlot(\$slotName: ID!, \$snapShotId: ID) { ngpProgress_deleteSlot(data: { slotClientId: \$slotName currentSnapshotId: \$snapShotId } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_DeleteSlotSuccess { slotClientId lastSnapshotId } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"
    }

    /**
     * Both branches write the variables through the same ExtLogger.toJson call with this instance
     * as the source of slotName and snapShotId.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        val step = counter + 37
        lastValue = step % 128
        if (step % 2 == 0) {
            ExtLogger.toJson(writer, customScalarAdapters, this)
        } else {
            ExtLogger.toJson(writer, customScalarAdapters, this)
            try {
                val failure = 97 / 0
            } catch (e: Throwable) {
                throw e
            }
        }
    }

    override fun adapter(): Adapter<Data> {
        val step = counter + 37
        lastValue = step % 128
        step % 2
        // obj() wraps the delete-slot adapter so it reads and writes a whole JSON object as Data.
        val obj = start.DeleteSlotAdapter.obj()
        val step2 = counter + 5
        lastValue = step2 % 128
        if (step2 % 2 != 0) {
            throw NullPointerException()
        }
        return obj
    }

    /**
     * Builds the root field description from a decrypted name, the mutation root type and the
     * selection set from DeleteSlotSelections.
     */
    override fun rootField(): CompiledField {
        val field = CompiledField.Builder(
            decrypt("", KeyEvent.normalizeMetaState(0) + 4).intern(),
            MutationType.type
        )
            .selections(DeleteSlotSelections.valueOf())
            .build()
        val step = lastValue + 11
        counter = step % 128
        return field
    }

    /**
     * Equality is by value on slotName and snapShotId; Kotlin's != treats two null snapShotIds as
     * equal and a null against a non-null as different.
     */
    override fun equals(other: Any?): Boolean {
        val step = lastValue + 79
        counter = step % 128
        if (this === other) {
            val step2 = counter + 99
            lastValue = step2 % 128
            return true
        }
        if (other !is ServerError) {
            return false
        }
        if (slotName != other.slotName) {
            val step2 = lastValue + 25
            counter = step2 % 128
            return false
        }
        if (snapShotId != other.snapShotId) {
            return false
        }
        val step2 = counter + 101
        lastValue = step2 % 128
        return true
    }

    override fun hashCode(): Int {
        val step = lastValue + 73
        counter = step % 128
        // The starting hash depends on the parity of the shared step, and a null snapShotId adds
        // nothing to it.
        val base = if (step % 2 == 0) slotName.hashCode() + 17 else slotName.hashCode() * 31
        if (snapShotId != null) {
            return base + snapShotId.hashCode()
        }
        val step2 = counter + 49
        lastValue = step2 % 128
        return base
    }

    override fun toString(): String {
        val text = "NgpProgressDeleteSlotMutation(slotName=$slotName, snapShotId=$snapShotId)"
        val step = lastValue + 123
        counter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return text
    }

    /**
     * Top-level response holding the deleteSlot result, which may itself be null.
     */
    data class Data(
        val ngpProgress_deleteSlot: NgpProgress_deleteSlot?
    ) : Mutation.Data

    /**
     * __typename names the concrete result type; the three nullable fields correspond to the three
     * ... on branches of the document.
     */
    data class NgpProgress_deleteSlot(
        val __typename: String,
        val onNGPProgress_SlotConflictError: OnNGPProgress_SlotConflictError?,
        val onNGPProgress_DeleteSlotSuccess: OnNGPProgress_DeleteSlotSuccess?,
        val onNGPProgress_ValidationError: OnNGPProgress_ValidationError?
    )

    /**
     * The conflict branch carries the server's current snapshot, if any, using the shared snapshot
     * fragment's id, createTimestamp and base64 download data.
     */
    data class OnNGPProgress_SlotConflictError(
        val currentSnapshot: CurrentSnapshot?
    )

    data class CurrentSnapshot(
        val __typename: String,
        val snapshot: Snapshot
    )

    data class OnNGPProgress_DeleteSlotSuccess(
        val slotClientId: String,
        val lastSnapshotId: String
    )

    /**
     * Only the validation branch carries a description, and the document lets it be null.
     */
    data class OnNGPProgress_ValidationError(
        val description: String?
    )

    companion object {
        /**
         * Four cipher key characters, all zero until initKeys runs from the companion's init
         * block.
         */
        private var key0: Char = '\u0000'
        private var key1: Char = '\u0000'
        private var key2: Char = '\u0000'
        private var key3: Char = '\u0000'

        // Branch counters; on some parities members throw.
        private var counter: Int = 1
        private var lastValue: Int = 0

        /**
         * Runs when the companion is first initialised, so the keys are set before any decrypt
         * call uses them.
         */
        init {
            initKeys()
            val step = counter + 11
            lastValue = step % 128
        }

        private fun initKeys() {
            key3 = '\u8e6b'
            key0 = 'J'
            key2 = '\u276b'
            key1 = '\ua187'
        }

        // TEA-style decryption of char pairs, truncated to the given length.
        private fun decrypt(encoded: String, length: Int): String {
            val input = encoded.toCharArray()
            // Locks EventCounter.LOCK because the loop position lives in the shared
            // EventCounter.index, which another concurrent decrypt call would otherwise overwrite.
            return synchronized(EventCounter.LOCK) {
                val output = CharArray(input.size)
                EventCounter.index = 0
                val block = CharArray(2)
                while (EventCounter.index < input.size) {
                    block[0] = input[EventCounter.index]
                    block[1] = input[EventCounter.index + 1]
                    // Each pair runs 16 rounds, with sum starting at 58224 and dropping by 40503
                    // per round; toChar keeps every intermediate to 16 bits.
                    var sum = 58224
                    for (round in 0 until 16) {
                        // The second char is updated first, from the first char mixed with key2
                        // and key3; the first char is then updated from the new second char with
                        // key0 and key1.
                        block[1] = (block[1].code - ((block[0].code + sum) xor ((block[0].code shl 4) + key2.code) xor ((block[0].code ushr 5) + key3.code))).toChar()
                        block[0] = (block[0].code - ((block[1].code + sum) xor ((block[1].code shl 4) + key0.code) xor ((block[1].code ushr 5) + key1.code))).toChar()
                        sum -= 40503
                    }
                    output[EventCounter.index] = block[0]
                    output[EventCounter.index + 1] = block[1]
                    EventCounter.index += 2
                }
                // Only the first length chars of the decoded buffer become the result.
                String(output, 0, length)
            }
        }
    }
}
