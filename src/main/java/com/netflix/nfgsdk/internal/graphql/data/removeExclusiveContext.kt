/*
 * Describes the upiSetHandle GraphQL mutation for the Apollo runtime: the operation text, its
 * name, the adapter that parses the response into values, and the compiled field tree built from
 * SetHandleSelections. The one variable, handle, is written out by
 * SetHandleAdapters.VariablesAdapter. The nullable result, upiSetHandle, has one field per inline
 * fragment in the document. The success field holds the full handle, and each of the three error
 * fields holds an optional alert read through the alertFields fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.SetHandleAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.SetHandleSelections
import com.netflix.nfgsdk.internal.graphql.data.e.MutationType
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

/** Sets the player's handle. */
data class removeExclusiveContext(val handle: String) : Mutation<removeExclusiveContext.values> {
    /**
     * The result and each alert ask for __typename next to their inline fragments. The alertFields
     * fragment itself spreads localizedStringFields, so both fragment definitions follow the
     * operation in the same string.
     */
    override fun document() = "mutation upiSetHandle(\$handle: String!) { upiSetHandle(handle: \$handle) { __typename ... on UPISetHandleSuccess { handle { fullHandle } } ... on UPIHandleModerationError { alert { __typename ...alertFields } } ... on UPIHandleUnavailable { alert { __typename ...alertFields } } ... on UPIHandleValidationError { alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"
    override fun name() = "upiSetHandle"
    override fun id() = ""
    override fun adapter() = SetHandleAdapters.DataAdapter.obj()
    /**
     * A change to the fields in document() needs a matching change to SetHandleSelections and the
     * adapters.
     */
    override fun rootField() = CompiledField.Builder("data", MutationType.type)
        .selections(SetHandleSelections.selections)
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SetHandleAdapters.VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /** Data: upiSetHandle. */
    data class values(val upiSetHandle: valueOf?) : Mutation.Data

    /** upiSetHandle outcome: typename and the member that matched it. */
    data class valueOf(
        val __typename: String,
        val onUPISetHandleSuccess: AuthFailureError?,
        val onUPIHandleModerationError: NetworkError?,
        val onUPIHandleUnavailable: ResourceLocationType?,
        val onUPIHandleValidationError: JSONException?,
    )

    data class AuthFailureError(val handle: Request)

    data class Request(val fullHandle: String)

    data class NetworkError(val alert: Alert?)

    /**
     * Alert, Alert1 and Alert2 have the same shape; each error branch gets its own type.
     */
    data class Alert(val __typename: String, val alertFields: AlertFields)

    data class ResourceLocationType(val alert: Alert1?)

    data class Alert1(val __typename: String, val alertFields: AlertFields)

    data class JSONException(val alert: Alert2?)

    data class Alert2(val __typename: String, val alertFields: AlertFields)
}
