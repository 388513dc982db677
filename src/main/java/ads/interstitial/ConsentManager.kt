/*
 * Gathers user consent through the User Messaging Platform. An instance first requests updated
 * consent info and, on success, shows the consent form if one is required. The caller's
 * ConsentCallback gets onComplete after the form step and also when the info update fails, so
 * callers continue on both paths. The companion keeps one shared instance, created lazily under a
 * lock.
 */
package ads.interstitial

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.color.ConsentCallback
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)
    fun requestConsent(activity: FragmentActivity, callback: ConsentCallback) {
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .build()
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()
        val success: () -> Unit = {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                callback.onComplete()
            }
        }
        // The failure argument is discarded, so to the caller a failed update looks the same as a
        // finished one.
        val failed: (Any) -> Unit = {
            callback.onComplete()
        }
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            success,
            failed,
        )
    }
    companion object {
        @Volatile
        var instance: ConsentManager? = null

        /** Guards the creation of [instance]. */
        @JvmField
        val lock = Any()

        /**
         * Asks for consent through the shared instance (created on first use); onResult gets
         * true once gathering has finished and ads may be requested.
         */
        fun requestConsent(activity: FragmentActivity, onResult: (Boolean) -> Unit) {
            // Double-checked locking: the @Volatile read skips the lock once an instance exists.
            // The second read inside the lock stops two threads from each creating one.
            var manager = instance
            if (manager == null) {
                synchronized(lock) {
                    manager = instance
                    if (manager == null) {
                        // Built from the application context so that the shared instance does not
                        // keep the activity alive.
                        manager = ConsentManager(activity.applicationContext)
                        instance = manager
                    }
                }
            }
            manager!!.requestConsent(activity, ConsentCallback(onResult))
        }
    }
}
