/*
 * Apollo mutation that uploads a cloud save: the data goes up as base64 with an optional crc, and
 * snapShotId names the snapshot it is based on. The reply is one of three branches, each kept as a
 * nullable member. These are a conflict carrying the server's current snapshot, a success carrying
 * the saved slot, or a validation error with a description.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.SaveSlotAdapters
import com.netflix.nfgsdk.internal.graphql.data.c.SaveSlotInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.e.MutationType
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot

/** Saves a cloud save slot: a new snapshot on top of snapShotId. */
class VolleyError(
    val slotName: String,
    val snapShotId: String?,
    val base64Data: String,
    val crc: String?,
) : Mutation<VolleyError.values> {
    /**
     * snapShotId and crc are declared without !, so a save may be sent with no base snapshot or
     * checksum.
     */
    override fun document() = "mutation NgpProgressSaveSlot(\$slotName: ID!, \$snapShotId: ID, \$base64Data: String!, \$crc: String) { ngpProgress_saveSlot(data: { slotClientId: \$slotName currentSnapshotId: \$snapShotId crc: \$crc directUpload: { base64Data: \$base64Data } } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_SaveSlotSuccess { slot { slotClientId currentSnapshot { __typename ...snapshot } } } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"
    override fun name() = "NgpProgressSaveSlot"
    override fun id() = ""
    override fun adapter() = SaveSlotAdapters.SaveSlotDataAdapter.obj()
    override fun rootField() = CompiledField.Builder("data", MutationType.type)
        .selections(com.netflix.nfgsdk.internal.graphql.data.d.EventSender.saveSlot)
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // SaveSlotInputAdapter writes the four properties as the request variables.
        SaveSlotInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * base64Data is left out, so the encoded save data never appears in this string.
     */
    override fun toString() = "VolleyError(slotName=$slotName, snapShotId=$snapShotId, crc=$crc)"

    /**
     * Equality is written out by hand over all four properties, base64Data included, because this
     * is not a data class.
     */
    override fun equals(other: Any?) = other is VolleyError && slotName == other.slotName && snapShotId == other.snapShotId &&
        base64Data == other.base64Data && crc == other.crc

    /**
     * Hashes the same four values that equals compares, so equal instances hash alike.
     */
    override fun hashCode() = listOf(slotName, snapShotId, base64Data, crc).hashCode()

    /** Data: ngpProgress_saveSlot. */
    data class values(val ngpProgress_saveSlot: AuthFailureError?) : Mutation.Data

    /** The save outcome: typename and the member that matched it. */
    data class AuthFailureError(
        val __typename: String,
        val onSlotConflictError: NoConnectionError?,
        val onSaveSlotSuccess: ResourceLocationType?,
        val onValidationError: ServerError?,
    )

    /**
     * The conflict branch; its currentSnapshot may be null.
     */
    data class NoConnectionError(val currentSnapshot: valueOf?)

    /**
     * Same shape as JSONException, kept as a separate class for the conflict path.
     */
    data class valueOf(val __typename: String, val snapshot: Snapshot)

    data class ResourceLocationType(val slot: Request)

    /**
     * Success: the slot id and its snapshot after the save.
     */
    data class Request(val slotClientId: String, val currentSnapshot: JSONException)

    data class JSONException(val __typename: String, val snapshot: Snapshot)

    /**
     * description may be null.
     */
    data class ServerError(val description: String?)
}
