/*
 * Draws one optional drawable onto a host view's canvas as a layer, forwarding the view's
 * callback, drawable state, hotspot, tint and layout direction to it. Setters for drawable and
 * gravity request layout, and both the drawable setter and onMeasured mark the bounds stale. draw
 * then recomputes the bounds lazily, once per stale mark, by placing the drawable's intrinsic size
 * inside the view's content rect with Gravity.apply.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import com.netflix.mediaclient.valueOf

/**
 * @property drawable the drawable
 * @property tintList the tint to apply to the drawable
 * @property tintMode the mode for the [tintList]
 * @property gravity sets how the child should be placed in the parent layout
 * @property layoutDirection set this to either [View.LAYOUT_DIRECTION_LTR] or [View.LAYOUT_DIRECTION_RTL] to set the direction of the layout
 * @param insidePadding when true the drawable is placed within `0, 0, width, height`, otherwise within `paddingLeft, paddingTop, width-paddingRight, height-paddingBottom`
 */
class DrawableLayer(
    private val view: View,
    private val insidePadding: Boolean = true
) : NetflixImageView.Layer {
    companion object : valueOf("DrawableLayer")

    var drawable: Drawable? = null
        set(value) {
            // The old drawable is detached before the swap, so it can no longer invalidate or
            // schedule work on the view.
            if (field != value) {
                field?.apply {
                    setCallback(null)
                    view.unscheduleDrawable(this)
                }
                field = value
                // The current tint, mode and direction are applied before the new drawable is
                // first drawn.
                value?.setTintList(tintList)
                field?.setTintMode(tintMode)
                field?.callback = view
                if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                    field?.layoutDirection = view.layoutDirection
                }
                // Copies the view's current state at once, so a stateful drawable does not show a
                // stale state until the next change.
                drawableStateChanged()
                // The new drawable may have a different intrinsic size, so its bounds must be
                // recomputed on the next draw.
                needsBounds = true
                view.requestLayout()
            }
        }

    var tintList: ColorStateList? = null
        set(value) {
            if (field != value) {
                field = value
                drawable?.setTintList(value)
            }
        }
    var tintMode = PorterDuff.Mode.SRC_IN
        set(value) {
            if (field != value) {
                field = value
                drawable?.setTintMode(value)
            }
        }
    var gravity = Gravity.FILL
        set(value) {
            if (field != value) {
                // A value with no horizontal bits gets START and one with no vertical bits gets
                // TOP, so CENTER_VERTICAL becomes CENTER_VERTICAL|START. The default FILL already
                // carries both, so it is kept as is.
                val value1 = when {
                    value and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == 0 -> value or Gravity.START
                    else -> value
                }
                field = when {
                    value1 and Gravity.VERTICAL_GRAVITY_MASK == 0 -> value1 or Gravity.TOP
                    else -> value1
                }
                // Layout is requested only when there is something to place.
                if (drawable != null) {
                    view.requestLayout()
                }
            }
        }

    override var layoutDirection: Int = view.layoutDirection
        get() = when {
            // The getter reports the drawable's direction when supported and present, otherwise
            // the view's.
            NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION -> drawable?.layoutDirection ?: view.layoutDirection
            else -> view.layoutDirection
        }
        set(value) {
            field = value
            if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                drawable?.let { it.layoutDirection = value }
            }
        }

    private var needsBounds = true
    private val contentRect = Rect()
    private val boundsRect = Rect()

    override fun draw(canvas: Canvas) {
        drawable?.apply {
            if (needsBounds) {
                needsBounds = false
                // When true, the view's padding is ignored and the whole view area is used.
                if (insidePadding) {
                    contentRect.set(0, 0, view.width, view.height)
                } else {
                    contentRect.set(
                        view.paddingLeft,
                        view.paddingTop,
                        view.width - view.paddingRight,
                        view.height - view.paddingBottom
                    )
                }
                // Example: CENTER gravity with a 20x20 drawable in a 0,0,100,100 content rect
                // gives bounds 40,40,60,60.
                Gravity.apply(
                    gravity,
                    intrinsicWidth, intrinsicHeight,
                    contentRect,
                    boundsRect,
                    view.layoutDirection
                )
                bounds = boundsRect
            }
            draw(canvas)
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        drawable?.apply {
            setHotspot(x, y)
        }
    }

    override fun drawableStateChanged() {
        drawable?.apply {
            // Only stateful drawables receive the view's state array.
            if (isStateful) {
                state = view.drawableState
            }
        }
    }

    override fun jumpDrawablesToCurrentState() {
        drawable?.apply {
            jumpToCurrentState()
        }
    }

    override fun onMeasured(measuredWidth: Int, measuredHeight: Int) {
        // A new measured size can move the drawable, so bounds are recomputed on the next draw.
        needsBounds = true
    }

    /**
     * Identity comparison lets the view accept invalidation and scheduling calls only from the
     * current drawable.
     */
    override fun verifyDrawable(who: Drawable) = who === drawable
}
