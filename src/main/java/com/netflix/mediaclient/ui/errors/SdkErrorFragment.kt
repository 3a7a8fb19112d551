/*
 * Shows an error screen for a Status passed in the fragment arguments. newInstance packs the
 * Status into a Bundle. onViewCreated rebuilds the Status, picks a shared Props preset from its
 * code, fills the title, message and buttons, and logs an ErrorOccurred event. Clicks run the
 * preset's actions against the Listener captured in onAttach, so attach must come first.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ErrorOccurred
import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.e.send
import com.netflix.mediaclient.service.deviceauth.e.values
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.util.init
import com.netflix.mediaclient.util.removeIfExclusiveContext
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.SdkErrorFragmentBinding

class SdkErrorFragment : Fragment() {

    /**
     * Set in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
     */
    private lateinit var binding: SdkErrorFragmentBinding
    private lateinit var listener: Listener

    companion object {
        const val TAG = "SdkErrorFragment"
        /**
         * Each preset is built once, on first use, and shared by every instance. Actions take the
         * Listener as receiver, so no preset holds a fragment.
         */
        private val tooManyDevicesProps by lazy { PropsTooManyDevicesError() }

        private val drmRestartGameProps by lazy { PropsDrmErrorRestartGame() }

        private val appUpdateErrorProps by lazy { PropsAppUpdateError() }

        private val unknownErrorProps by lazy { PropsUnknownError() }

        private val unknownActionProps by lazy { PropsUnknownActionError() }

        private val drmRestartDeviceProps by lazy { PropsDrmErrorRestartDevice() }

        private val networkErrorProps by lazy { PropsNetworkError() }

        /**
         * The arguments Bundle survives fragment recreation and is read back in onViewCreated.
         */
        fun newInstance(status: Status): SdkErrorFragment {
            val fragment = SdkErrorFragment()
            fragment.arguments = removeIfExclusiveContext.run { status.toBundle() }
            return fragment
        }

        /**
         * Callback passed to the NGP access logout request.
         */
        internal fun createLogoutCallback(listener: Listener): UserAgentCallback =
            object : UserAgentCallback {
                // No other UserAgentCallback method is overridden here, so only a successful
                // logout finishes the listener.
                override fun onLogoutSuccess() {
                    listener.onFinish()
                }
            }

        /**
         * The only preset tagged ErrorType.network. It is chosen whenever send.NetworkError
         * accepts the code.
         */
        private fun PropsNetworkError() = Props(
            R.string.error_no_network_title,
            R.string.error_no_network_message,
            Props.Action(R.string.label_retry) { onRetry() },
            Props.Action(R.string.label_close) { onFinish() },
            errorType = ErrorType.network
        )

        /**
         * Single-button preset whose kill reason names a device restart, unlike the game-restart
         * preset below.
         */
        private fun PropsDrmErrorRestartDevice() = Props(
            R.string.error_drm_title,
            R.string.error_drm_restart_device_message,
            Props.Action(R.string.label_close_game) { onKillApp("DRM provisioning failed, device restart needed") },
            errorType = ErrorType.identity
        )

        private fun PropsDrmErrorRestartGame() = Props(
            R.string.error_drm_title,
            R.string.error_drm_restart_game_message,
            Props.Action(R.string.label_close_game) { onKillApp("DRM provisioning failed, game restart needed") },
            errorType = ErrorType.identity
        )

        /**
         * Sign out reuses NgpAccessDeniedLogout. Its (Listener) -> Unit type fits Listener.() ->
         * Unit because Kotlin treats the receiver as the first parameter.
         */
        private fun PropsTooManyDevicesError() = Props(
            R.string.error_too_many_devices_title,
            R.string.error_too_many_devices_message,
            Props.Action(R.string.label_retry) { onRetry() },
            Props.Action(R.string.sign_out, NgpAccessDeniedLogout),
            errorType = ErrorType.identity
        )

        private fun PropsAppUpdateError() = Props(
            R.string.error_game_update_title,
            R.string.error_game_update_message,
            Props.Action(R.string.error_game_update_cta) { onGoPlayStoreAndRetry() },
            Props.Action(R.string.label_close_game) { onKillApp("Game update required") },
            errorType = ErrorType.identity
        )

        /**
         * Same sign-out action as the too-many-devices preset, but it closes instead of retrying.
         */
        private fun PropsUnknownActionError() = Props(
            R.string.error_access_denied_title,
            R.string.error_access_denied_message,
            Props.Action(R.string.sign_out, NgpAccessDeniedLogout),
            Props.Action(R.string.label_close) { onFinish() },
            errorType = ErrorType.identity
        )

        /**
         * Fallback preset. onViewCreated copies it with showStatusMessage taken from the status,
         * which leaves the shared lazy instance unchanged.
         */
        private fun PropsUnknownError() = Props(
            R.string.error_screen_title,
            R.string.error_screen_message,
            Props.Action(R.string.label_retry) { onRetry() },
            Props.Action(R.string.label_close) { onFinish() },
            errorType = ErrorType.identity
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement Listener fails here, not on the first click.
        listener = context as? Listener
            ?: throw IllegalStateException("$context must be an instance of Listener")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SdkErrorFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The last error code recorded by SdkErrorActivity is passed with the arguments to
        // statusFromBundle to rebuild the Status.
        val lastError = SdkErrorActivity.getLastErrorCodeValue(view.context)
        val status = removeIfExclusiveContext.statusFromBundle(requireArguments(), lastError)
        val hasNetworkError = send.NetworkError(status.JSONException())
        // Network errors are tested first, so a code accepted by send.NetworkError gets the
        // network preset even if it lies in the DRM range.
        val props = when {
            hasNetworkError -> networkErrorProps

            // DRM provisioning failures
            status.JSONException().valueOf() <= StatusCode.DRM_FAILURE_CDM_PROVISIONING.valueOf() &&
                status.JSONException().valueOf() >= StatusCode.DRM_FAILURE_GOOGLE_DECLINED_PROVISIONING.valueOf() -> {
                // Both bounds are inclusive, so a code equal to either DRM constant lands here.
                // values.values then picks the restart-device preset when true and the
                // restart-game preset otherwise.
                if (values.values(context,
                        status.JSONException()
                    )) {
                    drmRestartDeviceProps
                } else {
                    drmRestartGameProps
                }
            }

            else -> when (status.JSONException()) {
                StatusCode.NGP_LIMIT_TOKENS_EXCEEDED, StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED -> tooManyDevicesProps
                StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED -> appUpdateErrorProps
                StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION -> unknownActionProps
                else -> unknownErrorProps.copy(showStatusMessage = status.Request())
            }
        }
        binding.titleTextView.setText(props.titleResId)
        val message = StringBuilder()
        // Only the fallback copy can set this flag. When it is set, the status text from
        // AuthFailureError replaces the resource message.
        if (props.showStatusMessage) {
            message.append(status.AuthFailureError())
        } else {
            message.append(getString(props.messageResId))
        }
        // init.NetworkError goes between the message and the code. For example, a valueOf() of 5
        // ends the text with error_code formatted with "5".
        message.append(init.NetworkError)
        message.append(getString(R.string.error_code, status.JSONException().valueOf().toString()))
        binding.messageTextView.text = message.toString()
        fun onPrimaryClick(view: View) {
            props.primaryAction.action(this@SdkErrorFragment.listener)
        }
        fun onSecondaryClick(view: View) {
            // The !! cannot fail here, because this handler is attached only where secondaryAction
            // is non-null, and Props holds vals.
            props.secondaryAction!!.action(this@SdkErrorFragment.listener)
        }
        binding.primaryActionButton.setText(props.primaryAction.labelResId)
        binding.primaryActionButton.setOnClickListener { onPrimaryClick(it) }
        // When the action is absent the button is hidden, so one-action presets such as the DRM
        // ones show a single button.
        if (props.secondaryAction != null) {
            binding.secondaryActionButton.isVisible = true
            binding.secondaryActionButton.setText(props.secondaryAction.labelResId)
            binding.secondaryActionButton.setOnClickListener { onSecondaryClick(it) }
        } else {
            binding.secondaryActionButton.isVisible = false
        }
        // Runs on every view creation, so a recreated view logs again. The event carries the
        // preset's errorType, the status text and the code as a string.
        Logger.logEvent(
            ErrorOccurred(
                props.errorType,
                Error(
                    status.AuthFailureError(),
                    status.JSONException().valueOf().toString(),
                    true,
                    null
                )
            )
        )
    }

    /**
     * Immutable description of one error screen. copy varies showStatusMessage without touching
     * the shared presets.
     */
    private data class Props(
        @StringRes val titleResId: Int,
        @StringRes val messageResId: Int,
        val primaryAction: Action,
        val secondaryAction: Action? = null,
        val showStatusMessage: Boolean = false,
        val errorType: ErrorType
    ) {
        data class Action(
            @StringRes val labelResId: Int,
            val action: Listener.() -> Unit
        )
    }

    /**
     * Implemented by the hosting context. Every button action calls one of these methods or runs
     * the NgpAccessDeniedLogout flow, which ends in onFinish.
     */
    interface Listener {
        fun onGoPlayStoreAndRetry()
        fun onKillApp(reason: String)
        fun onRetry()
        fun onFinish()
    }
}
