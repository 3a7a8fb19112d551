package com.netflix.mediaclient.util

import android.content.Context

/** Application information. */
object AppInfo {
    /** The app's version name. */
    @JvmStatic
    fun appVersion(context: Context): String = KeyId.getAppVersionName(context) ?: ""
}
