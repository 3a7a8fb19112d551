/*
 * Displays the user's profile avatar and a localized welcome header in a constraint layout that
 * starts hidden and scales in from zero when expand is called. Setting userAgent records the
 * current profile GUID and binds that profile's avatar and name. Each time the view's window
 * becomes visible, the view checks the user agent again. A logout removes the view from its
 * parent, and a profile switch rebinds the profile and replays the expansion with the welcome
 * message, which hides itself after ANIMATE_COLLAPSE_TIME_MS.
 */
package com.netflix.mediaclient.ui.game

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.netflix.mediaclient.d.valueOf
import com.netflix.mediaclient.service.ParseError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.GamesMenuLayoutBinding
import java.util.Locale

class GamesMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The GUID is recorded only for a logged-in user, but the current profile is bound whenever
     * one is present.
     */
    var userAgent: UserAgent? = null
        set(value) {
            field = value
            if (value != null) {
                if (value.isUserLoggedIn) {
                    currentProfileGuid = value.currentProfileGuid
                }
                value.currentProfile?.let(::bindProfile)
            }
        }

    /**
     * Holds the last bound profile GUID; onWindowVisibilityChanged compares it with the user
     * agent's GUID to detect a profile switch.
     */
    private var currentProfileGuid: String? = null

    /**
     * Inside apply, id, translationZ and visibility are set on this view, so the menu starts GONE
     * and raised; avatar and message are taken from the inflated layout before its root is kept.
     */
    private val binding = GamesMenuLayoutBinding.inflate(LayoutInflater.from(context)).apply {
        id = R.id.netflix_menu_view
        avatar = profileIconImageView.apply {
            // Clip the image to its outline
            clipToOutline = true
        }
        message = messageHeader
        translationZ = 1f
        visibility = View.GONE
    }.root

    lateinit var avatar: ImageView
    private lateinit var message: TextView

    init {
        addView(binding)
    }

    /**
     * Any exception is swallowed, which leaves the previous avatar and text in place. Glide loads
     * the avatar into the clipped image, the header is built from locale-specific resources with
     * the profile name and parsed as HTML, and the same text becomes the avatar's content
     * description.
     */
    private fun bindProfile(profile: UserProfile) {
        try {
            if (ParseError.JSONException(context)) return
            val context = this@GamesMenuView.context ?: return

            Glide.with(context)
                .load(profile.avatarUrl)
                .into(avatar)

            val locale = valueOf.values(context)!!.AuthFailureError().AuthFailureError()
            val resources = localizedResources(context, locale)
            message.text = Html.fromHtml(
                resources.getString(R.string.welcome_header, profile.profileName),
                Html.FROM_HTML_MODE_LEGACY
            )

            avatar.contentDescription = message.text
        } catch (ignored: Exception) {
        }
    }

    /**
     * Copies this view's current configuration with only the locale replaced, so strings resolve
     * in that locale while other settings stay unchanged.
     */
    private fun localizedResources(context: Context, locale: Locale): Resources {
        val configuration = Configuration(resources.configuration).apply {
            setLocale(locale)
        }
        val localized = context.createConfigurationContext(configuration)
        return localized.resources
    }

    private fun hideMessage(view: GamesMenuView) {
        view.message.visibility = View.GONE
    }

    /**
     * The scale is reset to zero and then animated to full size; with animate false, the duration
     * is 0, so the view appears at full size at once. A shown welcome message is hidden again 3000
     * ms later.
     */
    fun expand(showWelcomeMessage: Boolean = false, animate: Boolean = true) {
        scaleX = 0f
        scaleY = 0f

        visibility = View.VISIBLE
        avatar.visibility = View.VISIBLE

        if (showWelcomeMessage) {
            message.visibility = View.VISIBLE
            postDelayed(
                { hideMessage(this) },
                ANIMATE_COLLAPSE_TIME_MS
            )
        } else {
            message.visibility = View.GONE
        }

        animate()
            .scaleX(1f)
            .scaleY(1f)
            .let { if (!animate) it.setDuration(0) else it }
            .start()
    }

    /**
     * A profile switch is handled only when currentProfile is non-null; the GUID is updated before
     * rebinding so later visibility changes do not rebind again.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // Remove the view on logout, or rebind when the profile changed
        if (visibility == View.VISIBLE) {
            val userAgent = userAgent
            if (userAgent != null) {
                if (!userAgent.isUserLoggedIn) {
                    (parent as? ViewGroup)?.removeView(this)
                } else if (userAgent.currentProfileGuid != currentProfileGuid) {
                    userAgent.currentProfile?.let {
                        currentProfileGuid = userAgent.currentProfileGuid
                        bindProfile(it)
                        expand(showWelcomeMessage = true)
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "GamesMenuView"
        const val ANIMATE_COLLAPSE_TIME_MS = 3000L
    }
}
