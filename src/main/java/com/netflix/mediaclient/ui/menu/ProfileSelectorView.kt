/*
 * Shows a horizontal row with one tappable avatar per profile, above a name section. setProfiles
 * rebuilds the row and marks the current profile. updateUIForSelectedProfile is called from
 * setProfiles, from avatar taps or from outside; it records selectedGuid, dims the other avatars
 * and fills the name section. The listener hears only about taps that change the selection.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ProfileItemAvatarBinding
import com.netflix.nfgsdk.databinding.ProfileItemHandleNameBinding

/**
 * Row of profile avatars with the selected profile's name, PIN lock and game handle below it.
 * Tapping another profile's avatar selects it and tells the listener.
 */
class ProfileSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnProfileSelectedListener {
        fun onProfileSelected(profileInfo: UserProfile, avatarView: View?)
    }

    private val avatarRow = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val nameBinding = ProfileItemHandleNameBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Avatar roots keyed by profile guid, so a selection update reaches each avatar without
     * searching the row.
     */
    private val avatars = mutableMapOf<String, View>()
    private var profiles: List<UserProfile> = emptyList()
    private var selectedGuid: String? = null
    private var listener: OnProfileSelectedListener? = null

    init {
        orientation = VERTICAL
        addView(avatarRow)
        addView(nameBinding.root)
    }

    /**
     * Clearing the row and the map first lets this be called again with a new list without leaving
     * old avatars behind.
     */
    fun setProfiles(profiles: List<UserProfile>, currentProfile: UserProfile) {
        this.profiles = profiles
        avatarRow.removeAllViews()
        avatars.clear()
        val inflater = LayoutInflater.from(context)
        for (profile in profiles) {
            val item = ProfileItemAvatarBinding.inflate(inflater, avatarRow)
            item.avatar.showImage(profile.avatarUrl)
            item.avatar.contentDescription =
                context.getString(R.string.accessibility_select_profile_formatter, profile.profileName)
            // Tapping the avatar that is already selected does nothing. Otherwise the view is
            // updated before the listener is called, and with no listener set only the view
            // changes.
            item.root.setOnClickListener { view ->
                if (profile.profileGuid != selectedGuid) {
                    updateUIForSelectedProfile(profile.profileGuid)
                    listener?.onProfileSelected(profile, view)
                }
            }
            avatarRow.addView(item.root)
            avatars[profile.profileGuid] = item.root
        }
        updateUIForSelectedProfile(currentProfile.profileGuid)
    }

    fun updateUIForSelectedProfile(profileGuid: String) {
        selectedGuid = profileGuid
        for ((guid, view) in avatars) {
            val selected = guid == profileGuid
            view.isSelected = selected
            // With profiles A, B and C and B selected, B is drawn at full opacity and A and C at
            // half.
            view.alpha = if (selected) 1f else UNSELECTED_ALPHA
        }
        // An unknown guid still becomes selectedGuid and dims every avatar, but leaves the name
        // section as it was.
        val profile = profiles.firstOrNull { it.profileGuid == profileGuid } ?: return
        nameBinding.name.text = profile.profileName
        nameBinding.profileIconLock.visibility = if (profile.isProfilePinLocked) View.VISIBLE else View.GONE
        val handle = profile.fullHandle
        nameBinding.handleName.text = handle
        // A null or empty handle hides the whole handle container instead of showing blank text.
        nameBinding.handleNameContainer.visibility = if (handle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setProfileSelectedListener(listener: OnProfileSelectedListener) {
        this.listener = listener
    }

    companion object {
        private const val UNSELECTED_ALPHA = 0.5f
    }
}
