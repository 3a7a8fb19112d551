/*
 * Holds the compiled selection tree for an SSO login field that takes an ssoToken argument, and
 * the AuthFailureError method returns it. The result union is split by __typename: the success
 * fragment reads a non-null account through a shared Account fragment. The failure fragment reads
 * a non-null cause and an optional localized string. Leaf lists come before the lists that use
 * them because the object initializes its properties in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.NgpProgressSaveSlotOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.SSOLoginFailureCause

/**
 * Compiled selections for the SSO login field, which takes an ssoToken argument.
 */
public object TimeoutError {
    /**
     * The account's fields come from fragment.b.AuthFailureError's selections, wrapped in an
     * Account fragment with __typename added.
     */
    private val account: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "account",
            type = com.netflix.nfgsdk.internal.graphql.data.e.Account.type.notNull()
        )
            .selections(
                selections = listOf(
                    // adds __typename to the response
                    CompiledField.Builder(
                        name = "__typename",
                        type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
                    ).build(),
                    CompiledFragment.Builder(
                        typeCondition = "Account",
                        possibleTypes = listOf("Account")
                    ).selections(
                        selections = com.netflix.nfgsdk.internal.graphql.data.fragment.b.AuthFailureError.selections()
                    ).build()
                )
            )
            .build()
    )

    /**
     * The value sub-field takes a locale argument bound to the locale variable, so the operation
     * reads that variable as well as ssoToken.
     */
    private val localizedString: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "value",
            type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type
        )
            .arguments(
                listOf(
                    CompiledArgument(
                        name = "locale",
                        value = CompiledVariable("locale")
                    )
                )
            )
            .build()
    )

    /**
     * The failure payload has a required cause and a nullable localizedString, which is typed as
     * an interface and read only for its value.
     */
    private val nGPSSOLoginFailure: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "cause",
            type = SSOLoginFailureCause.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "localizedString",
            type = com.netflix.nfgsdk.internal.graphql.data.e.LocalizedStringType.interfaceType()
        )
            .selections(
                selections = localizedString
            )
            .build()
    )

    private val nGPSSOLoginUnion: List<CompiledSelection> = listOf(
        // adds __typename to the response
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.e.StringScalar.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSSOLoginSuccess",
            possibleTypes = listOf("NGPSSOLoginSuccess")
        ).selections(
            selections = account
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSSOLoginFailure",
            possibleTypes = listOf("NGPSSOLoginFailure")
        ).selections(
            selections = nGPSSOLoginFailure
        ).build()
    )

    /**
     * The top-level field binds the ssoToken argument to the variable of the same name. Its
     * outcome type is nested in NgpProgressSaveSlotOutcome, and the login union above supplies its
     * selections.
     */
    private val ngpSsoLogin: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "",
            type = NgpProgressSaveSlotOutcome.NgpSsoLoginOutcome.type
        )
            .arguments(
                listOf(
                    CompiledArgument(
                        name = "ssoToken",
                        value = CompiledVariable("ssoToken")
                    )
                )
            )
            .selections(
                selections = nGPSSOLoginUnion
            )
            .build()
    )

    /**
     * Every call returns the same list, built once when the object initializes.
     */
    @JvmStatic
    public fun AuthFailureError(): List<CompiledSelection> {
        return ngpSsoLogin
    }
}
