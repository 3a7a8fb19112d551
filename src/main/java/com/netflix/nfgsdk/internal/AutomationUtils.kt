/*
 * Writes every entry of the private "nfxpref" preferences through NetworkError.valueOf under one
 * tag, after a header line that says whether the map is empty.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.NetworkError

class AutomationUtils {
    companion object {
        private val keys = listOf("stack", "country", "language", "pft_id", "pft_scenario", "network_speed")
        fun logPreferences(context: Context) {
            val prefs = context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE)
            val allKeys = prefs.all
            if (allKeys.isEmpty()) {
                NetworkError.valueOf("nf_AutomationUtils", "Preferences map is empty")
            } else {
                NetworkError.valueOf("nf_AutomationUtils", "Logging preferences map:")
            }
            // Each stored entry is written as "key: value", whatever its key.
            allKeys.forEach { (key, value) ->
                NetworkError.valueOf("nf_AutomationUtils", "$key: $value")
            }
        }
    }
}
