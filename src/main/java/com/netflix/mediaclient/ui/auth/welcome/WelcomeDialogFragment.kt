/*
 * Shows a welcome dialog whose window background is made transparent, so only the inflated layout
 * is visible. The binding exists only between onCreateView and onDestroyView. The view model is
 * taken from the host activity's ViewModelProvider, so the button click is handled by the same
 * SdkAuthViewModel instance the activity uses. After forwarding the click, the dialog dismisses
 * itself.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.databinding.WelcomeGamesLayoutBinding

class WelcomeDialogFragment: AppCompatDialogFragment() {

    private var binding: WelcomeGamesLayoutBinding? = null
    private var viewModel: SdkAuthViewModel? = null

    /**
     * If no activity was attached when the view was created, viewModel stays null and the click
     * only dismisses the dialog.
     */
    private fun onWelcomeCtaClick(view: View) {
        viewModel?.handleWelcomeCta()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WelcomeGamesLayoutBinding.inflate(inflater, container)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        activity?.let {
            viewModel = ViewModelProvider(it, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view be released; onViewCreated's !! depends on
        // onCreateView having set it first.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.button.setOnClickListener(this::onWelcomeCtaClick)
    }

    companion object {
        val TAG = "WelcomeFragment_TAG"
    }
}
