/*
 * Robolectric tests that drive MainActivity's crosshair home screen and CrossHairService together
 * through CrossHairManager. They move seek bars and tap buttons and dialogs, then check both the
 * manager's values and the overlay windows the service added to the WindowManager. Every service a
 * test starts is destroyed after that test.
 */
package com.lansadex

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansadex.lib_base.recycler.getDp
import com.lansadex.module_crosshair.CrossHairManager
import com.lansadex.module_crosshair.CrossHairService
import com.lansadex.module_crosshair.CrossHairView
import com.lansadex.module_crosshair.CustomCrossHairParams
import com.lansadex.module_crosshair.R
import com.lansadex.module_host.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class CrossHairFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity
    private val services = mutableListOf<ServiceController<CrossHairService>>()

    /**
     * CrossHairManager is a process-wide object, so every field a test may change is put back
     * before each test, and the overlay permission is granted unless a test revokes it.
     */
    @Before
    fun setUp() {
        CrossHairManager.apply {
            visible = false
            menuVisible = false
            running = false
            presetPosition = 0
            updateParams { CustomCrossHairParams(4f, 2f, Color.WHITE) }
            reset()
        }
        ShadowSettings.setCanDrawOverlays(true)
    }

    private fun open() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    private fun bar(id: Int) = view<SeekBar>(id)

    /**
     * Setting progress from code is reported as not coming from the user, so the listener is
     * called again with fromUser true, as a drag would report it.
     */
    private fun drag(id: Int, progress: Int) {
        bar(id).progress = progress
        shadowOf(bar(id)).onSeekBarChangeListener.onProgressChanged(bar(id), progress, true)
        idle()
    }

    /** Starts the service as the fragment asked, and runs its start command. */
    private fun startedService(): ServiceController<CrossHairService> {
        // The intent the fragment asked to start is checked and then reused, so the service runs
        // with its extras.
        val intent = shadowOf(app).nextStartedService
        assertEquals(CrossHairService::class.java.name, intent.component!!.className)
        return start(intent)
    }

    /**
     * startCommand(0, 1) means no flags and start id 1; the controller is kept so that
     * stopServices can destroy it.
     */
    private fun start(intent: Intent) = Robolectric.buildService(CrossHairService::class.java, intent)
        .create().startCommand(0, 1).also { services += it; idle() }

    /** A running service that shows the crosshair. */
    private fun showingService() {
        start(Intent())
        CrossHairManager.visible = true
        idle()
    }

    @After
    fun stopServices() = services.forEach { it.destroy() }

    /**
     * Only TYPE_APPLICATION_OVERLAY windows count, which leaves out the activity's and dialogs'
     * windows.
     */
    private fun overlays(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
            .filter { (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }

    /**
     * An ImageView for a preset and a CrossHairView for the custom crosshair; single fails unless
     * exactly one of them is shown.
     */
    private fun crossHair(): View = overlays().single { it is ImageView || it is CrossHairView }

    private fun params() = crossHair().layoutParams as WindowManager.LayoutParams

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun <T : View> Dialog.view(id: Int): T = findViewById(id)

    private fun Dialog.tapItem(position: Int) {
        // The holder exists only for rows the RecyclerView has laid out.
        view<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun homeShowsTheManagersValues() {
        // The bars map x 0.3 to 30, y 0.7 to 70, alpha 0.8 to 80 and size 50 to 10, because the
        // size bar starts at 40; presetPosition -1 marks the custom row, not the preset row.
        CrossHairManager.apply { xPosition = 0.3f; yPosition = 0.7f; size = 50; alpha = 0.8f; presetPosition = -1 }
        open()
        assertEquals(listOf(30, 70, 10, 80), listOf(R.id.seek_bar_x, R.id.seek_bar_y, R.id.seek_bar_size, R.id.seek_bar_alpha).map { bar(it).progress })
        assertFalse(view<View>(R.id.layout1).isSelected)
        assertTrue(view<View>(R.id.layout2).isSelected)
    }

    @Test
    fun seekBarsMoveResizeAndFadeTheOverlay() {
        open()
        showingService()
        val width = app.resources.displayMetrics.widthPixels
        // Expected: x 0.2, size 40 + 30 = 70, alpha 0.4 and y 0.1.
        drag(R.id.seek_bar_x, 20)
        drag(R.id.seek_bar_size, 30)
        drag(R.id.seek_bar_alpha, 40)
        drag(R.id.seek_bar_y, 10)
        assertEquals(listOf(0.2f, 0.1f, 0.4f), listOf(CrossHairManager.xPosition, CrossHairManager.yPosition, CrossHairManager.alpha))
        assertEquals(70, CrossHairManager.size)
        assertEquals(70.getDp(), params().width)
        // The expected x is the screen width times 0.2 minus half the crosshair's width. The half
        // uses 60 dp, the size when x was dragged, so the later resize leaves x alone. For
        // example, 1000 px wide at density 2 gives 200 − 60 = 140.
        assertEquals((width * 0.2f).roundToInt() - 60.getDp() / 2, params().x)
        assertEquals(0.4f, crossHair().alpha)
    }

    @Test
    fun resetPutsBarsAndOverlayBack() {
        open()
        showingService()
        drag(R.id.seek_bar_x, 20)
        // Size bar 0 means size 40; reset must bring back bars 50, 50, 20 and 100 and a 60 dp
        // overlay centred again.
        drag(R.id.seek_bar_size, 0)
        click(R.id.tv_reset)
        assertEquals(listOf(50, 50, 20, 100), listOf(R.id.seek_bar_x, R.id.seek_bar_y, R.id.seek_bar_size, R.id.seek_bar_alpha).map { bar(it).progress })
        assertEquals(60.getDp(), params().width)
        assertEquals((app.resources.displayMetrics.widthPixels * 0.5f).roundToInt() - 60.getDp() / 2, params().x)
    }

    @Test
    fun crossHairAsksForOverlayThenStartsServiceAndToggles() {
        ShadowSettings.setCanDrawOverlays(false)
        open()
        click(R.id.tv_open_cross_hair)
        assertEquals("关闭准星", view<TextView>(R.id.tv_open_cross_hair).text)
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        // Granting and delivering the result moves the chain to the next permission, whose message
        // dialog must appear.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null)
        assertEquals("用于在通知栏显示悬浮窗的运行状态", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)

        val service = startedService()
        assertTrue(shadowOf(service.get()).lastForegroundNotification != null)
        assertEquals(CrossHairManager.img[0], shadowOf((crossHair() as ImageView).drawable).createdFromResId)

        click(R.id.tv_open_cross_hair)
        assertEquals("开启准星", view<TextView>(R.id.tv_open_cross_hair).text)
        assertTrue(overlays().isEmpty())
    }

    @Test
    fun floatingMenuShowsAndItsButtonsWork() {
        open()
        click(R.id.tv_open_menu)
        assertEquals("关闭悬浮菜单", view<TextView>(R.id.tv_open_menu).text)
        startedService()
        // Only the menu is an overlay here, since the crosshair was never made visible.
        val menu = overlays().single()
        fun tap(id: Int) = menu.findViewById<View>(id).performClick().also { idle() }

        // Each arrow moves 0.01 and each size button 1. Two ups give y 0.48, one left gives x 0.49
        // (checked as x + 0.01 = 0.50), and two bigs give 62; rounding to hundredths absorbs float
        // drift.
        tap(R.id.iv_top); tap(R.id.iv_top); tap(R.id.iv_left); tap(R.id.tv_big); tap(R.id.tv_big)
        assertEquals(listOf(0.5f, 0.48f), listOf(CrossHairManager.xPosition + 0.01f, CrossHairManager.yPosition).map { (it * 100).roundToInt() / 100f })
        assertEquals(62, CrossHairManager.size)
        tap(R.id.iv_right); tap(R.id.iv_bottom); tap(R.id.tv_small)
        assertEquals(61, CrossHairManager.size)
        tap(R.id.iv_reset)
        assertEquals(listOf(0.5f, 0.5f, 60), listOf(CrossHairManager.xPosition, CrossHairManager.yPosition, CrossHairManager.size))
        // The home size bar follows the menu's reset: 60 − 40 = 20.
        assertEquals(20, bar(R.id.seek_bar_size).progress)

        tap(R.id.tv_close)
        assertTrue(overlays().isEmpty())
        assertEquals("开启悬浮菜单", view<TextView>(R.id.tv_open_menu).text)
    }

    @Test
    fun menuTurnedOnWhileOverlayRefusedClosesAfterTheServiceStarts() {
        ShadowSettings.setCanDrawOverlays(false)
        open()
        click(R.id.tv_open_menu)
        // The overlay request is cancelled, so the menu never opens although its toggle was
        // tapped.
        shadowOf(activity).nextStartedActivityForResult.let { shadowOf(activity).receiveResult(it.intent, Activity.RESULT_CANCELED, null) }
        ShadowSettings.setCanDrawOverlays(true)
        click(R.id.tv_open_cross_hair)
        startedService()
        // There is one overlay after this tap and two after the next: only the second tap shows
        // the menu beside the crosshair.
        click(R.id.tv_open_menu)
        assertEquals(1, overlays().size)
        click(R.id.tv_open_menu)
        assertEquals(2, overlays().size)
    }

    @Test
    fun presetDialogMarksCurrentAndOkChoosesTheOverlays() {
        CrossHairManager.presetPosition = 1
        open()
        showingService()
        click(R.id.layout1)
        var dialog = dialog()
        val marks = (0..3).map {
            dialog.view<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.select).visibility
        }
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE, View.GONE), marks)
        dialog.tapItem(3)
        dialog.view<View>(R.id.stv_cancel).performClick()
        assertEquals(1, CrossHairManager.presetPosition)

        click(R.id.layout1)
        dialog = dialog()
        dialog.tapItem(2)
        // OK closes the dialog, stores row 2, marks the preset row and swaps the overlay's
        // drawable to img[2].
        dialog.view<View>(R.id.stv_ok).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(2, CrossHairManager.presetPosition)
        assertTrue(view<View>(R.id.layout1).isSelected)
        assertEquals(CrossHairManager.img[2], shadowOf((crossHair() as ImageView).drawable).createdFromResId)
    }

    @Test
    fun customDialogPreviewsAndOkSwitchesToCustomCrossHair() {
        open()
        showingService()
        click(R.id.layout2)
        var dialog = dialog()
        // Row 5 of the colour list gives the preview its colour, and the bars show thickness 10
        // and border 3 live; cancel stores nothing.
        dialog.tapItem(5)
        dialog.view<SeekBar>(R.id.seek_bar_thickness).progress = 10
        dialog.view<SeekBar>(R.id.seek_bar_border).progress = 3
        val preview = dialog.view<CrossHairView>(R.id.cross_hair_view)
        assertEquals(listOf(10f, 3f), listOf(preview.thickness, preview.borderWidth))
        assertEquals(Color.parseColor("#FF2626"), preview.color)
        dialog.view<View>(R.id.stv_cancel).performClick()
        assertEquals(CustomCrossHairParams(4f, 2f, Color.WHITE), CrossHairManager.params.value)

        click(R.id.layout2)
        dialog = dialog()
        dialog.tapItem(5)
        dialog.view<SeekBar>(R.id.seek_bar_thickness).progress = 10
        // OK stores thickness 10 and row 5's colour. The border is back to 2 because the reopened
        // dialog starts from the stored params. presetPosition -1 then switches the overlay to a
        // CrossHairView.
        dialog.view<View>(R.id.stv_ok).performClick()
        idle()
        assertEquals(CustomCrossHairParams(10f, 2f, Color.parseColor("#FF2626")), CrossHairManager.params.value)
        assertEquals(-1, CrossHairManager.presetPosition)
        assertTrue(view<View>(R.id.layout2).isSelected)
        val overlay = crossHair() as CrossHairView
        // Params are stored in dp and the overlay gets them in px, so thickness 10 becomes
        // 10.getDp().
        assertEquals(10f.getDp(), overlay.thickness)
        assertEquals(Color.parseColor("#FF2626"), overlay.color)
    }
}
