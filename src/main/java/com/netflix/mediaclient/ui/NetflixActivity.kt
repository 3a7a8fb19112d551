package com.netflix.mediaclient.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.splitcompat.SplitCompat
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.android.api.netflixsdk.NetflixSdkProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.c.AuthFailureError
import com.netflix.mediaclient.c.valueOf
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.e.send
import com.netflix.mediaclient.service.error.AlertDialogDescriptor
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.widget.AlertDialogFactory
import com.netflix.mediaclient.ui.widget.UpdateDialog
import com.netflix.mediaclient.util.JSONException
import com.netflix.mediaclient.util.NetworkError
import com.netflix.mediaclient.util.init
import com.netflix.mediaclient.util.l10n.values
import com.netflix.mediaclient.util.removeContext
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.NoConnectionError
import java.util.Locale

/**
 * Registers with AuthFailureError.valueOf in onCreate, unregisters in onDestroy, and reports each
 * lifecycle step to NetflixActivityStateManager.
 */
abstract class NetflixActivity : AppCompatActivity(), valueOf {
    private var currentDialog: Dialog? = null
    /**
     * Guards swapping currentDialog, so only the newest dialog is tracked.
     */
    private val dialogLock = Object()
    private var handler: Handler? = null

    // check auth on restarting the activity if it was pushed to play store for game update etc.
    private var shouldCheckAuthOnRestart = false

    override fun applyOverrideConfiguration(newConfig: Configuration) {
        val baseContext = baseContext
        // Locale is looked up only when the platform exists; otherwise null is passed.
        val locale: Locale? =
            if (NetflixPlatformProvider.getNetflixPlatform() != null) com.netflix.mediaclient.d.valueOf.values(
                baseContext
            ).AuthFailureError().AuthFailureError() else null
        val config = values.AuthFailureError(
            newConfig,
            locale
        )
        super.applyOverrideConfiguration(config)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)

        // Starts from an empty Configuration rather than the incoming one, so only the locale
        // override is applied here.
        val config = Configuration()
        val locale: Locale? =
            if (NetflixPlatformProvider.getNetflixPlatform() != null) com.netflix.mediaclient.d.valueOf.values(
                newBase
            ).AuthFailureError().AuthFailureError() else null

        val updatedConfig: Configuration = values.AuthFailureError(config, locale)

        applyOverrideConfiguration(updatedConfig)

        // A failing SplitCompat install is ignored so the activity still attaches.
        try {
            SplitCompat.install(this)
        } catch (e: Throwable) {
        }
    }

    fun displayDialog(builder: UpdateDialog.Builder?): Dialog? {
        // Returns null without showing anything when there is no builder or the activity is
        // finishing or destroyed.
        if (builder == null || isFinishing || isDestroyed) {
            return null
        }
        val dialog = synchronized(dialogLock) {
            val dialog = builder.create()
            // Dismisses the previous dialog first, so at most one dialog from this method is on
            // screen.
            currentDialog?.dismiss()
            // Throws if the created dialog has no window.
            val window = dialog.window!!
            // The dialog is shown non-focusable and made focusable again afterwards
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog.show()

            // propagate dialog system UI visibility
            window.decorView.systemUiVisibility = getWindow().decorView.systemUiVisibility

            // Focus comes back only after the copied system UI visibility is set on the shown
            // dialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            currentDialog = dialog
            dialog
        }

        return dialog
    }

    fun displayServiceAgentDialog(
        message: String?,
        posButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        displayServiceAgentDialog(
            getString(R.string.error_login_failure_unknown_title),
            message,
            posButtonHandler,
            cancellable
        )
    }

    fun displayServiceAgentDialog(
        title: String?,
        message: String?,
        posButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        displayServiceAgentDialog(
            title,
            message,
            getString(R.string.label_ok),
            posButtonHandler,
            cancellable
        )
    }

    fun displayServiceAgentDialog(
        title: String?,
        message: String?,
        okCTA: String?,
        posButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        displayServiceAgentDialog(title, message, okCTA, posButtonHandler, null, null, cancellable)
    }

    fun displayServiceAgentDialog(
        title: String?,
        message: String?,
        okCTA: String?,
        posButtonHandler: Runnable?,
        cancelCTA: String?,
        negButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        if (isFinishing || isDestroyed) {
            return
        }
        // Two buttons only when cancelCTA is non-null; otherwise negButtonHandler is ignored.
        val descriptor =
            if (cancelCTA != null) AlertDialogFactory.TwoButtonAlertDialogDescriptor(
                title,
                message,
                okCTA,
                posButtonHandler,
                cancelCTA,
                negButtonHandler
            ) else AlertDialogDescriptor(title, message, okCTA, posButtonHandler)
        // handler stays null until onCreate has run.
        val dialogBuilder = AlertDialogFactory.createDialog(this, handler, descriptor)
        dialogBuilder.setCancelable(cancellable)
        displayDialog(dialogBuilder)
    }

    protected fun doCheckAuth() {
        val netflixSdk: NetflixSdk? =
            NetflixSdkProvider.createNetflixSdkComponentProvider(this).netflixSdk
        (netflixSdk as NoConnectionError).AuthFailureError(object : com.netflix.nfgsdk.internal.NetworkError.values {
            override fun onCheckUserAuth(
                statusCode: StatusCode,
                errorMsg: String?
            ) {
                // When this is false, the restart check is cleared and the activity finishes.
                // Otherwise the flag keeps its value.
                if (!statusCode.AuthFailureError()) {
                    shouldCheckAuthOnRestart = false
                    finish()
                }
            }
        })
    }

    override fun finish() {
        super.finish()
        // Runs after every finish(), including those from killApp and doCheckAuth.
        NetflixActivityStateManager.onNetflixActivityExplicitFinish(getNetflixActivityName())
    }

    abstract fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName

    protected fun goPlayStoreAndCheckAuth() {
        val data = JSONException.valueOf(
            this, packageName
        )
        data?.run {
            // The store activity starts in its own task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(this)
            } catch (e: ActivityNotFoundException) {
            } finally {
                // Set in finally, so auth is rechecked on restart even when no store activity is
                // found.
                shouldCheckAuthOnRestart = true
            }
        } ?: killApp("Game update required")
    }

    fun handleErrors(status: Status?) {
        var status = status
        if (status == null) {
            // A null status is handled as removeContext.
            status = com.netflix.mediaclient.android.app.NetworkError.removeContext as Status
        }

        var title: String? = null
        var message: String? = null
        var ackCTA: String? = getString(R.string.label_ok)
        var ackHandler: Runnable? = null
        var cancelCTA: String? = null
        val errorId = status.JSONException().valueOf()
        val faqUrl = init.NetworkError
        if (send.NetworkError(status.JSONException())) {
            title = getString(R.string.error_no_network_title)
            message = getString(R.string.error_no_network_message) + faqUrl +
                getString(R.string.error_code, errorId.toString())
        } else if (com.netflix.mediaclient.android.app.NetworkError.cancelSession == status) {
            return
        } else if (com.netflix.mediaclient.android.app.NetworkError.flush == status) {
            title = getString(R.string.error_incorrect_password_title)
            message = getString(R.string.error_incorrect_password_message) +
                faqUrl + getString(R.string.error_code, errorId.toString())
            ackCTA = getString(R.string.error_cta_reset_password)
            ackHandler = Runnable {
                val faqIntent = Intent(
                    Intent.ACTION_VIEW, LoginDialogFragment.LOGIN_HELP_URL
                )
                // Opens login help only if some activity can handle the intent.
                if (faqIntent.resolveActivity(packageManager) != null) {
                    startActivity(faqIntent)
                }
            }
            cancelCTA = getString(R.string.error_cta_try_again)
        } else if (com.netflix.mediaclient.android.app.NetworkError.dumpSession == status) {
            title = getString(R.string.error_login_throttling_title)
            message = getString(R.string.error_login_throttling_message) +
                faqUrl + getString(R.string.error_code, errorId.toString())
        } else if (com.netflix.mediaclient.android.app.NetworkError.setEventSender == status) {
            title = getString(R.string.error_not_eligible_games_title)
            message = getString(R.string.error_not_eligible_games_message) +
                faqUrl + getString(R.string.error_code, errorId.toString())
        } else if (com.netflix.mediaclient.android.app.NetworkError.resetState == status) {
            return
        } else if (com.netflix.mediaclient.android.app.NetworkError.`Logger$State` == status) {
            title = getString(R.string.error_game_update_title)
            message = getString(R.string.error_game_update_message) +
                faqUrl + getString(R.string.error_code, errorId.toString())
            ackCTA = getString(R.string.error_game_update_cta)
            ackHandler = Runnable { goPlayStoreAndCheckAuth() }
        } else {
            title = getString(R.string.error_login_failure_unknown_title)
            message = getString(R.string.error_login_failure_unknown_message) +
                faqUrl + getString(R.string.error_code, errorId.toString())
        }
        // Never cancellable. Only the incorrect-password case sets cancelCTA, so only it gets a
        // second button, and that button has no handler.
        displayServiceAgentDialog(title, message, ackCTA, ackHandler, cancelCTA, null, false)
        // Every error that shows a dialog is logged with its code and name. AuthType is always
        // password.
        Logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(status.JSONException().valueOf().toString(), status.JSONException()
                    .name, true, null, null), AuthType.password
            )
        )
    }

    fun killApp(reason: String) {
        finish()
        // Runs 200 ms after finish(); reason is not used.
        removeContext.JSONException.postDelayed(Runnable { NetworkError.JSONException(application) }, 200)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (NetflixPlatformProvider.getNetflixPlatform() == null) {
            val launchIntent = com.netflix.mediaclient.util.KeyId.getLaunchIntent(this)
            if (launchIntent != null) {
                startActivity(launchIntent)
            }
            // onCreate keeps going after finish(), so the handler and registrations below still
            // run.
            finish()
        }
        handler = Handler()
        AuthFailureError.valueOf.NetworkError(
            this
        )

        NetflixActivityStateManager.onNetflixActivityCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        AuthFailureError.valueOf.AuthFailureError(
            this
        )

        val dialog = currentDialog
        if (dialog != null) {
            // No dialog outlives the activity.
            dialog.dismiss()
            currentDialog = null
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Only true after goPlayStoreAndCheckAuth has run.
        if (shouldCheckAuthOnRestart) {
            doCheckAuth()
        }
    }

    public override fun onStart() {
        super.onStart()

        NetflixActivityStateManager.onNetflixActivityStart(this)
    }

    public override fun onStop() {
        super.onStop()

        NetflixActivityStateManager.onNetflixActivityStop(this)
    }

    companion object {
    }
}
