/*
 * Fragment that inflates the social card layout unchanged and returns its root view, keeping the
 * binding only between onCreateView and onDestroyView.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.InterstitialSocialCardBinding

class InterstitialSocialCardFragment : Fragment() {

    private var binding: InterstitialSocialCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InterstitialSocialCardBinding.inflate(inflater, container)
        // The double-bang cannot fail here because the binding was assigned on the previous line.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Evaluates to "InterstitialSocialCardFragment_TAG".
         */
        val TAG: String = "${InterstitialSocialCardFragment::class.java.simpleName}_TAG"
    }
}
