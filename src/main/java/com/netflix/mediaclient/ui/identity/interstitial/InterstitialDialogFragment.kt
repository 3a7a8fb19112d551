/*
 * Shows a transparent dialog holding a ViewPager2 whose adapter creates one card fragment per
 * position, with tabs kept in step by TabLayoutMediator. Every page change, plus the first page,
 * goes through updateButtons, which sets back, next and done from the position. Close and done
 * both dismiss. The binding lives only from onCreateView to onDestroyView.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.netflix.nfgsdk.databinding.InterstitialViewpagerLayoutBinding

/**
 * Explains game handles in three cards (handle, leaderboards, social) that the player pages
 * through with the tabs or the back and next buttons.
 */
class InterstitialDialogFragment : DialogFragment() {

    private var binding: InterstitialViewpagerLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = InterstitialViewpagerLayoutBinding.inflate(inflater, container)
        this.binding = binding
        val pager = binding.interstitialPager
        pager.adapter = CardsAdapter(this)
        // The tab configurator is empty, so each page gets a tab with no text or icon.
        TabLayoutMediator(binding.interstitialTabLayout, pager) { _, _ -> }.attach()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateButtons(position)
            }
        })
        binding.closeButton.setOnClickListener { dismiss() }
        binding.doneButton.setOnClickListener { dismiss() }
        // Back is invisible on card 0 and next is gone on the last card, so these taps stay within
        // positions 0 to 2.
        binding.backButton.setOnClickListener { pager.currentItem = pager.currentItem - 1 }
        binding.nextButton.setOnClickListener { pager.currentItem = pager.currentItem + 1 }
        // onPageSelected covers later changes; this call sets the buttons for the page shown
        // first.
        updateButtons(pager.currentItem)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, updateButtons returns early instead of touching released views.
        binding = null
    }

    private fun updateButtons(position: Int) {
        val binding = binding ?: return
        // With CARD_COUNT 3: position 0 hides back but keeps its space, position 1 shows back and
        // next, and position 2 swaps next for done.
        val last = position == CARD_COUNT - 1
        binding.backButton.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        binding.nextButton.visibility = if (last) View.GONE else View.VISIBLE
        binding.doneButton.visibility = if (last) View.VISIBLE else View.GONE
    }

    private class CardsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = CARD_COUNT

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> InterstitialHandleCardFragment()
            1 -> InterstitialLeaderboardCardFragment()
            else -> InterstitialSocialCardFragment()
        }
    }

    companion object {
        private const val CARD_COUNT = 3

        val TAG: String = "${InterstitialDialogFragment::class.java.simpleName}_TAG"
    }
}
