/*
 * fromOrdinal maps 0, 1 and 2 to the constants and any other number to null.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

enum class ConflictStrategy {
    REMOTE,
    LOCAL,
    CONFLICT;

    companion object {
        fun fromOrdinal(ordinal: Int) = values().find { it.ordinal == ordinal }
    }
}
