/*
 * Defines the compiled selection for the ngpProgress_slots field, which AuthFailureError returns.
 * Each slot is read for its client id and for a single non-null ID field of its required current
 * snapshot.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressSlot
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressSnapshot

/**
 * Compiled selections for the ngpProgress_slots field.
 */
public object VolleyError {
    private val currentSnapshot: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "",
            type = com.netflix.nfgsdk.internal.graphql.data.e.IdType.type.notNull()
        ).build()
    )

    private val nGPProgress_slots: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "slotClientId",
            type = com.netflix.nfgsdk.internal.graphql.data.e.IdType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "currentSnapshot",
            type = ProgressSnapshot.type.notNull()
        )
            .selections(
                selections = currentSnapshot
            )
            .build()
    )

    /**
     * The type wraps ProgressSlot as notNull, then list, then notNull, so neither the list nor any
     * element may be null; an empty list still fits.
     */
    private val slots: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpProgress_slots",
            type = ProgressSlot.type.notNull().list().notNull()
        )
            .selections(
                selections = nGPProgress_slots
            )
            .build()
    )

    @JvmStatic
    public fun AuthFailureError(): List<CompiledSelection> {
        return slots
    }
}
