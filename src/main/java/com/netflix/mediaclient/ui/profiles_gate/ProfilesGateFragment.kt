/*
 * Shows the game profiles as generated ProfileView children arranged by a ConstraintLayout Flow,
 * and passes a tap on one to the view model. onCreateView inflates the layout, gets the
 * activity-scoped view model, observes its profiles, requests a fetch and shows the spinner. Each
 * emission lands in handleResponse, which hides the spinner and rebuilds the profile views. The
 * binding exists only between onCreateView and onDestroyView, and the !! accesses rely on that
 * window.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.d.valueOf
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ProfilesGateLayoutBinding

class ProfilesGateFragment : NetflixFragment() {
    private var binding: ProfilesGateLayoutBinding? = null
    private var viewModel: ProfilesGateViewModel? = null
    private var loadingView: ProgressBar? = null

    companion object {
        const val TAG = "ProfilesGateFragment_TAG"
        const val PROFILES_SIZE = 5

        fun newInstance() = ProfilesGateFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfilesGateLayoutBinding.inflate(inflater, container)
        loadingView = binding?.root?.findViewById(R.id.loading_view)

        activity?.let {
            // Scoping to the activity shares one view model instance with it. If there is no
            // activity, viewModel stays null and nothing is observed or fetched.
            viewModel = ViewModelProvider(it, ProfilesGateViewModelFactory()).get(ProfilesGateViewModel::class.java)
        }
        // Tying the observer to viewLifecycleOwner limits delivery to the lifetime of the view.
        viewModel?.profiles?.observe(viewLifecycleOwner) { gameProfileList ->
            handleResponse(gameProfileList)
        }
        viewModel?.fetchProfilesList()
        showProgress(true)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun handleResponse(gamesProfilesList: List<UserProfile>?) {
        // A null list only hides the spinner and leaves the current profile views in place.
        showProgress(false)

        if (gamesProfilesList != null) {
            val cl = binding?.constraintLayoutRoot!!
            // Views from a previous emission are removed first, so each emission replaces the
            // profiles instead of appending to them.
            binding?.profilesFlow!!.referencedIds.forEach {
                val v = cl.findViewById<ProfileView>(it)
                cl.removeView(v)
            }
            // Holds the new ids in list order. For example, three profiles give a three-element
            // array, and that order becomes the Flow order once it is assigned at the end.
            val list = IntArray(gamesProfilesList.size)
            val localeContext = valueOf.values(binding!!.root.context)
            // Configuration copy carrying the locale from localeContext. Only the accessibility
            // string below is read through it.
            val context = binding!!.root.context.createConfigurationContext(
                Configuration(resources.configuration).apply { setLocale(localeContext.AuthFailureError().AuthFailureError()) }
            )
            //adding profiles to the list
            for ((index, gamesProfile) in gamesProfilesList.withIndex()) {
                //creating the layout
                val profileView = ProfileView(binding!!.root.context)
                // The Flow references children by id, so each view needs a unique one.
                profileView.id = View.generateViewId()
                list[index] = profileView.id

                //setting values
                profileView.profileName.text = gamesProfile.profileName
                profileView.avatar.showImage(gamesProfile.avatarUrl)
                profileView.pinLock.visibility =
                    if (gamesProfile.isProfilePinLocked) View.VISIBLE else View.INVISIBLE
                // Without a handle, show the hint and only show the container when a handle is required
                if (gamesProfile.fullHandle.isNullOrEmpty()) {
                    profileView.profileHandle.text = getText(R.string.game_handle_hint)
                    profileView.profileHandleIcon.setImageDrawable(
                        profileView.resources.getDrawable(R.drawable.ic_icon_edit, null)
                    )
                    // The container is shown only when handleConfiguration requires a handle. A
                    // null configuration hides it.
                    profileView.profileHandleContainer.visibility =
                        if (gamesProfile.handleConfiguration?.isHandleRequired == true) View.VISIBLE else View.GONE
                } else {
                    profileView.profileHandle.text = gamesProfile.fullHandle
                    profileView.profileHandleIcon.setImageDrawable(
                        profileView.resources.getDrawable(R.drawable.ic_icon_game_controller, null)
                    )
                    profileView.profileHandleContainer.visibility = View.VISIBLE
                }
                // The avatar's content description already announces the profile name, so the name
                // view is not announced separately.
                profileView.profileName.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                val selectProfileAccessibility = context.resources.getString(
                    R.string.accessibility_select_profile_formatter,
                    gamesProfile.profileName
                )
                profileView.avatar.contentDescription = selectProfileAccessibility
                // The Flow only arranges children of the same parent, so each view is added to the
                // layout before its id is handed to the Flow.
                cl.addView(profileView)
                profileView.setOnClickListener {
                    onProfileClicked(
                        gamesProfile,
                        it
                    )
                }
            }

            // Replaces the ids removed above with all the new ones in one assignment.
            binding?.profilesFlow!!.referencedIds = list
        }
    }

    private fun onProfileClicked(
        profile: UserProfile,
        v: View
    ) {
        viewModel?.selectProfile(profile)
    }

    fun showProgress(showProgress: Boolean) {
        // The two visibilities are set opposite each other, so exactly one of the spinner and the
        // profiles layout shows.
        binding!!.constraintLayoutRoot.visibility = if (showProgress) View.GONE else View.VISIBLE
        loadingView?.visibility = if (showProgress) View.VISIBLE else View.GONE
    }
}
