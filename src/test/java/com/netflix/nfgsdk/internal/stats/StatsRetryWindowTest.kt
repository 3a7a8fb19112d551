package com.netflix.nfgsdk.internal.stats

import com.netflix.nfgsdk.internal.stats.db.Stat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * An unavailable server is retried only within 6 hours of the stat's submission. The times are the
 * wall clock's, so they hold across a reboot: here the device's uptime is only a moment.
 */
@RunWith(RobolectricTestRunner::class)
class StatsRetryWindowTest {
    @Test
    fun statIsRetriedWithinSixHoursAndAnUntimedOneAlways() {
        val now = System.currentTimeMillis()
        val recent = Stat("k", "p", "score", 1, now - Duration.ofHours(6).minusSeconds(1).toMillis())
        val stale = Stat("s", "p", "score", 1, now - Duration.ofHours(6).toMillis())
        val untimed = Stat("u", "p", "score", 1, 0)
        assertTrue(StatsHelper.isInWindow(recent))
        assertFalse(StatsHelper.isInWindow(stale))
        assertTrue(StatsHelper.isInWindow(untimed))
    }
}
