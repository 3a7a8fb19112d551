/*
 * Builds the compiled selection tree for the upiSetHandle field once, when the object is
 * initialized. The field takes the handle variable as its argument. It then branches on the
 * outcome's __typename into a success fragment carrying the full handle, or into one of three
 * error fragments that share one alert selection.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.AlertDialog
import com.netflix.nfgsdk.internal.graphql.data.e.LocalizedStringType
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.e.UPIHandle
import com.netflix.nfgsdk.internal.graphql.data.e.UpiSetHandleOutcome

/**
 * Compiled selections of the set-handle mutation. Lists are declared before the lists that nest them.
 */
internal object SetHandleSelections {
    /**
     * One __typename field object is shared by the outcome selections and the alert selections.
     */
    private val typename: CompiledSelection = CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build()

    /**
     * Button labels select the localized-string fragment fields directly, with no __typename field
     * or type condition around them.
     */
    private val labelSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "label", type = LocalizedStringType.interfaceType())
            .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.b.ParseError.selections()).build()
    )

    /**
     * Shared by the three error fragments through alertSelections. Title and message use the same
     * localized-string selections as the labels.
     */
    private val alertFieldsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "title", type = LocalizedStringType.interfaceType())
            .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.b.ParseError.selections()).build(),
        CompiledField.Builder(name = "message", type = LocalizedStringType.interfaceType())
            .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.b.ParseError.selections()).build(),
        CompiledField.Builder(name = "errorCode", type = StringScalar.type).build(),
        CompiledField.Builder(name = "dismissAction", type = AlertDialog.type).selections(labelSelections).build(),
        CompiledField.Builder(name = "secondaryAction", type = AlertDialog.type).selections(labelSelections).build()
    )

    /**
     * The alert is selected as __typename plus an AlertDialog type condition, so the alert fields
     * apply only when the returned alert's type is AlertDialog.
     */
    private val alertSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "alert", type = AlertDialog.type)
            .selections(listOf(typename, CompiledFragment.Builder(typeCondition = "AlertDialog", possibleTypes = listOf("AlertDialog"))
                .selections(alertFieldsSelections).build())).build()
    )

    /**
     * __typename comes first so that a reader can choose a fragment. Each fragment lists exactly
     * one possible type, so each __typename matches at most one branch. In the success branch,
     * handle and fullHandle are both non-null.
     */
    private val outcomeSelections: List<CompiledSelection> = listOf(
        typename,
        CompiledFragment.Builder(typeCondition = "UPISetHandleSuccess", possibleTypes = listOf("UPISetHandleSuccess"))
            .selections(listOf(CompiledField.Builder(name = "handle", type = UPIHandle.type.notNull())
                .selections(listOf(CompiledField.Builder(name = "fullHandle", type = StringScalar.type.notNull()).build())).build()))
            .build(),
        CompiledFragment.Builder(typeCondition = "UPIHandleModerationError", possibleTypes = listOf("UPIHandleModerationError"))
            .selections(alertSelections).build(),
        CompiledFragment.Builder(typeCondition = "UPIHandleUnavailable", possibleTypes = listOf("UPIHandleUnavailable"))
            .selections(alertSelections).build(),
        CompiledFragment.Builder(typeCondition = "UPIHandleValidationError", possibleTypes = listOf("UPIHandleValidationError"))
            .selections(alertSelections).build()
    )

    /**
     * This is the only public list. Its handle argument is bound to the operation variable named
     * handle, so the variables writer must emit a field with that name.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "upiSetHandle", type = UpiSetHandleOutcome.type)
            .arguments(listOf(CompiledArgument(name = "handle", value = CompiledVariable("handle"))))
            .selections(outcomeSelections).build()
    )
}
