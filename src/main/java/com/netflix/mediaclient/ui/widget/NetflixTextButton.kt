package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Text styled as a button (background, colours and clickability come from the layout's style).
 */
class NetflixTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : NetflixTextView(context, attrs, defStyleAttr)
