package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * Image view of the SDK's layouts; loads remote images (avatars) with Glide.
 */
open class NetflixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Loads the image at [url] into this view. A null url keeps the current image.
     */
    fun showImage(url: String?) {
        if (url == null) return
        Glide.with(this).load(url).into(this)
    }

    /**
     * Something drawn over the view, following the view's drawable callbacks.
     */
    interface Layer {
        var layoutDirection: Int
        fun draw(canvas: Canvas)
        fun drawableHotspotChanged(x: Float, y: Float)
        fun drawableStateChanged()
        fun jumpDrawablesToCurrentState()
        fun onMeasured(measuredWidth: Int, measuredHeight: Int)
        fun verifyDrawable(who: Drawable): Boolean
    }

    companion object {
        /** Drawable.setLayoutDirection exists from API 23. */
        val SUPPORT_DRAWABLE_LAYOUT_DIRECTION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }
}
