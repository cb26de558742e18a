/*
 * Groups a crosshair's bar thickness, outline width and color into one immutable value with
 * structural equality.
 */
package com.lansadex.module_crosshair

data class CustomCrossHairParams(
    val thickness: Float,
    val borderWidth: Float,
    val color: Int
)
