package com.netflix.mediaclient.e

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/** Secure preferences, encrypted with a key of the Android keystore. */
class ParseError private constructor(private val prefs: SharedPreferences) {

    /** The stored value, or null. */
    fun values(key: String): String? = prefs.getString(key, null)

    /** Stores a value. */
    fun values(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    companion object {
        @Volatile
        private var instance: ParseError? = null

        /** The secure preferences of the platform's application context. */
        @JvmStatic
        @Synchronized
        fun NetworkError(): ParseError = instance ?: ParseError(
            EncryptedSharedPreferences.create(
                "nfgsdk_secure_prefs",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                com.netflix.mediaclient.service.ParseError.valueOf().appContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        ).also { instance = it }
    }
}
