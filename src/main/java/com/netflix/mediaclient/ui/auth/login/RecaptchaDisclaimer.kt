/*
 * Shows a short not-a-bot line followed by a learn-more phrase, and swaps it for the full
 * disclosure text the first time the user taps it. The init block first reads gravity and the
 * not-bot text from XML attributes. Only then does setupClickableLearnMore build the collapsed
 * line, because it reads recaptchaNotBotText. Expanding hides the short line, shows the disclosure
 * and calls onExpandListener.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.netflix.mediaclient.b.AuthFailureError
import com.netflix.mediaclient.util.init
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.RecaptchaDisclaimerBinding

/**
 * A complex UI element wrapping presentation of the Recaptcha Disclaimer and the expand/collapse elements
 */
class RecaptchaDisclaimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyle, defStyleRes) {
    private val binding = RecaptchaDisclaimerBinding.inflate(LayoutInflater.from(context), this)

    private val notBotText = binding.recaptchaNotbot
    private val infoText = binding.recaptchaInfo
    /**
     * This is the default text, which the not_bot_text attribute overrides in init.
     */
    private var recaptchaNotBotText = resources.getString(R.string.tou_recaptcha_notbot_v2)
    private var learnMoreTextColor = resources.getColor(R.color.grey50, null)

    /**
     * This is called when a tap expands the short line into the disclosure text.
     */
    var onExpandListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL

        context.obtainStyledAttributes(attrs, R.styleable.RecaptchaDisclaimer).apply {
            // Gravity defaults to CENTER when the attribute is absent, and both texts get the same
            // value so they line up whether collapsed or expanded.
            val gravity = getInt(R.styleable.RecaptchaDisclaimer_android_gravity, Gravity.CENTER)
            infoText.gravity = gravity
            notBotText.gravity = gravity
            learnMoreTextColor = getColor(R.styleable.RecaptchaDisclaimer_learn_more_text_color, learnMoreTextColor)
            // getString returns null for a missing attribute, so the elvis keeps the resource
            // default.
            recaptchaNotBotText = getString(R.styleable.RecaptchaDisclaimer_not_bot_text) ?: recaptchaNotBotText
            // The TypedArray is released only after its last read.
            recycle()
        }
        // The layout editor preview skips this block and shows only the inflated layout.
        if (!isInEditMode) {
            setupClickableLearnMore()

            // Disclosure text with tappable links
            with(AuthFailureError) {
                infoText.NetworkError(init.AuthFailureError(context.getString(R.string.tou_recaptcha_disclosure_v2)) as Spannable)
            }
            // Without LinkMovementMethod, link spans in infoText would render but would not
            // respond to taps.
            infoText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * This resets the view to the collapsed state, joining the two strings with one space, as in
     * "<not-bot text> <learn more>". Calling it again restores a fresh tap handler.
     */
    fun setupClickableLearnMore() {
        val notBotStr =
            "$recaptchaNotBotText ${context.getString(R.string.tou_recaptcha_learnmore)}"
        notBotText.text = init.AuthFailureError(notBotStr)
        infoText.visibility = View.GONE
        notBotText.visibility = View.VISIBLE

        notBotText.setOnClickListener {
            infoText.visibility = View.VISIBLE
            notBotText.visibility = View.GONE
            onExpandListener?.invoke()
            // Removing the listener makes expansion one-shot, so each setup fires onExpandListener
            // at most once.
            notBotText.setOnClickListener(null)
        }
    }
}
