/*
 * A base fragment that, once its view exists, uses Glide to load a bundled portrait background
 * image from the app's assets into a target wrapping the fragment's root view.
 */
package com.netflix.mediaclient.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.netflix.mediaclient.util.Request

open class NetflixFragment : Fragment() {

    companion object {
        const val TAG = "NetflixFragment_TAG"
        const val BG_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Portrait.jpg"
        const val BG_LANDSCAPE_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Landscape.jpg"
        const val SAMPLE_BG_IMAGE_URL = "file:///android_asset/Sample_BlurredBoxShot_Portrait.jpg"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception from the load is swallowed, so a failure to load the background never
        // stops the view from being created.
        try {
            Glide.with(this).load(BG_IMAGE_URL)
                .into(Request.ResourceLocationType.ViewTarget(view))
        } catch (_: Exception) {
        }
    }
}
