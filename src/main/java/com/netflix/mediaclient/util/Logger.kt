/*
 * Holds preferences that encrypt both keys and values, built on first use of authPrefs, which is
 * when the master key is fetched or generated.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class Logger(private val context: Context) {
    // Encrypted preferences, created on first access
    private val authPrefs: SharedPreferences by lazy {
        val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        // Deterministic AES256_SIV keeps each key name mapping to one stored entry, while values
        // use AES256_GCM.
        EncryptedSharedPreferences.create(
            "nfgsdk_encrypted_shared_prefs",
            masterKey,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
