/*
 * Describes, for Apollo, the selection set of the ngpPublicUsers field, which takes a userIds
 * variable and returns a list of outcomes. Each outcome is matched by its __typename to one of
 * three fragments: a found user with id and handle, a not-found error, or a lookup error. Both
 * errors give the user ID and a localized message. Nested lists are built bottom-up and must
 * precede the lists that use them, since object properties initialize in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.e.IdType
import com.netflix.nfgsdk.internal.graphql.data.e.LocalizedStringType
import com.netflix.nfgsdk.internal.graphql.data.e.NgpProgressSaveSlotOutcome
import com.netflix.nfgsdk.internal.graphql.data.e.PublicIdentityType
import com.netflix.nfgsdk.internal.graphql.data.e.StringScalar
import com.netflix.nfgsdk.internal.graphql.data.e.UPIHandle

/**
 * Selections for the NGP public users query.
 */
internal object NgpPublicUsersSelections {

    /**
     * Only the fullHandle string of the handle is read, and it may be null.
     */
    private val FullHandleSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "fullHandle", type = StringScalar.type).build()
    )

    /**
     * Selected under publicIdentity; the handle object may be null, in which case fullHandle is
     * absent.
     */
    private val HandleSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build(),
        CompiledField.Builder(name = "handle", type = UPIHandle.type).selections(FullHandleSelections).build()
    )

    /**
     * id is required, while publicIdentity may be absent.
     */
    private val PublicUserSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "id", type = IdType.type.notNull()).build(),
        CompiledField.Builder(name = "publicIdentity", type = PublicIdentityType.objectType()).selections(HandleSelections).build()
    )

    /**
     * Holds the same fields as LookupErrorSelections; the localized description reduces to a
     * nullable value string.
     */
    private val UserNotFoundErrorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build(),
        CompiledField.Builder(name = "userId", type = IdType.type.notNull()).build(),
        CompiledField.Builder(name = "localizedDescription", type = LocalizedStringType.interfaceType()).selections(listOf(CompiledField.Builder(name = "value", type = StringScalar.type).build())).build()
    )

    /**
     * Applied only when __typename is NGPPublicUserLookupError.
     */
    private val LookupErrorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build(),
        CompiledField.Builder(name = "userId", type = IdType.type.notNull()).build(),
        CompiledField.Builder(name = "localizedDescription", type = LocalizedStringType.interfaceType()).selections(listOf(CompiledField.Builder(name = "value", type = StringScalar.type).build())).build()
    )

    /**
     * Every outcome yields __typename, and at most one fragment adds fields, since each lists a
     * single possible type. Example: an NGPPublicUserNotFoundError gives __typename, userId and
     * localizedDescription only.
     */
    private val PublicUserResultSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build(),
        CompiledFragment.Builder(typeCondition = "NGPPublicUser", possibleTypes = listOf("NGPPublicUser")).selections(PublicUserSelections).build(),
        CompiledFragment.Builder(typeCondition = "NGPPublicUserNotFoundError", possibleTypes = listOf("NGPPublicUserNotFoundError")).selections(UserNotFoundErrorSelections).build(),
        CompiledFragment.Builder(typeCondition = "NGPPublicUserLookupError", possibleTypes = listOf("NGPPublicUserLookupError")).selections(LookupErrorSelections).build()
    )

    /**
     * The list is nullable but its items are not, and userIds is bound to the operation variable
     * of that name.
     */
    val NgpPublicUsersSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "ngpPublicUsers", type = NgpProgressSaveSlotOutcome.NgpPublicUserOutcome.type.notNull().list()).arguments(listOf(CompiledArgument(name = "userIds", value = CompiledVariable("userIds")))).selections(PublicUserResultSelections).build()
    )
}
