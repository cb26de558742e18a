/*
 * Opens the settings tab of MainActivity and checks its rows. The cache row must show the size of
 * the 1536-byte file written in setUp, the cache dialog's cancel must keep the file and its
 * confirm delete it. The about, feedback and privacy rows must start their activities, and the ad
 * row must show a toast. Each test builds its own activity into the shared field, and the rows are
 * then looked up in it.
 */
package com.lansadex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.lansadex.lib_permission.PrivacySettingActivity
import com.lansadex.module_host.AboutUsActivity
import com.lansadex.module_host.FeedbackActivity
import com.lansadex.module_host.MainActivity
import com.lansadex.module_host.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity

    /**
     * Taps the settings tab and drains the looper so the fragment is in place before rows are
     * looked up.
     */
    private fun open() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_setting).performClick()
        idle()
    }

    private fun row(id: Int): View = activity.findViewById(id)

    @Before
    fun setUp() {
        // ARouter keeps the first test's Application in the shared sandbox: set it up again.
        ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.set(null, false)
        // Clearing the private hasInit flag is what lets this init take effect again with this
        // test's Application.
        ARouter.init(app)
        // 1536 B is expected to show as 1.50KB on the cache row.
        File(app.cacheDir, "a").writeBytes(ByteArray(1536))
    }

    @Test
    fun opensWithCacheSizeAndTitleBelowStatusBar() {
        open()
        assertEquals(1, row(R.id.st_huan_cun).withText("1.50KB").size)
        val margin = (row(R.id.iv_title).layoutParams as ViewGroup.MarginLayoutParams).topMargin
        // The title sits below the status bar through a top margin equal to the status bar's
        // height.
        assertEquals(BarUtils.getStatusBarHeight(), margin)
    }

    @Test
    fun clearCacheAsksThenEmptiesIt() {
        open()
        row(R.id.st_huan_cun).performClick()
        idle()
        // The dialog's buttons are found by their text in the decor view, so exactly one view may
        // carry each text.
        activity.window.decorView.withText("取消").single().performClick()
        // Three seconds of clock let any delayed work from the dialog run before the files are
        // counted.
        idle(3000)
        assertEquals(1, app.cacheDir.listFiles()!!.size)

        row(R.id.st_huan_cun).performClick()
        idle()
        activity.window.decorView.withText("确定").single().performClick()
        idle(3000)
        assertEquals(0, app.cacheDir.listFiles()!!.size)
        assertEquals(1, row(R.id.st_huan_cun).withText("0B").size)
    }

    @Test
    fun rowsOpenTheirPages() {
        open()
        val started = listOf(R.id.st_guan_yu, R.id.st_yi_jian, R.id.st_yin_si).map {
            row(it).performClick()
            shadowOf(app).nextStartedActivity
        }
        assertEquals(
            listOf(AboutUsActivity::class.java.name, FeedbackActivity::class.java.name, PrivacySettingActivity::class.java.name),
            started.map { it.component!!.className }
        )
        // The feedback page must be opened with position 0 in its intent.
        assertEquals(0, started[1].getIntExtra("position", -1))

        // The about page is built from the intent that was started, so it gets the same extras.
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, started[0]).setup().get()
        assertEquals("关于我们", about.title)
        assertTrue(about.window.decorView.withText("准星助手\n版本 1.0").isNotEmpty())
    }

    @Test
    fun adRowAndHomeAdReachTheStandIn() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The home screen's ad container is expected to be hidden.
        assertEquals(View.GONE, home.findViewById<View>(com.lansadex.module_crosshair.R.id.ad).visibility)
        activity = home
        activity.findViewById<View>(R.id.tab_setting).performClick()
        idle()
        row(R.id.st_AD).performClick()
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast())
    }
}
