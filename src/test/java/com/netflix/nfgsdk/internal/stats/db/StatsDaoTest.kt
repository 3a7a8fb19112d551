package com.netflix.nfgsdk.internal.stats.db

import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stat table as the stats flush reads and finishes it. */
@RunWith(RobolectricTestRunner::class)
class StatsDaoTest {
    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StatsDatabase::class.java)
        .allowMainThreadQueries().build().statsDao()

    @Test
    fun flushTakesTheOldestOfOneProfileAndFinishedStatsGo() {
        dao.insertAll((1..30).map { Stat("k$it", "p1", "score", it.toLong(), 0, 0, (31 - it).toLong()) })
        dao.insert(Stat("other", "p2", "score", 5, 0))
        dao.insert(Stat("k1", "p1", "score", 100, 0, 0, 40))

        val batch = dao.getStatsLimit("p1", 25)
        assertEquals(25, batch.size)
        assertEquals(listOf("k30", "k29"), batch.take(2).map { it.uniqueKey })
        assertEquals(setOf("p1", "p2"), dao.getProfileGuids().toSet())

        dao.updateRetries("k30", 3, 7)
        assertEquals(3, dao.getStats("p1").first { it.uniqueKey == "k30" }.retries)
        assertEquals(100L, dao.getStats("p1").first { it.uniqueKey == "k1" }.value)

        dao.deleteAll(batch)
        assertEquals(5, dao.getStats("p1").size)
        assertEquals(1, dao.delete(dao.getStats("p2")[0]))
        assertEquals(listOf("p1"), dao.getProfileGuids())
    }
}
