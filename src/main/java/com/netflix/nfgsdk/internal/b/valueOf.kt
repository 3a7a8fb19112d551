/*
 * Reads a stored value for a Context, encrypts it with an RSA public key built at run time, and
 * returns the result of values.NetworkError on the ciphertext. keyFor fetches the value and calls
 * encrypt only when it is non-null. encrypt gets its modulus, exponent, key algorithm and cipher
 * name from decode. decode depends on the four key chars that initKeys assigns in the init block,
 * so they are set before any call. counterA and counterB are shared mutable state that every entry
 * point updates.
 */
package com.netflix.nfgsdk.internal.b

import android.content.Context
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration

import com.d.e.EventCounter
import com.netflix.mediaclient.util.ExtLogger
import com.netflix.mediaclient.util.values

import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.RSAPublicKeySpec

import javax.crypto.Cipher

object valueOf {

    private var keyA: Char = '\u0000'
    private var keyB: Char = '\u0000'
    private var keyC: Char = '\u0000'
    private var keyD: Char = '\u0000'

    private var counterA = 1
    private var counterB = 0

    init {
        initKeys()
        val step = counterA + 43
        counterB = step % 128
        if (step % 2 != 0) {
            val unused = 45 / 0
        }
    }

    private fun initKeys() {
        keyB = '\ucc70'
        keyC = '\uf94d'
        keyA = '\uc70d'
        keyD = '\uc042'
    }

    // Decodes an obfuscated string constant, two chars per block, and cuts it to the given length.
    private fun decode(s: String, length: Int): String {
        val source = s.toCharArray()
        // The block position is kept in the shared EventCounter.index, so concurrent decodes must
        // hold EventCounter.LOCK or they would move each other's position.
        synchronized(EventCounter.LOCK) {
            val result = CharArray(source.size)
            EventCounter.index = 0
            val block = CharArray(2)
            // Input is read in pairs, so an odd-length source would index one past the end.
            while (EventCounter.index < source.size) {
                block[0] = source[EventCounter.index]
                block[1] = source[EventCounter.index + 1]
                var sum = 58224
                // Each round updates block[1] from block[0], then block[0] from the new block[1],
                // with sum dropping by a fixed step every round.
                for (round in 0 until 16) {
                    block[1] = (block[1].code - ((block[0].code + sum) xor ((block[0].code shl 4) + keyA.code) xor ((block[0].code ushr 5) + keyB.code))).toChar()
                    block[0] = (block[0].code - ((block[1].code + sum) xor ((block[1].code shl 4) + keyC.code) xor ((block[1].code ushr 5) + keyD.code))).toChar()
                    sum -= 40503
                }
                result[EventCounter.index] = block[0]
                result[EventCounter.index + 1] = block[1]
                EventCounter.index += 2
            }
            // length must not exceed source.size, or the String constructor throws.
            return String(result, 0, length)
        }
    }

    private fun String.encrypt() : String {
        val complexToFloat = TypedValue.complexToFloat(0)
        // complexToFloat(0) is 0.0f, so the sign term is 0 and the requested length is 512.
        val modulusSpec: BigInteger = BigInteger(
            decode("", 512 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).intern(),
            16
        )

        val publicExponentSpec: BigInteger = BigInteger(
            decode("", (ViewConfiguration.getTouchSlop() shr 8) + 6).intern(),
            16
        )

        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val publicKeySpec: RSAPublicKeySpec = RSAPublicKeySpec(modulusSpec, publicExponentSpec)
        val publicKey: PublicKey =
            KeyFactory.getInstance(
                decode("", 3 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).intern()
            ).generatePublic(publicKeySpec)
        val cipher: Cipher = Cipher.getInstance(decode("", KeyEvent.keyCodeFromString("") + 20).intern())

        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // Kotlin's toByteArray encodes as UTF-8.
        val this2Bytes: ByteArray = this.toByteArray()

        val encrypted: ByteArray = cipher.doFinal(ByteArrayInputStream(this2Bytes).readBytes())
        val result: String = values.NetworkError(encrypted)

        val step = counterA + 47
        counterB = step % 128
        if (step % 2 != 0) {
            val length = (null as Array<Any>?)!!.size
        }
        return result
    }

    /**
     * Reads the stored value for the given context and returns it encrypted with
     * the embedded RSA public key, or null when nothing is stored.
     */
    @JvmStatic
    fun keyFor(context: Context): String? {
        val step = counterA + 25
        counterB = step % 128
        // A null lookup result skips encryption, and keyFor returns null.
        var key: String? = ExtLogger.NetworkError(context, "", null)
        if (key != null) {
            val next = counterB + 109
            counterA = next % 128
            key = key.encrypt()
            if (next % 2 == 0) {
                val length = (null as Array<Any>?)!!.size
            }
        }
        return key
    }
}
