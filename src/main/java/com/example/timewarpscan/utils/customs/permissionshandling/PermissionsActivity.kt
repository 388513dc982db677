/*
 * Runs one permission request as a short-lived activity. The caller puts the permission list and
 * rationale in intent extras and the handler and options in the companion's pending fields, then
 * starts it. onCreate moves those into the instance and asks the system. The result callback works
 * out what is still missing and then reports success, offers the retry dialog, or reports the
 * denial.
 */
package com.example.timewarpscan.utils.customs.permissionshandling

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import app.main.DialogClickListener

/**
 * Asks the system for [permissions] (request code 6937). All granted: the handler's onGranted. Some denied: a
 * dialog offers to ask again (app.main.DialogClickListener kind 1: positive asks again, negative is
 * [onPermissionsDenied]); with the dialog turned off in the options the denial is reported at once.
 */
class PermissionsActivity : Activity() {

    var permissions: ArrayList<String> = ArrayList()
    private var rationale: String? = null
    private var handler: PermissionHandler? = null
    private var options: Permissions.Options = Permissions.Options()
    /**
     * Refilled on each result; onPermissionsDenied hands this list to the handler.
     */
    private var denied: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissions = intent.getStringArrayListExtra(EXTRA_PERMISSIONS) ?: ArrayList()
        rationale = intent.getStringExtra(EXTRA_RATIONALE)
        handler = pendingHandler
        options = pendingOptions ?: Permissions.Options()
        // Clearing the handoff keeps a later launch from reusing this request's handler or
        // options.
        pendingHandler = null
        pendingOptions = null
        // With nothing to ask, the screen closes without calling the handler.
        if (permissions.isEmpty()) {
            finish()
            return
        }
        requestPermissions(toPermissionArray(permissions), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, asked: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, asked, grantResults)
        if (requestCode != REQUEST_CODE) return
        // Computed from checkSelfPermission over the whole list instead of from grantResults.
        // Permissions granted before the request therefore count as granted, and an interrupted
        // request with empty results is judged by the current grants.
        denied = ArrayList(permissions.filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED })
        if (denied.isEmpty()) {
            handler?.onGranted()
            finish()
        } else if (options.enabled && !isFinishing) {
            showRetryDialog()
        } else {
            onPermissionsDenied()
        }
    }

    /** The dialog that offers to ask again after a denial. */
    fun showRetryDialog(): AlertDialog {
        val listener = DialogClickListener(this, 1)
        val dialog = AlertDialog.Builder(this)
            .setTitle(options.rationaleDialogTitle)
            .setMessage(rationale ?: "")
            .setPositiveButton(options.retryText, listener)
            .setNegativeButton(options.cancelText, listener)
            .setCancelable(false)
            .create()
        dialog.show()
        retryDialog = dialog
        return dialog
    }

    /** The user declined: the handler hears which permissions are missing and this screen closes. */
    fun onPermissionsDenied() {
        handler?.onDenied(this, denied)
        finish()
    }

    companion object {
        const val REQUEST_CODE = 6937
        const val EXTRA_PERMISSIONS = "permissions"
        const val EXTRA_RATIONALE = "rationale"

        internal var pendingHandler: PermissionHandler? = null
        internal var pendingOptions: Permissions.Options? = null

        /** The last retry dialog shown (for the host and tests to find it). */
        @JvmStatic
        var retryDialog: AlertDialog? = null

        @JvmStatic
        fun toPermissionArray(list: List<String>): Array<String> = list.toTypedArray()
    }
}
