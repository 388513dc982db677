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
    /**
     * The callback completes on both paths. That happens after loadAndShowConsentFormIfRequired
     * finishes, with or without a form error, or when the consent info update fails.
     */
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
        val failed: (Any) -> Unit = {
            callback.onComplete()
        }
        // The info update runs first, and the form is loaded only from its success path.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            success,
            failed,
        )
    }
    companion object {
        @Volatile
        private var instance: ConsentManager? = null
    }
}
