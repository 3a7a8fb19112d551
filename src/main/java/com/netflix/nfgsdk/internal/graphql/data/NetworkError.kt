/*
 * Defines the Apollo mutation AllocateSyntheticTests, which sends appData as a
 * SyntheticAllocationPayload and receives a nullable list of testId and cell pairs.
 * c.NetworkError.values writes the variables, and the adapter from AuthFailureError.ValuesAdapter,
 * cast to Adapter<Data>, parses the reply. rootField() names its field with a string decoded by
 * decrypt, which depends on the four key chars set in the companion's init.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.d.e.EventCounter as StringCipher
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileSettings
import com.netflix.nfgsdk.internal.graphql.data.e.MutationType

import java.io.IOException

class NetworkError(

    val appData: ProfileSettings,
) : Mutation<NetworkError.Data> {

    /**
     * Generics are erased, so this cast is not checked when it runs; a wrong adapter would only
     * fail later, when its result is used as Data.
     */
    override fun adapter(): Adapter<Data> = @Suppress("UNCHECKED_CAST") (com.netflix.nfgsdk.internal.graphql.data.c.AuthFailureError.ValuesAdapter.obj() as Adapter<Data>)

    override fun document(): String =
            "mutation AllocateSyntheticTests(\$appData: SyntheticAllocationPayload!) { allocateSyntheticTests(payload: \$appData) { testId cell } }"

    override fun id(): String = "ed94fb2a43d728cd0a2b463bf28e584825fa2c55d4aa4a619489edf283f45ffb"

    override fun name(): String = "AllocateSyntheticTests"

    /**
     * The four encoded chars decode as two blocks. The length is getGidForName("") plus 5, which
     * is 4 when the lookup returns -1.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            decrypt("\u3df2\u8e82\uaf23\uee5a", android.os.Process.getGidForName("") + 5).intern(),
            MutationType.type as CompiledType
        )
        .selections(com.netflix.nfgsdk.internal.graphql.data.d.AllocateSyntheticTestsSelections.allocateSyntheticTests)
        .build()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        com.netflix.nfgsdk.internal.graphql.data.c.NetworkError.values(writer, customScalarAdapters, this)
    }

    /**
     * Equality and hashCode depend only on appData.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkError) return false
        return appData == other.appData
    }

    override fun hashCode(): Int = appData.hashCode()

    override fun toString(): String = "AllocateSyntheticTestsMutation(appData=$appData)"

    data class Data(
        val allocateSyntheticTests: List<AllocateSyntheticTest>?,
    ) : Mutation.Data

    data class AllocateSyntheticTest(
        val testId: Int,
        val cell: Int,
    )

    companion object {

        /**
         * The key chars stay zero until init calls initKey, and they are declared above the init
         * block so that their initializers run first.
         */
        private var key0: Char = 0.toChar()

        private var key1: Char = 0.toChar()

        private var key2: Char = 0.toChar()

        private var key3: Char = 0.toChar()

        init {

            initKey()

        }

        // Decodes an encoded string literal of the given length.
        @JvmStatic
        private fun decrypt(encrypted: String, length: Int): String {
            // encrypted must have an even length, since each pair of chars forms one block.
            val chars = encrypted.toCharArray()
            return synchronized(StringCipher.LOCK) {
                val output = CharArray(chars.size)
                // index is a shared StringCipher field and is changed only while LOCK is held.
                StringCipher.index = 0
                val block = CharArray(2)
                while (StringCipher.index < chars.size) {
                    block[0] = chars[StringCipher.index]
                    block[1] = chars[StringCipher.index + 1]
                    // sum starts at 16 × 40503 mod 65536 (648048 − 589824 = 58224) and falls by
                    // 40503 each round, so the sixteenth round uses a sum congruent to 40503.
                    var sum: Int = 58224
                    for (round in 0..15) {
                        // Each round first undoes the right half with key2 and key3, then the left
                        // half with key0 and key1; toChar keeps only the low 16 bits.
                        block[1] = (block[1].code - ((block[0].code + sum) xor ((block[0].code shl 4) + key2.code) xor ((block[0].code ushr 5) + key3.code))).toChar()
                        block[0] = (block[0].code - ((block[1].code + sum) xor ((block[1].code shl 4) + key0.code) xor ((block[1].code ushr 5) + key1.code))).toChar()
                        sum -= 40503
                    }
                    output[StringCipher.index] = block[0]
                    output[StringCipher.index + 1] = block[1]
                    StringCipher.index = StringCipher.index + 2
                }
                // Chars past length are dropped.
                String(output, 0, length)
            }
        }


        private fun initKey() {
            key3 = '\u3339'
            key0 = '\u9f55'
            key2 = '\ub7b8'
            key1 = '\u78b5'
        }
    }
}
