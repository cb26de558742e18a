/*
 * Loads the launcher activity's class by name from the launch intent and sets it up. It then draws
 * the decor view into a full-size bitmap that is saved as a PNG, and prints the texts of shown
 * views in tree order.
 */
package com.lansadex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app in its host here, Robolectric (README: the start command): launches the
 * manifest's launcher activity, writes the screen to target/screen.png and prints its texts.
 * Not part of the test suite; run it by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<android.app.Activity>
        val screen = Robolectric.buildActivity(launcher, launch).setup().get().window.decorView
        idle()

        // Native graphics mode makes draw put real pixels into the bitmap, which is sized to the
        // laid-out decor view.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // A relative path, resolved against the directory the test runs in.
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${launch.component!!.className} started; screen written to ${png.absolutePath}")
        texts(screen).forEach { println(it) }
    }

    private fun texts(view: View): List<String> = when {
        // A view that is not shown, itself or through a hidden ancestor, is skipped with its whole
        // subtree; blank texts are dropped too.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
