/*
 * Puts a future-based measurement API in front of AdServicesManager. Each supported call runs the
 * manager's method inside Coroutines.async, on a scope that Analytics.createScope builds over
 * Dispatchers.Default. AppUtils.toListenableFuture then converts the result into a
 * ListenableFuture. A new scope is made for every call, so requests share nothing apart from the
 * wrapped manager. Every method is annotated as requiring the attribution permission, which lets
 * lint flag callers that have not declared it.
 */
package app.measurement

import adservices.AdServicesManager
import adservices.DeletionRequest
import adservices.WebSourceRequest
import adservices.WebTriggerRequest
import analytics.Analytics
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.RequiresPermission
import app.anim.AppUtils
import app.continuation.Dispatchers
import coroutines.Coroutines
import futures.ListenableFuture

class MeasurementManagerImpl(private val measurementManager: AdServicesManager) : MeasurementManager() {
    /**
     * The status integer is the wrapped manager's result, returned unchanged.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override fun getMeasurementApiStatus(): ListenableFuture<Int> {
        return AppUtils.toListenableFuture(
            Coroutines.async(
                Analytics.createScope(
                    Dispatchers.Default
                )
            ) { measurementManager.getMeasurementApiStatus() }
        )
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): ListenableFuture<Unit> {
        return AppUtils.toListenableFuture(
            Coroutines.async(
                Analytics.createScope(
                    Dispatchers.Default
                )
            ) {
                // attributionSource and inputEvent, even a null inputEvent, are passed through
                // exactly as given.
                measurementManager.registerSource(attributionSource, inputEvent)
            }
        )
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        return AppUtils.toListenableFuture(
            Coroutines.async(
                Analytics.createScope(
                    Dispatchers.Default
                )
            ) {
                // The trigger Uri is forwarded as given; the future completes once the manager's
                // call returns.
                measurementManager.registerTrigger(trigger)
            }
        )
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    fun registerWebSource(request: WebSourceRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }
}
