/*
 * Defines the Apollo query RefreshAccount, which fetches the account owner's guid and each
 * profile's fields, with the avatar URL sized by avatarDimension. Apollo takes the request text
 * from document(), writes avatarDimension through LoggerAdapter in serializeVariables, and parses
 * the reply through adapter() into Data, whose nullable Account holds the accountFields fragment.
 * rootField() names its field with a string that decrypt builds at run time, and decrypt relies on
 * the key that the companion's init sets.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.ViewConfiguration
import com.netflix.nfgsdk.internal.graphql.data.e.QueryType

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.d.e.CipherHelpers as StringCipher
import com.netflix.nfgsdk.internal.graphql.data.c.LoggerAdapter
import com.netflix.nfgsdk.internal.graphql.data.c.startSession
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields

class Logger(

    val avatarDimension: ProfileAvatarDimension,
) : Query<Logger.Data> {

    override fun adapter(): Adapter<Data> = startSession.AccountAdapter.obj()

    /**
     * The text carries the operation and both fragments it spreads; $avatarDimension is declared
     * non-null and used only by avatar(dimension:), so serializeVariables must always write it.
     */
    override fun document(): String =
            "query RefreshAccount(\$avatarDimension: ProfileAvatarDimension!) { account { __typename ...accountFields } } " +
    " fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage " +
    "avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration " +
    "{ __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration " +
    "{ handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable " +
    "{ reason } } } ... on FeatureUnavailable { reason } } } " +
    " fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

    override fun id(): String = "ccc78330bc76ec929d0983e96a0297a8c91502c118ba33bd2ed71474bd1a1f99"

    override fun name(): String = "RefreshAccount"

    /**
     * The two ints decode to four chars. The length is getScrollDefaultDelay() shifted right 16
     * bits plus 4, so any delay below 65536 keeps all four. intern() returns the canonical String
     * instance.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            decrypt(intArrayOf(587669730, 285645342), (ViewConfiguration.getScrollDefaultDelay() shr 16) + 4).intern(),
            QueryType.type as CompiledType
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.d.Logger.account)
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoggerAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Equality and hashCode depend only on avatarDimension, so two queries built with the same
     * dimension are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Logger) return false
        return avatarDimension == other.avatarDimension
    }

    override fun hashCode(): Int = avatarDimension.hashCode()

    override fun toString(): String = "RefreshAccountQuery(avatarDimension=$avatarDimension)"

    data class Data(
        val account: Account?,
    ) : Query.Data

    data class Account(
        val __typename: String,
        val accountFields: AccountFields,
    )

    companion object {

        /**
         * This is declared above the init block because Kotlin runs initializers in text order,
         * and an initializer placed later would overwrite the key.
         */
        private var key: IntArray = intArrayOf()

        init {

            initKey()
        }

        private fun initKey() {
            // There are eighteen entries: decrypt uses indices 0 to 15 as round keys and 16 and 17
            // for the final xor.
            key = intArrayOf(943352237, -497539700, -1723439337, -100708072, 1921528156, -1621334388, -776133475, -288931093, -247342456, 1586136180, 574141603, -1342085721, 1392649563, 1379133829, 333023038, 399046296, 614909600, -750887249)
        }

        // Decodes an encoded string literal of the given length.
        @JvmStatic
        private fun decrypt(encrypted: IntArray, length: Int): String =

            synchronized(StringCipher.LOCK) {
                // Each pair of ints is one block of four 16-bit chars, so encrypted must have an
                // even size; output holds two chars per int.
                val block = CharArray(4)
                val output = CharArray(encrypted.size shl 1)
                // Working on a clone means that whatever reverse does to roundKeys leaves key
                // unchanged between calls.
                val roundKeys = key.clone()
                // rounds3, mask and shift are shared StringCipher fields and are changed only
                // while LOCK is held; rounds3 indexes ints and steps by 2.
                StringCipher.rounds3 = 0
                while (StringCipher.rounds3 < encrypted.size) {
                    block[0] = (encrypted[StringCipher.rounds3] shr 16).toChar()
                    block[1] = (encrypted[StringCipher.rounds3]).toChar()
                    block[2] = (encrypted[StringCipher.rounds3 + 1] shr 16).toChar()
                    block[3] = (encrypted[StringCipher.rounds3 + 1]).toChar()
                    // Joining the high and low chars rebuilds the first int as mask and the second
                    // as shift.
                    StringCipher.mask =
                        (block[0].code shl 16) + block[1].code
                    StringCipher.shift = (
                            block[2].code shl 16) +
                            block[3].code
                    StringCipher.reverse(roundKeys)
                    // In each of sixteen rounds, mask is xored with a round key and passed through
                    // roundFunction into shift, and then the halves swap.
                    for (round in 0 until 16) {
                        StringCipher.mask =
                            StringCipher.mask xor roundKeys[round]
                        StringCipher.shift =
                            StringCipher.roundFunction(
                                StringCipher.mask) xor StringCipher.shift
                        val swap = StringCipher.mask
                        StringCipher.mask = StringCipher.shift
                        StringCipher.shift = swap
                    }
                    // This undoes the last round's swap, then xors key 16 into shift and key 17
                    // into mask.
                    val swap = StringCipher.mask
                    StringCipher.mask = StringCipher.shift
                    StringCipher.shift = swap
                    StringCipher.shift = swap xor roundKeys[16]
                    StringCipher.mask =
                        StringCipher.mask xor roundKeys[17]
                    block[0] = (StringCipher.mask ushr 16).toChar()
                    block[1] = StringCipher.mask.toChar()
                    block[2] = (StringCipher.shift ushr 16).toChar()
                    block[3] = StringCipher.shift.toChar()
                    StringCipher.reverse(roundKeys)
                    // A block at rounds3 = 2k fills chars 4k to 4k+3, because rounds3 shl 1 equals
                    // 4k.
                    output[StringCipher.rounds3 shl 1] = block[0]
                    output[(StringCipher.rounds3 shl 1) + 1] = block[1]
                    output[(StringCipher.rounds3 shl 1) + 2] = block[2]
                    output[(StringCipher.rounds3 shl 1) + 3] = block[3]
                    StringCipher.rounds3 += 2
                }
                // Only the first length chars are kept; any chars after them are dropped.
                String(output, 0, length)
            }
    }
}
