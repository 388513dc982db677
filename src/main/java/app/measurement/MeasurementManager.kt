/*
 * Declares an attribution measurement API whose calls return ListenableFutures, plus a factory
 * that checks platform support. obtain reads the SDK extension version only on API 30 or later,
 * logs it, and builds a MeasurementManagerImpl over AdServicesManager only when that version is at
 * least 5. In every other case it returns null, which callers must handle.
 */
package app.measurement

import adservices.AdServicesManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.InputEvent
import futures.ListenableFuture
import sdkinfo.SdkExtensions

abstract class MeasurementManager {
    abstract fun getMeasurementApiStatus(): ListenableFuture<Int>

    abstract fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): ListenableFuture<Unit>

    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>


    companion object {
        fun obtain(context: Context): MeasurementManagerImpl? {
            val extServicesVersion = if (Build.VERSION.SDK_INT >= 30) {
                SdkExtensions.version()
            } else {
                0
            }
            Log.d("MeasurementManager", "AdServicesInfo.version=$extServicesVersion")
            // On API 29 the logged version is 0, the check fails and obtain returns null.
            val ext5Available = Build.VERSION.SDK_INT >= 30 && SdkExtensions.version() >= 5
            val manager: AdServicesManager? = when {
                ext5Available -> AdServicesManager(context)
                else -> null
            }
            manager?.let { return MeasurementManagerImpl(it) }
            return null
        }
    }
}
