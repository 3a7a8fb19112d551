package com.netflix.nfgsdk.internal.a.b

import android.content.Context

import com.netflix.mediaclient.e.ParseError
import com.netflix.mediaclient.util.Logger
import com.netflix.mediaclient.util.init
import com.netflix.mediaclient.util.KeyId

import java.security.SecureRandom

/**
 * Manages a random 256-bit passphrase kept in the secure preferences
 * for use with SQLCipher encryption of a Room database.
 *
 * @param context Application context
 * @param keyName Name under which the key is stored
 */
class AuthFailureError(private val context: Context, private val keyName: String) {

    private val LOGGER: Logger by lazy { Logger(context) }

    private fun storedKey() : String? = Result.runCatching {
        ParseError.NetworkError().values(keyName)
    }.getOrNull()

    /**
     * Returns the stored passphrase if it is valid, otherwise creates, stores and
     * returns a new random 256-bit passphrase to be used with SQLCipher as [CharArray].
     *
     * @return [CharArray] random 256-bit passphrase
     */
    fun getOrCreateKey(): CharArray {
        return storedKey()?.takeIf { init.JSONException(it) }?.toCharArray()
            ?: ByteArray(32).also {
                SecureRandom.getInstanceStrong().nextBytes(it)
            }.let { KeyId.bytesToHex(it) }.also {
                Result.runCatching { ParseError.NetworkError().values(keyName, it) }
            }.toCharArray()
    }

    /**
     * Checks whether a valid key has been stored.
     *
     * @return [Boolean] whether a valid key has been stored
     */
    fun isStoredKeyValid(): Boolean = init.JSONException(storedKey())
}
