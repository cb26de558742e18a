/*
 * build drops the permissions that are already granted. ask and request then walk the rest in
 * constructor order, each step taking the first of the remaining list and recursing on the others.
 * Every request registers a one-off launcher with the activity's result registry under a fresh
 * key. A Fragment is resolved to its activity.
 */
package com.lansadex.lib_permission

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for permissions one after another and runs onGranted once all are granted: the overlay
 * permission through its settings screen, the others through the runtime request. A permission
 * with a message shows it first. A refusal ends the chain without onGranted.
 */
class PermissionBuilder(vararg permissions: String) {

    private val permissions = permissions.toList()
    private val messages = mutableMapOf<String, String>()
    private var granted: () -> Unit = {}

    fun setMessage(permission: String, message: String): PermissionBuilder {
        messages[permission] = message
        return this
    }

    fun onGranted(block: () -> Unit): PermissionBuilder {
        granted = block
        return this
    }

    fun build(fragment: Fragment) = build(fragment.requireActivity())

    fun build(context: Context) {
        val missing = permissions.filterNot { isGranted(context, it) }
        // If nothing is missing, onGranted runs at once with no dialog; otherwise context must be
        // a ComponentActivity or the cast throws.
        if (missing.isEmpty()) granted() else ask(context as ComponentActivity, missing)
    }

    private fun ask(activity: ComponentActivity, missing: List<String>) {
        if (missing.isEmpty()) {
            granted()
            return
        }
        // Only the first missing permission's message is shown; cancelling its dialog ends the
        // chain.
        val message = messages[missing.first()]
        if (message == null) {
            request(activity, missing)
        } else {
            AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setPositiveButton("确定") { _, _ -> request(activity, missing) }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    private fun request(activity: ComponentActivity, missing: List<String>) {
        val permission = missing.first()
        // Keys must be unique while registered, so each request gets a new one: permission_1, then
        // permission_2, and so on.
        val key = "permission_" + KEYS.incrementAndGet()
        // lateinit because the callback needs the launcher, which exists only once register
        // returns.
        lateinit var launcher: ActivityResultLauncher<*>
        // A launcher registered by key is outside any lifecycle, so nothing unregisters it
        // automatically and the callback does so. The callback then re-checks the permission
        // rather than trusting the result, and moves on only if it is granted.
        val next: (Any?) -> Unit = {
            launcher.unregister()
            if (isGranted(activity, permission)) ask(activity, missing.drop(1))
        }
        // The overlay permission cannot be asked through the runtime request; instead this
        // package's overlay settings page opens, and the result code it returns is ignored.
        if (permission == Manifest.permission.SYSTEM_ALERT_WINDOW) {
            val overlay = activity.activityResultRegistry
                .register(key, ActivityResultContracts.StartActivityForResult(), next)
            launcher = overlay
            overlay.launch(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            )
        } else {
            val runtime = activity.activityResultRegistry
                .register(key, ActivityResultContracts.RequestPermission(), next)
            launcher = runtime
            runtime.launch(permission)
        }
    }

    private companion object {
        val KEYS = AtomicInteger()

        fun isGranted(context: Context, permission: String): Boolean =
            if (permission == Manifest.permission.SYSTEM_ALERT_WINDOW) {
                Settings.canDrawOverlays(context)
            } else {
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }
    }
}
