/*
 * Turns a consent-form dismissal into ConsentCallback.onComplete and ignores any form error.
 */
package ads.interstitial

import app.color.ConsentCallback
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentDismissListener(
    private val listener: ConsentCallback
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        listener.onComplete()
    }
}
