package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The slot table as the cloud save store uses it: one row per profile, slot id and state. */
@RunWith(RobolectricTestRunner::class)
class SlotDaoTest {
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CloudSaveDatabase::class.java)
        .build().slotDao()

    private fun slot(profile: String, id: String, state: ConflictStrategy, content: String?, uuid: String? = null) =
        Slot(profile, id, content, state.ordinal, "snap-$content", uuid, null)

    @Test
    fun rowsAreKeptPerStateAndReplacedWithinOne() = runBlocking {
        dao.insert(slot("p1", "a", ConflictStrategy.LOCAL, "one"))
        dao.insert(slot("p1", "a", ConflictStrategy.LOCAL, "two", "req-2"))
        dao.insert(slot("p1", "a", ConflictStrategy.REMOTE, "server"))
        dao.insert(slot("p2", "b", ConflictStrategy.LOCAL, "other"))

        assertEquals("two", dao.getSlot("p1", "a", ConflictStrategy.LOCAL.ordinal)!!.content)
        assertEquals("snap-server", dao.getLastSnapshotId("p1", "a", ConflictStrategy.REMOTE.ordinal))
        assertNull(dao.getSlot("p1", "a", ConflictStrategy.CONFLICT.ordinal))
        assertEquals("two", dao.getSlotByRequestUuid("p1", "a", "req-2")!!.content)
        assertEquals(listOf("a", "a"), dao.getSlotIds("p1"))
        assertEquals(listOf("b"), dao.getSlotIdsWithState("p2", ConflictStrategy.LOCAL.ordinal))
        assertEquals(3, dao.getAllSlots().size)
    }

    @Test
    fun deletesTouchOnlyTheRowsTheyName() = runBlocking {
        for (state in ConflictStrategy.values()) {
            dao.insert(slot("p1", "a", state, state.name, "req-" + state.name))
        }
        dao.insert(slot("p1", "b", ConflictStrategy.LOCAL, "b"))

        dao.deleteSlotWithState("p1", "a", ConflictStrategy.CONFLICT.ordinal)
        assertEquals(2, dao.getSlotIds("p1").count { it == "a" })
        dao.deleteSlotByRequestUuid("p1", "a", "req-" + ConflictStrategy.REMOTE.name)
        assertEquals(listOf(ConflictStrategy.LOCAL.ordinal), dao.getSlots("p1").filter { it.slotId == "a" }.map { it.state })
        dao.insert(slot("p1", "a", ConflictStrategy.REMOTE, "again"))
        dao.deleteSlotExceptState("p1", "a", ConflictStrategy.REMOTE.ordinal)
        assertEquals(listOf("again"), dao.getSlots("p1").filter { it.slotId == "a" }.map { it.content })
        dao.deleteSlot("p1", "a")
        assertEquals(listOf("b"), dao.getSlotIds("p1"))
    }
}
