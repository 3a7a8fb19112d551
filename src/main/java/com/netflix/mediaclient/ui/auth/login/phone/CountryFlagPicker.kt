/*
 * Shows a country's flag in a compact horizontal widget that accessibility services announce as a
 * button. Callers pass a country code to updateFlag, which loads the image from the URL that
 * CountryFlagUtils builds into the flag view.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.WidgetCountryFlagPickerBinding

class CountryFlagPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) :
    LinearLayout(
        context,
        attrs, defStyle, defStyleRes
    ) {

    // View bindings
    private val binding = WidgetCountryFlagPickerBinding.inflate(LayoutInflater.from(context), this)
    private val flagImage = binding.flagImage

    init {
        // Set the orientation and layout parameters for the picker
        orientation = HORIZONTAL
        // Both dimensions wrap the content; a parent that adds this view with its own params
        // replaces these.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        // Using string resource for accessibility
        contentDescription = context.getString(R.string.accessibility_country_code)
    }

    /**
     * Reporting Button's class name makes screen readers announce the widget as a button.
     */
    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name

    /**
     * Glide ties the load to the context's lifecycle, and a new call replaces any earlier pending
     * load into flagImage.
     */
    fun updateFlag(countryCode: String) {
        Glide.with(context)
            .load(CountryFlagUtils.getCountryFlagAssetUrl(countryCode))
            .into(flagImage)
    }
}
