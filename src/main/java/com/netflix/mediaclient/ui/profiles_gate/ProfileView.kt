/*
 * Wraps an inflated profile layout in a ConstraintLayout and exposes its avatar, name, handle,
 * handle container, handle icon and PIN lock views as mutable properties, so callers can fill or
 * restyle them for one profile. The binding is created when the view is constructed, and its root
 * is attached in init.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.databinding.ProfileViewBinding

/**
 * Helper class that represents a single avatar view.
 */
class ProfileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, so the root is not attached until addView in init attaches it to
     * this view.
     */
    private val binding = ProfileViewBinding.inflate(LayoutInflater.from(context))

    var avatar: NetflixImageView
    var profileName: NetflixTextView
    var profileHandle: NetflixTextView
    var profileHandleContainer: LinearLayout
    var profileHandleIcon: NetflixImageView
    var pinLock: NetflixImageView

    /**
     * The properties are copied from the binding first, and then the root is added, so each
     * property points at a view that ends up inside this layout.
     */
    init {
        avatar = binding.avatar
        profileName = binding.profileName
        profileHandle = binding.profileHandle
        profileHandleContainer = binding.profileHandleContainer
        profileHandleIcon = binding.iconHandle
        pinLock = binding.avatarPinLock
        addView(binding.root)
    }
}
