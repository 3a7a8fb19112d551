/*
 * Room row for one stat, keyed by the pair of uniqueKey and profileGuid, so the same key can be
 * stored once for each profile. Both retries and firstSyncTimestamp start at 0 and are advanced by
 * StatsRepository.incrementRetries.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.Entity

@Entity(primaryKeys = ["uniqueKey", "profileGuid"])
internal class Stat constructor(
    val uniqueKey: String,
    val profileGuid: String,
    val name: String,
    val value: Long,
    val timestamp: Long,
    var retries: Int = 0,
    val firstSyncTimestamp: Long = 0
) {
    /**
     * Compares all seven fields, not just the primary key, so two copies of the same row stop
     * being equal once their retries differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stat) return false

        if (uniqueKey != other.uniqueKey) return false
        if (profileGuid != other.profileGuid) return false
        if (name != other.name) return false
        if (value != other.value) return false
        if (timestamp != other.timestamp) return false
        if (retries != other.retries) return false
        if (firstSyncTimestamp != other.firstSyncTimestamp) return false

        return true
    }

    /**
     * Mixes the same seven fields with the usual multiplier of 31. Because retries is a var, an
     * instance's hash changes after incrementRetries.
     */
    override fun hashCode(): Int {
        var result = uniqueKey.hashCode()
        result = 31 * result + profileGuid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + retries.hashCode()
        result = 31 * result + firstSyncTimestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "| $uniqueKey | $profileGuid | $name | $value | $timestamp | $retries | $firstSyncTimestamp |"
    }
}
