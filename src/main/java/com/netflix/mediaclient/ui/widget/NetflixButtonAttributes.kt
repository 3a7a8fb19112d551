package com.netflix.mediaclient.ui.widget

/**
 * Look of a [NetflixButtonDrawable]: colours in ARGB, sizes in pixels.
 */
data class NetflixButtonAttributes(
    val borderlessRipple: Boolean,
    val strokeWidth: Int,
    val strokeColor: Int,
    val buttonColor: Int,
    val cornerRadius: Float,
    val rippleColor: Int
)
