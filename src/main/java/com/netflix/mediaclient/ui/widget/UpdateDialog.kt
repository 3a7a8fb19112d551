package com.netflix.mediaclient.ui.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.netflix.nfgsdk.R

/**
 * The SDK's alert dialogs, in the SDK's alert theme.
 */
class UpdateDialog private constructor() {
    class Builder(context: Context) : AlertDialog.Builder(context, R.style.CustomAlertDialogStyle)
}
