package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.os.Handler
import com.netflix.mediaclient.service.error.AlertDialogDescriptor
import com.netflix.nfgsdk.R

/**
 * Builds the alert of a service-agent message from its descriptor.
 */
object AlertDialogFactory {

    /**
     * The button actions run on [handler] when there is one, otherwise directly.
     */
    fun createDialog(context: Context, handler: Handler?, descriptor: AlertDialogDescriptor): UpdateDialog.Builder {
        val builder = UpdateDialog.Builder(context)
        builder.setTitle(descriptor.title)
        builder.setMessage(descriptor.message)
        builder.setPositiveButton(descriptor.okCTA ?: context.getString(R.string.label_ok)) { _, _ ->
            run(handler, descriptor.handler)
        }
        if (descriptor is TwoButtonAlertDialogDescriptor) {
            builder.setNegativeButton(descriptor.cancelCTA) { _, _ -> run(handler, descriptor.negativeHandler) }
        }
        return builder
    }

    private fun run(handler: Handler?, action: Runnable?) {
        if (action == null) return
        if (handler != null) handler.post(action) else action.run()
    }

    /**
     * An alert with a second (cancel) button.
     */
    class TwoButtonAlertDialogDescriptor(
        title: String?,
        message: String?,
        okCTA: String?,
        handler: Runnable?,
        val cancelCTA: String?,
        val negativeHandler: Runnable?
    ) : AlertDialogDescriptor(title, message, okCTA, handler)
}
