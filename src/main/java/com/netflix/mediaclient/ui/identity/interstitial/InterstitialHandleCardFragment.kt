/*
 * Shows a static handle card: the view is inflated, its embedded profile avatar gets a bundled
 * image, a profile name and an example handle, and its handle icon is made visible.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.InterstitialHandleCardBinding

class InterstitialHandleCardFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view references
     * after its view is destroyed.
     */
    private var binding: InterstitialHandleCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InterstitialHandleCardBinding.inflate(inflater, container)
        binding!!.profileAvatar.let {
            it.avatar.setImageResource(R.drawable.super_gal)
            it.profileName.setText(getString(R.string.intersititial_handle_card_profile_name))
            it.profileHandle.setText(getString(R.string.handle_example_sassycat))
            it.iconHandle.visibility = View.VISIBLE
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Evaluates to "InterstitialHandleCardFragment_TAG".
         */
        val TAG: String = "${InterstitialHandleCardFragment::class.java.simpleName}_TAG"
    }
}
