package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import net.sqlcipher.database.SQLiteFullException

/** How the slot operations turn outcomes into the statuses and the conflict the game gets. */
class CloudSaveOutcomeRulesTest {
    @Test
    fun profileSwitchWinsThenMissingDataThenTheServersStatus() {
        assertEquals(CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH,
            NoConnectionError.resolveStatus(CloudSaveStatus.OK, null, "p1", "p2"))
        assertEquals(CloudSaveStatus.ERROR_UNKNOWN, NoConnectionError.resolveStatus(CloudSaveStatus.OK, null, "p1", "p1"))
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, NoConnectionError.resolveStatus(CloudSaveStatus.SLOT_CONFLICT, "d", "p1", "p1"))
    }

    @Test
    fun fullDiskIsAnIoErrorBadNumbersInternalTheRestNetwork() {
        assertEquals(CloudSaveStatus.ERROR_IO, NoConnectionError.statusForException(SQLiteFullException()))
        assertEquals(CloudSaveStatus.ERROR_INTERNAL, NoConnectionError.statusForException(NumberFormatException()))
        assertEquals(CloudSaveStatus.ERROR_NETWORK, NoConnectionError.statusForException(IOException()))
    }

    @Test
    fun conflictCarriesBothSidesWithTheirSnapshots() {
        val local = Slot("p1", "s", "bG9jYWw=", ConflictStrategy.LOCAL.ordinal, "snap-1", "req", null)
        val remote = NoConnectionError.slotFromResponse("p1", com.netflix.nfgsdk.internal.cloudsave.d.MutateSlotResponse(
            CloudSaveStatus.SLOT_CONFLICT, "s", "snap-2", "cmVtb3Rl", null, "req-2", "1700000000"))
        val resolution = NoConnectionError.toConflictResolution(SlotTuple(local, remote))
        assertEquals("snap-1", resolution.local.snapshotId)
        assertEquals("bG9jYWw=", resolution.local.base64String)
        assertEquals("snap-2", resolution.remote.snapshotId)
        assertEquals("cmVtb3Rl", resolution.remote.base64String)
        assertEquals(ConflictStrategy.REMOTE.ordinal, remote.state)
    }
}
