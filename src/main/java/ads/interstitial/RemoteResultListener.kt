/*
 * Turns a task's failure and success events into one callback. On failure it passes false and logs
 * the exception message; on success it passes the result on.
 */
package ads.interstitial

import android.util.Log
import com.example.timewarpscan.ui.core.MainActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class RemoteResultListener(
    val id: Int,
    val callback: (Any?) -> Unit
) : OnSuccessListener<Any?>,
    OnFailureListener {

    override fun onFailure(exception: Exception) {

        callback(false)
        Log.i("REMOTE_TAG", exception.message.toString())

    }

    override fun onSuccess(result: Any?) {

        // Both branches hand the result on unchanged, so id does not change what the callback
        // receives.
        when (id) {
            0 -> {
                callback(result)
            }

            else -> {
                val isShownAllowed = MainActivity.isAdShown
                callback(result)
            }
        }
    }
}
