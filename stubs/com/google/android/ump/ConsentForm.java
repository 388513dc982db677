// Stand-in for Google UMP's ConsentForm (the SDK is not served): only the dismissal listener type; no form is ever shown.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
