/*
 * Checks runtime permissions and, when any are missing, routes the request through
 * PermissionsActivity by way of shared static fields.
 */
package com.example.timewarpscan.utils.customs.permissionshandling

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runtime permission helper: [check] answers at once when everything is granted, else opens [PermissionsActivity],
 * which asks the system, offers a retry dialog after a denial and reports to the handler.
 */
object Permissions {

    /** Options of a request; [enabled] lets the retry dialog be shown after a denial. */
    class Options {
        var enabled: Boolean = true
        var rationaleDialogTitle: String = "Permission needed"
        var retryText: String = "Retry"
        var cancelText: String = "Cancel"
    }

    /** The same request answered to the app's permission callbacks (n0 with the denied ones, o0 when granted). */
    @JvmStatic
    fun check(context: Context, permissions: Array<String>, rationale: String?, options: Options?, handler: com.bumptech.glide.d_2) {
        // Adapts the d_2 callbacks to a PermissionHandler and runs the same check; the context
        // passed to onDenied is dropped.
        check(context, permissions, rationale, options, object : PermissionHandler() {
            override fun onGranted() = handler.o0()

            override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) = handler.n0(deniedPermissions)
        })
    }

    @JvmStatic
    fun check(context: Context, permissions: Array<String>, rationale: String?, options: Options?, handler: PermissionHandler) {
        // Only permissions not yet granted count; when none are missing, the handler is called at
        // once and no activity starts.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            handler.onGranted()
            return
        }
        // The handler and options travel in static fields rather than in the intent, so a second
        // request made before the first is answered replaces them.
        PermissionsActivity.pendingHandler = handler
        // Null options fall back to the defaults, so the retry dialog is enabled.
        PermissionsActivity.pendingOptions = options ?: Options()
        // The intent carries every permission asked for, not only the missing ones.
        val intent = Intent(context, PermissionsActivity::class.java)
            .putStringArrayListExtra(PermissionsActivity.EXTRA_PERMISSIONS, ArrayList(permissions.toList()))
            .putExtra(PermissionsActivity.EXTRA_RATIONALE, rationale)
        // Started from a plain context (not an activity) it needs a task of its own.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
