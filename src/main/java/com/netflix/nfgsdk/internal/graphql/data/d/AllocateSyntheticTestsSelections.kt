/*
 * Describes, as Apollo compiled selections, the allocateSyntheticTests field a GraphQL operation
 * requests and the testId and cell fields it reads from each returned item.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.IntScalar
import com.netflix.nfgsdk.internal.graphql.data.e.TestAllocation

internal object AllocateSyntheticTestsSelections {
    /**
     * Declared above allocateSyntheticTests because object properties initialize in declaration
     * order; each item must carry both integers as non-null.
     */
    private val AllocateSyntheticTestsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "testId", type = IntScalar.type.notNull()).build(),
        CompiledField.Builder(name = "cell", type = IntScalar.type.notNull()).build()
    )

    /**
     * The type reads as a nullable list of non-null items, and the payload argument takes the
     * operation variable appData at runtime.
     */
    val allocateSyntheticTests: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "allocateSyntheticTests", type = TestAllocation.type.notNull().list()).arguments(listOf(CompiledArgument(name = "payload", value = CompiledVariable("appData")))).selections(AllocateSyntheticTestsSelections).build()
    )
}
