/*
 * Tests library pieces on Robolectric: the selectable binding adapter through its API and a real
 * RecyclerView tap, CacheDataManager's size text and clearing, and PermissionBuilder's order of
 * asking. For permissions, the overlay grant is asked first through an activity for result. The
 * notification permission follows, behind an optional message dialog. The permission tests drive
 * MainActivity and answer each request by hand through the activity's shadow, so every request
 * must be answered before the next step is checked.
 */
package com.lansadex

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansadex.lib_base.adapter.binding.BindingRvSelectAdapter
import com.lansadex.lib_base.utils.CacheDataManager
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_crosshair.databinding.ItemCrosshairBinding
import com.lansadex.module_host.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSettings
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LibTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The select mark follows isSelected, so its visibility shows which row the adapter counts as
     * selected.
     */
    private class Adapter : BindingRvSelectAdapter<ItemCrosshairBinding, Int>() {
        override fun onBind(binding: ItemCrosshairBinding, item: Int, position: Int) {
            binding.select.visibility = if (isSelected(item, position)) View.VISIBLE else View.GONE
        }
    }

    @Test
    fun adapterSelectsByPositionItemAndTap() {
        val adapter = Adapter()
        adapter.setNewData(listOf(10, 20, 30))
        assertNull(adapter.getSelectedItem())
        adapter.setSelectItem(1)
        assertEquals(Pair(1, 20), adapter.getSelectedItem())
        adapter.setSelectItemData(30)
        assertEquals(Pair(2, 30), adapter.getSelectedItem())
        // Selecting data not in the list is expected to clear the selection rather than keep the
        // previous one.
        adapter.setSelectItemData(99)
        assertNull(adapter.getSelectedItem())

        val tapped = mutableListOf<Int>()
        adapter.setOnClickListener { tapped += it }
        // The RecyclerView gets a parent and is measured and laid out by hand, since no window
        // does it here; without layout, findViewHolderForAdapterPosition finds no holder.
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); this.adapter = adapter }
        FrameLayout(app).addView(list)
        fun layout() = list.run { measure(500, 1000); layout(0, 0, 500, 1000) }
        layout()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Laid out again so the rows rebind after the tap changed the selection; the marks below
        // are read from the rebound views.
        layout()
        assertEquals(listOf(10), tapped)
        assertEquals(Pair(0, 10), adapter.getSelectedItem())
        val marks = (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(com.lansadex.module_crosshair.R.id.select).visibility }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), marks)
    }

    @Test
    fun cacheSizeHasUnitsAndClearingEmptiesBothDirs() {
        val size = { CacheDataManager.getTotalCacheSize(app).getOrThrow() }
        // Expected text is whole bytes below 1 KB, then two decimals in KB or MB: 512 B in
        // cacheDir plus 1024 B in externalCacheDir is 1536 B, shown as 1.50KB.
        assertEquals("0B", size())
        File(app.cacheDir, "a").writeBytes(ByteArray(512))
        assertEquals("512B", size())
        File(app.externalCacheDir, "b/c").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1024))
        assertEquals("1.50KB", size())
        File(app.cacheDir, "d").writeBytes(ByteArray(3 * 1024 * 1024))
        // 3,145,728 B plus the 1536 B already there makes 3,147,264 B, about 3.0015 MB, which
        // prints as 3.00MB.
        assertEquals("3.00MB", size())
        CacheDataManager.clearAllCache(app)
        assertEquals("0B", size())
        // Clearing must empty both dirs but leave the dirs themselves in place.
        assertEquals(true, app.cacheDir.isDirectory && app.externalCacheDir!!.isDirectory)
    }

    private fun activity(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Answers the pending request as the system would: a grant is first recorded in the shadow so
     * later permission checks agree, then the result goes to the activity with the request's own
     * code.
     */
    private fun answerNotifications(activity: Activity, grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    @Test
    fun permissionsAskedInTurnWithMessageThenGranted() {
        var granted = 0
        // With overlay drawing already allowed, build runs onGranted at once, given only the
        // application context.
        ShadowSettings.setCanDrawOverlays(true)
        PermissionBuilder(Manifest.permission.SYSTEM_ALERT_WINDOW).onGranted { granted++ }.build(app)
        assertEquals(1, granted)

        ShadowSettings.setCanDrawOverlays(false)
        val activity = activity()
        PermissionBuilder(Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.POST_NOTIFICATIONS)
            .setMessage(Manifest.permission.POST_NOTIFICATIONS, "通知")
            .onGranted { granted++ }
            .build(activity)
        // The overlay permission is asked through an activity started for result; drawing is
        // allowed before RESULT_OK comes back, so the check after the result sees the grant.
        val overlay = shadowOf(activity).nextStartedActivityForResult.intent
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(overlay, Activity.RESULT_OK, null)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The notification permission comes second, behind a dialog with its message; after OK,
        // onGranted has still not run, because the permission request is not yet answered.
        assertEquals("通知", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1, granted)
        answerNotifications(activity, grant = true)
        assertEquals(2, granted)
    }

    @Test
    fun refusedPermissionsRunNothing() {
        ShadowSettings.setCanDrawOverlays(false)
        val activity = activity()
        var granted = false
        PermissionBuilder(Manifest.permission.SYSTEM_ALERT_WINDOW).onGranted { granted = true }.build(activity)
        // Cancelling the overlay screen while drawing stays forbidden must not run onGranted.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)

        PermissionBuilder(Manifest.permission.POST_NOTIFICATIONS).onGranted { granted = true }.build(activity)
        answerNotifications(activity, grant = false)

        // The last request is remembered so the check below can show that declining the message
        // dialog sends no new request.
        val asked = shadowOf(activity).lastRequestedPermission
        PermissionBuilder(Manifest.permission.POST_NOTIFICATIONS).setMessage(Manifest.permission.POST_NOTIFICATIONS, "通知")
            .onGranted { granted = true }.build(activity)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertSame(asked, shadowOf(activity).lastRequestedPermission)
        assertEquals(false, granted)
    }
}
