/*
 * Builds the compiled selection tree for the ngpProgress_saveSlot field and exposes it through
 * saveSlot. The field takes one object argument that binds the slotName and snapShotId variables
 * to the slotClientId and currentSnapshotId keys; its name and one nested key come from
 * decodeString. __typename picks one of three fragments: SlotConflictError reads currentSnapshot,
 * SaveSlotSuccess reads slot with its slotClientId and currentSnapshot, and ValidationError reads
 * description. Both snapshot paths end in the NGPProgress_Snapshot fragment from
 * ServerError.selections(). init builds the inner lists first because each outer list reads them,
 * and decodeString locks on StringCipher.LOCK while it works through that helper's shared fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.d.e.CipherHelpers as StringCipher
import com.netflix.nfgsdk.internal.graphql.data.e.IdType
import com.netflix.nfgsdk.internal.graphql.data.e.NgpProgressSaveSlotOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressSlot
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressSnapshot
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar

object EventSender {
  /**
   * decodeString clones this table on every call, so the StringCipher.reverse calls made on the
   * copy leave this array unchanged between calls.
   */
  private val decodeKey: IntArray = intArrayOf()

  private val saveSlotFields: List<CompiledSelection>

  private val saveSlotSelections: List<CompiledSelection>

  private val slotSelections: List<CompiledSelection>

  private val slotFields: List<CompiledSelection>

  private val slotSnapshot: List<CompiledSelection>

  private val currentSnapshot: List<CompiledSelection>

  private val snapshotFragment: List<CompiledSelection>

  private val validationSelections: List<CompiledSelection>

  init {
    val __typename = CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(StringScalar.type)
        ).build()

    val fragmentSelection = CompiledFragment.Builder(
          typeCondition = "NGPProgress_Snapshot",
          possibleTypes = listOf("NGPProgress_Snapshot")
        ).selections(
          selections = com.netflix.nfgsdk.internal.graphql.data.fragment.b.ServerError.selections()
        ).build()

    // This __typename and Snapshot fragment pair serves the nullable currentSnapshot read by the
    // conflict-error branch.
    snapshotFragment = listOf(__typename, fragmentSelection)

    currentSnapshot = listOf(CompiledField.Builder(
          name = "currentSnapshot",
          type = ProgressSnapshot.type
        ).selections(snapshotFragment).build())

    // A second, separately built pair with the same content as snapshotFragment serves the slot's
    // currentSnapshot below.
    val __typename_NGPProgress_SnapshotfragmentSelection = CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(StringScalar.type)
        ).build()

    val NGPProgress_SnapshotfragmentSelection = CompiledFragment.Builder(
          typeCondition = "NGPProgress_Snapshot",
          possibleTypes = listOf("NGPProgress_Snapshot")
        ).selections(
          selections = com.netflix.nfgsdk.internal.graphql.data.fragment.b.ServerError.selections()
        ).build()

    slotSnapshot = listOf(__typename_NGPProgress_SnapshotfragmentSelection, NGPProgress_SnapshotfragmentSelection)

    // Under a successful save, slotClientId and currentSnapshot are both non-null, unlike the
    // nullable currentSnapshot under the conflict error.
    slotFields = listOf(CompiledField.Builder(
          name = "slotClientId",
          type = CompiledNotNullType(IdType.type)
        ).build(), CompiledField.Builder(
          name = "currentSnapshot",
          type = CompiledNotNullType(ProgressSnapshot.type)
        ).selections(slotSnapshot).build())

    slotSelections = listOf(CompiledField.Builder(
          name = "slot",
          type = CompiledNotNullType(ProgressSlot.type)
        ).selections(slotFields).build())

    validationSelections = listOf(CompiledField.Builder(
          name = "description",
          type = StringScalar.type
        ).build())

    // __typename comes first so the parser can tell which fragment applies; each fragment lists
    // exactly one possible type, so a response of any one of these types matches a single branch.
    saveSlotSelections = listOf(CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(StringScalar.type)
        ).build(), CompiledFragment.Builder(
          typeCondition = "NGPProgress_SlotConflictError",
          possibleTypes = listOf("NGPProgress_SlotConflictError")
        ).selections(currentSnapshot).build(), CompiledFragment.Builder(
          typeCondition = "NGPProgress_SaveSlotSuccess",
          possibleTypes = listOf("NGPProgress_SaveSlotSuccess")
        ).selections(slotSelections).build(), CompiledFragment.Builder(
          typeCondition = "NGPProgress_ValidationError",
          possibleTypes = listOf("NGPProgress_ValidationError")
        ).selections(validationSelections).build())

    // The only argument has a name decoded at run time and a map value: two keys bind variables,
    // and a further decoded key holds a nested map. Each decoded length is a ViewConfiguration
    // value shifted right, plus 4.
    saveSlotFields = listOf(CompiledField.Builder(
          name = "ngpProgress_saveSlot",
          type = NgpProgressSaveSlotOutcome.type
        ).arguments(listOf(
          CompiledArgument(decodeString(intArrayOf(),
              (ViewConfiguration.getScrollDefaultDelay() shr 16) + 4).intern(), mapOf(
          "slotClientId" to CompiledVariable("slotName"),
          "currentSnapshotId" to CompiledVariable("snapShotId"),
          "" to CompiledVariable(""),
          decodeString(intArrayOf(),
              (ViewConfiguration.getWindowTouchSlop() shr 8) + 4).intern() to mapOf(
          "" to CompiledVariable("")
        )
        ))
        )).selections(saveSlotSelections).build())
  }

  @JvmStatic
  val saveSlot: List<CompiledSelection>
    get() = saveSlotFields

  // Decodes an obfuscated string: each pair of ints is unpacked into four chars and run
  // through the shared 16-round block cipher state.
  private fun decodeString(data: IntArray, length: Int): String {
    // mask, shift and rounds3 are shared fields of StringCipher, so the lock keeps concurrent
    // callers from overwriting each other's loop counter and block halves.
    return synchronized(StringCipher.LOCK) {
      val block = CharArray(4)
      // Each input int carries two 16-bit chars, so the output holds twice as many chars as there
      // are ints.
      val output = CharArray(data.size shl 1)
      val roundKeys = decodeKey.clone()
      StringCipher.rounds3 = 0
      // rounds3 advances by 2, using one pair of ints, which is four chars, per block.
      while (StringCipher.rounds3 < data.size) {
        // toChar keeps the low 16 bits, so an int is split into its high half (after shr 16) and
        // its low half; for example, 0x00410042 gives chars 0x0041 and 0x0042.
        block[0] = (data[StringCipher.rounds3] shr 16).toChar()
        block[1] = data[StringCipher.rounds3].toChar()
        block[2] = (data[StringCipher.rounds3 + 1] shr 16).toChar()
        block[3] = data[StringCipher.rounds3 + 1].toChar()
        // The four chars are packed back into two 32-bit halves, mask from the first int and shift
        // from the second.
        StringCipher.mask = (block[0].code shl 16) + block[1].code
        StringCipher.shift = (block[2].code shl 16) + block[3].code
        // roundKeys passes through StringCipher.reverse before the sixteen rounds and again after
        // the block is written out, each time on the per-call copy.
        StringCipher.reverse(roundKeys)
        // Each round XORs mask with that round's key, runs it through roundFunction, XORs the
        // result into shift, and then swaps the two halves.
        for (round in 0 until 16) {
          StringCipher.mask = StringCipher.mask xor roundKeys[round]
          StringCipher.shift = StringCipher.roundFunction(StringCipher.mask) xor StringCipher.shift
          val left = StringCipher.mask
          StringCipher.mask = StringCipher.shift
          StringCipher.shift = left
        }
        // This swap cancels the swap made by the last round; keys 16 and 17 are then XORed into
        // the two halves.
        val left = StringCipher.mask
        StringCipher.mask = StringCipher.shift
        StringCipher.shift = left
        StringCipher.shift = left xor roundKeys[16]
        StringCipher.mask = StringCipher.mask xor roundKeys[17]
        // The two halves are split back into four 16-bit chars in the same high-then-low order
        // used when they were read.
        block[0] = (StringCipher.mask ushr 16).toChar()
        block[1] = StringCipher.mask.toChar()
        block[2] = (StringCipher.shift ushr 16).toChar()
        block[3] = StringCipher.shift.toChar()
        StringCipher.reverse(roundKeys)
        output[StringCipher.rounds3 shl 1] = block[0]
        output[(StringCipher.rounds3 shl 1) + 1] = block[1]
        output[(StringCipher.rounds3 shl 1) + 2] = block[2]
        output[(StringCipher.rounds3 shl 1) + 3] = block[3]
        StringCipher.rounds3 += 2
      }
      // Only the first length chars become the result, so any trailing chars of the last four-char
      // block are dropped.
      String(output, 0, length)
    }
  }
}
