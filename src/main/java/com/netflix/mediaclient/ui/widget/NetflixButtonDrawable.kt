/*
 * Builds a ripple button drawable from NetflixButtonAttributes, with companion functions supplying
 * the ripple color, a filled rounded background and a matching rounded mask to the RippleDrawable
 * constructor. When borderlessRipple is set, both background and mask are null, so the ripple has
 * no clip shape.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

import com.netflix.mediaclient.valueOf

class NetflixButtonDrawable(attributes: NetflixButtonAttributes) : RippleDrawable(
    rippleColor(attributes),
    createBackground(attributes),
    createMask(attributes)) {

    companion object : valueOf("NetflixButtonDrawable") {

        /**
         * Create background of the button drawable
         */
        private fun createBackground(attributes: NetflixButtonAttributes): Drawable? {
            return if (attributes.borderlessRipple) {
                // No background, if the ripple is borderless
                null
            } else {
                GradientDrawable().apply {
                    // Zero or negative widths leave the background without a border.
                    if (attributes.strokeWidth > 0) {
                        setStroke(attributes.strokeWidth, attributes.strokeColor)
                    }
                    setColor(attributes.buttonColor)
                    cornerRadius = attributes.cornerRadius
                }
            }
        }

        private fun createMask(attributes: NetflixButtonAttributes): Drawable? {
            return if (attributes.borderlessRipple) {
                // No mask if the ripple is borderless
                null
            } else {
                ShapeDrawable().apply {
                    val cornerRadius = attributes.cornerRadius
                    // RoundRectShape expects eight values, an x/y radius pair per corner, so
                    // repeating one radius gives four equal circular corners matching the
                    // background.
                    val cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius)
                    // Null inset and inner radii make a solid rounded rectangle, used only to clip
                    // the ripple.
                    shape = RoundRectShape(cornerRadii, null, null)
                }
            }
        }

        private fun rippleColor(attributes: NetflixButtonAttributes): ColorStateList {
            // A single-color state list gives the ripple the same color in every state.
            return ColorStateList.valueOf(attributes.rippleColor)
        }
    }
}
