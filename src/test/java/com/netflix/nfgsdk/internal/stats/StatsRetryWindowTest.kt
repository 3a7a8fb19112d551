package com.netflix.nfgsdk.internal.stats

import android.os.SystemClock
import com.netflix.nfgsdk.internal.stats.db.Stat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** An unavailable server is retried only within 6 hours of the stat's submission. */
@RunWith(RobolectricTestRunner::class)
class StatsRetryWindowTest {
    @Test
    fun statIsRetriedWithinSixHoursAndAnUntimedOneAlways() {
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        val stat = Stat("k", "p", "score", 1, SystemClock.elapsedRealtime())
        val untimed = Stat("u", "p", "score", 1, 0)
        ShadowSystemClock.advanceBy(Duration.ofHours(6).minusSeconds(1))
        assertTrue(StatsHelper.isInWindow(stat))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        assertFalse(StatsHelper.isInWindow(stat))
        assertTrue(StatsHelper.isInWindow(untimed))
    }
}
