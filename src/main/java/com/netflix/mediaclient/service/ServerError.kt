/*
 * Keeps process-wide values (a device-id store blob, a user state and a dev mode) that are set
 * through the setters below. It also sends two debug events through the Logger: one for SDK init
 * and one for logout. Each event is built as a JSONObject, logged and then flushed right away. A
 * stored value appears in the init event only if it was set before that call, and keys for null
 * values are left out.
 */
package com.netflix.mediaclient.service

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.json.JSONObject

object ServerError {
    private var deviceIdStore : NgpStoreApi.NgpDeviceIdStoreBlob? = null
    private var userState : String? = null
    private var devMode : String? = null


    @JvmStatic
    fun valueOf(deviceIdStore: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        this.deviceIdStore = deviceIdStore
    }

    @JvmStatic
    fun AuthFailureError(state: String?) {
        userState = state
    }

    @JvmStatic
    fun NetworkError(mode: String?) {
        devMode = mode
    }

    /** Logs the SDK init event. */
    @JvmStatic
    fun AuthFailureError(context : Context, status: Status) {
        // Any exception, including JSON errors, is swallowed, so a logging failure never reaches
        // the caller and the event is simply lost.
        try {
            val json = JSONObject()
            json.put("type", Request.SdkInit.valueOf())
            // The blob is serialized to JSON by the util helper, and the key is skipped when no
            // store was set.
            deviceIdStore?.let {
                json.put("deviceIdStore", com.netflix.mediaclient.util.ServerError.JSONException().toJson(it))
            }
            // Sent as a fixed string on every init event.
            json.put("ngpUserVer", "0.9.2+908.44ed3812")
            devMode?.let {
                json.put("devmod", it)
            }
            json.put("packageName", context.packageName)
            json.put("fingerPrint", android.os.Build.FINGERPRINT)
            json.put("android_api_level", android.os.Build.VERSION.SDK_INT)
            json.put("firstInstallTime", com.netflix.mediaclient.util.KeyId.getFirstInstallTime(context))
            json.put("upgradeTime", com.netflix.mediaclient.util.KeyId.getLastUpdateTime(context))
            // Records the status code taken from the status passed to this call.
            json.put("statusCode", status.JSONException().valueOf())
            userState?.let {
                json.put("userState", it)
            }
            Logger.logEvent(DebugEvent(json))
            // Flushing right after logging hands the event on without waiting for other events to
            // batch up.
            Logger.flush()
        } catch (e : Exception) {

        }
    }


    @JvmStatic
    fun values(reason: String) {
        // Uses the same build, log and flush steps as the init event, and errors are swallowed in
        // the same way.
        try {
            val json = JSONObject()
            json.put("type", Request.Logout.valueOf())
            json.put("reason", reason)
            Logger.logEvent(DebugEvent(json))
            Logger.flush()
        } catch (e : Exception) {

        }
    }

}
