/*
 * Apollo mutation for password sign-in: ParseErrorAdapter writes credentials, recaptchaResult and
 * avatarDimension as variables, and the parser from adapter() reads the ngpLogin result into the
 * classes below. The result is a union, so the model keeps __typename plus one nullable member per
 * branch: the account with its profiles on success, the cause on failure. This is not a data
 * class, so two instances with the same credentials are not equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.ParseErrorAdapter
import com.netflix.nfgsdk.internal.graphql.data.c.reinitForVppa
import com.netflix.nfgsdk.internal.graphql.data.e.AcquisitionRecaptchaResult
import com.netflix.nfgsdk.internal.graphql.data.e.LoginCredentials
import com.netflix.nfgsdk.internal.graphql.data.e.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.e.MutationType
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields

/** Password sign-in (ngpLogin). */
class ParseError(
    val credentials: LoginCredentials,
    val recaptchaResult: AcquisitionRecaptchaResult?,
    val avatarDimension: ProfileAvatarDimension,
) : Mutation<ParseError.JSONException> {
    /**
     * avatarDimension is used only inside the profileFields fragment, to pick each profile's
     * avatar size; recaptchaResult has no !, so it may be null.
     */
    override fun document() = "mutation NgpLogin(\$credentials: LoginCredentials!, \$recaptchaResult: AcquisitionRecaptchaResult, \$avatarDimension: ProfileAvatarDimension!) { ngpLogin(credentials: \$credentials, recaptchaResult: \$recaptchaResult) { __typename ... on LoginSuccess { account { __typename ...accountFields } } ... on LoginFailure { cause __typename } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"
    override fun name() = "NgpLogin"
    override fun id() = ""
    override fun adapter() = reinitForVppa.NgpLoginAdapter.obj()
    /**
     * Selection tree rooted at the schema's mutation type.
     */
    override fun rootField() = CompiledField.Builder("data", MutationType.type)
        .selections(com.netflix.nfgsdk.internal.graphql.data.d.NoConnectionError.NetworkError())
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Variables must be written under the names the document declares.
        ParseErrorAdapter.toJson(writer, customScalarAdapters, this)
    }

    /** Data: ngpLogin. */
    data class JSONException(val ngpLogin: values?) : Mutation.Data

    /** The login outcome: typename and the member that matched it. */
    data class values(val __typename: String, val onLoginSuccess: ParseError_2?, val onLoginFailure: valueOf?)

    /**
     * The LoginSuccess branch, holding the signed-in account.
     */
    data class ParseError_2(val account: NetworkError)

    /**
     * accountFields carries ownerGuid and the profiles as the fragment selects them.
     */
    data class NetworkError(val __typename: String, val accountFields: AccountFields)

    /**
     * cause is non-null here; __typename is selected again inside the LoginFailure branch.
     */
    data class valueOf(val cause: LoginFailureCause, val __typename: String)
}
