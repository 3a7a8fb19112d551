/*
 * Defines the NgpSdkConfig GraphQL query: the document text sent to the server, the adapter that
 * reads the response into Data, the compiled selection tree rooted at the query type, and the
 * writing of variables through CanSendEventAdapter. Every flag in NgpSdkConfig and
 * AndroidSdkConfig is nullable, as is the revoked package list and each entry in it.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.CanSendEventAdapter
import com.netflix.nfgsdk.internal.graphql.data.c.reportOnDiscreteEvent
import com.netflix.nfgsdk.internal.graphql.data.d.NgpSdkConfigSelections
import com.netflix.nfgsdk.internal.graphql.data.e.QueryType
import com.netflix.nfgsdk.internal.graphql.data.e.SdkConfigParams

/** The SDK configuration (feature flags) for this device. */
class canSendEvent(val params: SdkConfigParams?) : Query<canSendEvent.Data> {
    /**
     * The document selects exactly the properties of NgpSdkConfig and AndroidSdkConfig, so a field
     * added here needs a matching property in those classes.
     */
    override fun document() = "query NgpSdkConfig(\$params: NGPSdkConfigParams) { ngpSdkConfig(params: \$params) { isFilipinoSupportDisabled androidSdkConfig { isDeviceIdTokenDisabled isSharedLogoutDisabled isSsoDisabled ssoRevokedAppPackages } } }"
    override fun name() = "NgpSdkConfig"
    override fun id() = ""
    override fun adapter() = reportOnDiscreteEvent.DataAdapter.obj()
    override fun rootField() = CompiledField.Builder("data", QueryType.type)
        .selections(NgpSdkConfigSelections.ngpSdkConfig)
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CanSendEventAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * params may be null. Two queries with null params are equal, and hashCode on a null params
     * gives 0 through Kotlin's nullable hashCode.
     */
    override fun equals(other: Any?) = other is canSendEvent && params == other.params

    override fun hashCode() = params.hashCode()

    override fun toString() = "NgpSdkConfigQuery(params=$params)"

    data class Data(val ngpSdkConfig: NgpSdkConfig) : Query.Data

    /** Also stored as JSON in the preferences, so its field names are a storage format. */
    data class NgpSdkConfig(val isFilipinoSupportDisabled: Boolean?, val androidSdkConfig: AndroidSdkConfig?)

    data class AndroidSdkConfig(
        val isDeviceIdTokenDisabled: Boolean?,
        val isSharedLogoutDisabled: Boolean?,
        val isSsoDisabled: Boolean?,
        val ssoRevokedAppPackages: List<String?>?,
    )
}
