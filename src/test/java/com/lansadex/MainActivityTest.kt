/*
 * Launches MainActivity and checks which fragment fills the container: CrossHairFragment at start
 * and SettingFragment after the settings tab is tapped. The main looper is drained after each step
 * so that posted fragment transactions have run before the container is read.
 */
package com.lansadex

import android.os.Looper
import com.lansadex.module_crosshair.CrossHairFragment
import com.lansadex.module_host.MainActivity
import com.lansadex.module_host.R
import com.lansadex.module_host.SettingFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherShowsCrossHairHomeThenSettingsTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentById(R.id.container) is CrossHairFragment)

        activity.findViewById<android.view.View>(R.id.tab_setting).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragments.findFragmentById(R.id.container) is SettingFragment)
    }
}
