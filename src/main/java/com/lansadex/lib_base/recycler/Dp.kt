/*
 * Uses the system's density, so no Context is needed; Int results are rounded, so 3 at density
 * 2.75 gives 8.
 */
package com.lansadex.lib_base.recycler

import android.content.res.Resources
import kotlin.math.roundToInt

/** dp to px, by the screen's density. */
fun Float.getDp(): Float = this * Resources.getSystem().displayMetrics.density

fun Int.getDp(): Int = toFloat().getDp().roundToInt()

@JvmName("dpToPx")
fun getDp(value: Float): Float = value.getDp()

@JvmName("dpToPx")
fun getDp(value: Int): Int = value.getDp()
