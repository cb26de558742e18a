/*
 * Defines a closed set of crosshair setting updates, each carrying one new value, so a `when` over
 * CrossHairChange can cover every case without an else branch.
 */
package com.lansadex.module_crosshair

sealed class CrossHairChange {
    data class XPosition(val value: Float) : CrossHairChange()
    data class YPosition(val value: Float) : CrossHairChange()
    data class Size(val value: Int) : CrossHairChange()
    data class Alpha(val value: Float) : CrossHairChange()
    data class MenuVisible(val value: Boolean) : CrossHairChange()
    data class Visible(val value: Boolean) : CrossHairChange()
    data class PresetPosition(val value: Int) : CrossHairChange()
}
