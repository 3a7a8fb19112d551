/*
 * Defines a GraphQL query that asks the server whether a UPI handle is available, with the handle
 * as its only variable. Apollo identifies and sends the operation through id(), name() and
 * document(), writes the variable through serializeVariables(), and parses the response through
 * adapter() into the nested Data classes. The response is a union, so the nested classes hold one
 * nullable branch for UPIHandleAvailable and one for UPIHandleUnavailableError. The root field's
 * name is rebuilt at run time by the private decode helper from companion constants.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.View
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.endSession
import com.netflix.nfgsdk.internal.graphql.data.c.setEventSender
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.e.QueryType

data class reinitForVppa(
  val handle: String
) : Query<reinitForVppa.Data> {
  /**
   * Fixed operation identifier that must stay paired with the text returned by document().
   */
  override fun id(): String = "9616a593a79f525102674a850710111e34fde38f11b8014ad4245f3775669ad8"

  override fun name(): String = "upiHandleAvailability"

  /**
   * Both fragments are appended after the operation so that the spreads inside it resolve.
   */
  override fun document(): String = "query upiHandleAvailability(\$handle: String!) { upiHandleAvailability(handle: \$handle) { __typename ... on UPIHandleAvailable { localizedDescription { __typename ...localizedStringFields } } ... on UPIHandleUnavailableError { alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is delegated, passing this query so that handle can be read from it.
    endSession.AuthFailureError(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = setEventSender.values.AuthFailureError.obj()

  /**
   * The arguments mix constants with Android calls made on empty or zero inputs, and intern() lets
   * equal names share one String instance.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = decode(
          TextUtils.indexOf("", "", 0) - 113,
          (Color.green(0) + 9).toByte(),
          View.resolveSize(0, 0) - 676202399,
          -1327360299 - (Process.myPid() shr 22),
          (-1 - TextUtils.indexOf("", '0', 0, 0)).toShort()
        ).intern(),
        type = QueryType.type
      )
      .selections(canSendEvent.JSONException())
      .build()
  }

  /**
   * Reports only the handle, the query's single property.
   */
  override fun toString(): String = "UpiHandleAvailabilityQuery(handle=$handle)"

  /**
   * upiHandleAvailability is nullable, so callers must handle a null root result.
   */
  data class Data(
    val upiHandleAvailability: UpiHandleAvailability?
  ) : Query.Data

  data class UpiHandleAvailability(
    val __typename: String,
    val onUPIHandleAvailable: OnUPIHandleAvailable?,
    val onUPIHandleUnavailableError: OnUPIHandleUnavailableError?
  )

  data class OnUPIHandleAvailable(
    val localizedDescription: LocalizedDescription?
  )

  data class LocalizedDescription(
    val __typename: String,
    val localizedStringFields: NoConnectionError
  )

  data class OnUPIHandleUnavailableError(
    val alert: Alert?
  )

  data class Alert(
    val __typename: String,
    val alertFields: AlertFields
  )

  companion object {
    private val keyA: Int = 676202399

    private val keyB: Int = 117

    private val keyC: Int = 1327360399

    private val bytes: ByteArray? = byteArrayOf(-28, 26, -12, 0)

    private val shorts: ShortArray? = null

    // Rebuilds an encoded string: each character is the previous one plus a
    // table entry (shifted and xored), read backwards from the computed index.
    private fun decode(lengthOffset: Int, xorKey: Byte, indexOffset: Int, firstCharOffset: Int, shift: Short): String {
      val builder = StringBuilder()
      val byteTable = bytes
      val shortTable = shorts
      // A sum of exactly -1 signals that the length is stored in the table at keyA + indexOffset
      // rather than passed in.
      var length = lengthOffset + keyB
      val lengthFromTable = length == -1
      if (lengthFromTable) {
        length = if (byteTable != null) {
          (byteTable[keyA + indexOffset] + keyB).toByte().toInt()
        } else {
          (shortTable!![keyA + indexOffset] + keyB).toShort().toInt()
        }
      }
      // A length of zero or less skips the loop and returns an empty string.
      if (length > 0) {
        // Reading runs backwards from the last entry of the run. For example, with a passed length
        // of 3, index starts at indexOffset + keyA + 1 and reads entries +1 and then +0; a stored
        // length shifts the start by one past that length entry.
        var index = indexOffset + length - 2 + keyA + (if (lengthFromTable) 1 else 0)
        var current = (firstCharOffset + keyC).toChar()
        builder.append(current)
        var count = 1
        while (count < length) {
          // The byte table is used whenever it exists, and since bytes is non-null the short
          // branch is not taken here.
          val delta = if (byteTable != null) {
            (byteTable[index--] + shift).toByte().toInt() xor xorKey.toInt()
          } else {
            (shortTable!![index--] + shift).toShort().toInt() xor xorKey.toInt()
          }
          // Each character adds its delta to the previous code, so one wrong delta corrupts every
          // later character; toChar keeps only the low 16 bits.
          current = (current.code + delta).toChar()
          builder.append(current)
          count++
        }
      }
      return builder.toString()
    }
  }
}
