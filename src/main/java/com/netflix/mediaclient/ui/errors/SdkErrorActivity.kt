/*
 * Shows an error screen built from a Status read from the launching intent, with the previously
 * saved error code passed in alongside it. When status.valueOf() is true, it hosts
 * SdkErrorFragment and saves status.JSONException() as the new last error code; otherwise it
 * finishes without showing anything. The fragment's Listener callbacks are forwarded to retry,
 * Play Store, finish and kill methods inherited from SdkBaseActivity.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ExtLogger
import com.netflix.mediaclient.util.removeIfExclusiveContext
import com.netflix.nfgsdk.R

class SdkErrorActivity : SdkBaseActivity(), SdkErrorFragment.Listener {
    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity
    /**
     * Back moves the whole task to the background instead of closing this screen, so only a
     * fragment callback can leave it.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val status: Status = removeIfExclusiveContext.statusFromIntent(intent, getLastErrorCodeValue(this))
        if (status.valueOf()) {
            setContentView(R.layout.sdk_error_activity)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SdkErrorFragment.newInstance(status), "SdkErrorFragment")
                .commitNow()
            // Saved only when the screen is shown, so a finished launch leaves the stored code
            // unchanged.
            putLastErrorCodeValue(this, status.JSONException())
        } else {
            finish()
        }
    }

    override fun onRetry() = doCheckAuth()
    override fun onGoPlayStoreAndRetry() = goPlayStoreAndCheckAuth()
    override fun onFinish() = finish()
    override fun onKillApp(reason: String) = killApp(reason)

    companion object {
        const val TAG = "SdkErrorActivity"
        // Reads the value stored under key lastErrorCode, defaulting to INTERNAL_ERROR's value.
        fun getLastErrorCodeValue(context: Context) = ExtLogger.JSONException(context, "lastErrorCode", StatusCode.INTERNAL_ERROR.valueOf())
        fun putLastErrorCodeValue(context: Context, statusCode: StatusCode) = ExtLogger.NetworkError(context, "lastErrorCode", statusCode.valueOf())

        fun startSdkErrorActivity(context: Context, extras: Bundle?) {
            val intent = Intent(context, SdkErrorActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, for
            // example an application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            extras?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }
    }

}
