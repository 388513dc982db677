/*
 * Routes a dialog button press to a handler chosen by kind, so one listener class serves several
 * dialogs: kind 0 checks again for an app update, kind 1 answers the permissions rationale, and
 * every other kind passes the target, dialog and button on to y_2.a.
 */
package app.main

import android.content.DialogInterface
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.utils.customs.permissionshandling.PermissionsActivity

class DialogClickListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(kind) {
            0 -> {
                (target as MainActivity).checkForAppUpdate()
            }
            1 -> {
                val activity = target as PermissionsActivity
                // Only the positive button requests the permissions again; any other button counts
                // as a denial.
                if(which == DialogInterface.BUTTON_POSITIVE){
                    activity.requestPermissions(PermissionsActivity.toPermissionArray(activity.permissions), 6937)
                }else{
                    activity.onPermissionsDenied()
                }
            }
            else -> com.vungle.ads.internal.presenter.y_2.a(target as com.vungle.ads.internal.presenter.y_2, dialog, which)
        }
    }
}
