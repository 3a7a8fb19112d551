package com.netflix.nfgsdk.internal.cloudsave.db

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConflictStrategyTest {
    @Test
    fun storedOrdinalMapsBackAndUnknownOnesGiveNull() {
        assertEquals(ConflictStrategy.CONFLICT, ConflictStrategy.fromOrdinal(2))
        assertNull(ConflictStrategy.fromOrdinal(3))
        assertNull(ConflictStrategy.fromOrdinal(-1))
    }
}
