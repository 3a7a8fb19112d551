/*
 * Gives Apollo the compiled selections for the ngpSdkConfig field. The field takes a params
 * variable and reads a Filipino-support flag plus a nested Android config of three flags and a
 * list of package names. Private lists are declared first because the public list references them
 * during object initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.BooleanScalar
import com.netflix.nfgsdk.internal.graphql.data.e.NGPAndroidSdkConfig
import com.netflix.nfgsdk.internal.graphql.data.e.SdkConfig
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar

/**
 * Selections for the NGP SDK config query.
 */
internal object NgpSdkConfigSelections {
    /**
     * All four fields are nullable, and ssoRevokedAppPackages is a nullable list whose entries may
     * also be null.
     */
    private val SDKConfigSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "isDeviceIdTokenDisabled", type = BooleanScalar.type).build(),
        CompiledField.Builder(name = "isSharedLogoutDisabled", type = BooleanScalar.type).build(),
        CompiledField.Builder(name = "isSsoDisabled", type = BooleanScalar.type).build(),
        CompiledField.Builder(name = "ssoRevokedAppPackages", type = StringScalar.type.list()).build()
    )

    /**
     * androidSdkConfig may be null, in which case none of its four sub-fields are present.
     */
    private val NgpSdkConfigSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "isFilipinoSupportDisabled", type = BooleanScalar.type).build(),
        CompiledField.Builder(name = "androidSdkConfig", type = NGPAndroidSdkConfig.type).selections(SDKConfigSelections).build()
    )

    /**
     * Unlike the inner fields, the top-level result is declared non-null.
     */
    val ngpSdkConfig: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "ngpSdkConfig", type = SdkConfig.type.notNull()).arguments(listOf(CompiledArgument(name = "params", value = CompiledVariable("params")))).selections(NgpSdkConfigSelections).build()
    )
}
