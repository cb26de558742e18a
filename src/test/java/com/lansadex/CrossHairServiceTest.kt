/*
 * Starts CrossHairService under Robolectric and checks three things through the window manager's
 * shadow and the shared CrossHairManager object. Stopping the service must remove its overlay
 * views and clear the manager's flags. A restart with a null intent must still return START_STICKY
 * with a foreground notification. changeFlow must replay its last change to a new collector and
 * emit the defaults on reset. CrossHairManager is a single object shared by every test here, so
 * the first test resets it before starting, and the flow test sets every value it later checks.
 */
package com.lansadex

import android.app.Service
import android.content.Intent
import android.view.WindowManager
import com.lansadex.module_crosshair.CrossHairChange
import com.lansadex.module_crosshair.CrossHairManager
import com.lansadex.module_crosshair.CrossHairService
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class CrossHairServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Lists the views currently added through the application's WindowManager, read from
     * Robolectric's shadow; the service's overlays are counted here.
     */
    private fun windowViews() =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views

    @Test
    fun stopRemovesOverlaysAndEndsTheManagersState() {
        CrossHairManager.reset()
        // startCommand runs onStartCommand with flags 0 and start id 1; the test expects two
        // window views only after both flags are set and the main looper has run.
        val service = Robolectric.buildService(CrossHairService::class.java, Intent()).create().startCommand(0, 1)
        CrossHairManager.visible = true
        CrossHairManager.menuVisible = true
        idle()
        assertEquals(2, windowViews().size)
        assertTrue(CrossHairManager.isRunning())

        CrossHairService.stop(app)
        // stop is checked by the stop request it sends, recorded by the application's shadow;
        // destroy is then called on the controller by hand so the teardown can be checked.
        assertEquals(CrossHairService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()
        idle()
        assertTrue(windowViews().isEmpty())
        assertFalse(CrossHairManager.running || CrossHairManager.visible || CrossHairManager.menuVisible)
    }

    @Test
    fun restartWithoutIntentStaysInTheForeground() {
        val service = Robolectric.buildService(CrossHairService::class.java).create().get()
        // A sticky restart passes a null intent; the service must still answer START_STICKY and
        // have posted a foreground notification.
        assertEquals(Service.START_STICKY, (service as Service).onStartCommand(null, 0, 1))
        assertTrue(shadowOf(service).lastForegroundNotification != null)
        service.onDestroy()
    }

    @Test
    fun lateCollectorGetsTheLastChangeAndResetEmitsTheDefaults() = runBlocking {
        CrossHairManager.menuVisible = true
        // The test expects changeFlow to replay its latest change to a new collector, so first()
        // returns at once with the menu change just made.
        assertEquals(CrossHairChange.MenuVisible(true), CrossHairManager.changeFlow.first())

        CrossHairManager.xPosition = 0.1f
        CrossHairManager.size = 90
        // Five changes are awaited: the replayed Size(90), which is the last change since size was
        // set after xPosition, then the first four that reset() emits; yield lets the collector
        // subscribe before reset runs.
        val changes = async { CrossHairManager.changeFlow.take(5).toList() }
        yield()
        CrossHairManager.reset()
        assertEquals(
            listOf(
                CrossHairChange.Size(90), CrossHairChange.Size(60), CrossHairChange.XPosition(0.5f),
                CrossHairChange.YPosition(0.5f), CrossHairChange.Alpha(1f)
            ),
            changes.await()
        )
        // reset must restore the values themselves, not only emit them.
        assertEquals(listOf(0.5f, 1f), listOf(CrossHairManager.xPosition, CrossHairManager.alpha))
    }
}
