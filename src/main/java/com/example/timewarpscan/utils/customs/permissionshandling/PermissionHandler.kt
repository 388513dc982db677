/*
 * Callback base for permission requests; subclasses must handle a grant and may ignore a denial.
 */
package com.example.timewarpscan.utils.customs.permissionshandling

import android.content.Context

/**
 * What a permission request reports: [onGranted] when every permission asked for is granted, [onDenied] with the
 * ones still missing when the user declines (after the retry dialog).
 */
abstract class PermissionHandler {
    abstract fun onGranted()

    /**
     * Does nothing unless overridden.
     */
    open fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {}
}
