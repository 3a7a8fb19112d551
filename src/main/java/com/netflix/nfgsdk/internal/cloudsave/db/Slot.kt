/*
 * Row of the slots table, where profileGuid, slotId and state together form the key, so each slot
 * has one row for each state.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Entity

@Entity(tableName = "slots", primaryKeys = ["profileGuid", "slotId", "state"])
data class Slot(
    var profileGuid: String,
    var slotId: String,
    var content: String?,
    var state: Int,
    var lastSnapshotId: String?,
    var requestUuid: String?,
    var remoteTimestamp: String?
)
