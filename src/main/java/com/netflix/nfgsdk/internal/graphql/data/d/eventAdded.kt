/*
 * Builds the compiled selection tree for the ngpProgress_slot field, which fetches one slot by
 * passing the slotName variable as slotClientId, and values returns it. The outcome is split by
 * __typename into two fragments. The slot fragment carries the client id and current snapshot,
 * read through the shared snapshot fragment. The validation error fragment carries an optional
 * description. Leaf lists come first because the object initializes its properties in declaration
 * order.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.FetchSlotOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressSnapshot

/**
 * Compiled selections for the ngpProgress_slot field.
 */
public object eventAdded {
    /**
     * Unlike ServerError's list of the same name, this one is placed directly as the selections of
     * a non-null currentSnapshot field, so __typename and the NGPProgress_Snapshot fragment sit
     * inside that field.
     */
    private val currentSnapshot: List<CompiledSelection> = listOf(
        // adds __typename to the response
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Snapshot",
            possibleTypes = listOf("NGPProgress_Snapshot")
        ).selections(
            selections = com.netflix.nfgsdk.internal.graphql.data.fragment.b.ServerError.selections()
        ).build()
    )

    private val nGPProgress_slot: List<CompiledSelection> = listOf(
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

    private val error: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "description",
            type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
        ).build()
    )

    /**
     * This is the union-level list. nGPProgress_slot holds only the fields inside the slot
     * fragment, and ngpProgress_slot is the top-level field.
     */
    private val nGPProgress_slot1: List<CompiledSelection> = listOf(
        // adds __typename to the response
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Slot",
            possibleTypes = listOf("NGPProgress_Slot")
        ).selections(
            selections = nGPProgress_slot
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_ValidationError",
            possibleTypes = listOf("NGPProgress_ValidationError")
        ).selections(
            selections = error
        ).build()
    )

    /**
     * Callers must supply a slotName variable, which is sent as the slotClientId argument.
     */
    private val ngpProgress_slot: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpProgress_slot",
            type = FetchSlotOutcome.type
        )
            .arguments(
                listOf(
                    CompiledArgument(
                        name = "slotClientId",
                        value = CompiledVariable("slotName")
                    )
                )
            )
            .selections(
                selections = nGPProgress_slot1
            )
            .build()
    )

    /**
     * Every call returns the same list, built once when the object initializes.
     */
    @JvmStatic
    public fun values(): List<CompiledSelection> {
        return ngpProgress_slot
    }
}
