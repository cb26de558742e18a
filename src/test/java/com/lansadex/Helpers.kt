/*
 * Shared test helpers: one drains the main looper, optionally moving its clock forward first, and
 * one finds TextViews by exact text in a view tree.
 */
package com.lansadex

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun idle(millis: Long = 0) {
    // Moving the clock first lets posts delayed up to millis run in the idle that follows.
    if (millis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    shadowOf(Looper.getMainLooper()).idle()
}

/** The views below this one whose text is text. */
fun View.withText(text: String): List<View> = when {
    this is TextView && this.text.toString() == text -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).withText(text) }
    else -> emptyList()
}
