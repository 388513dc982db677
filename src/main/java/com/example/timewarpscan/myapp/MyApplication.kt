/*
 * Application class that owns the app-wide scope and starts the startup work when the process
 * starts.
 */
package com.example.timewarpscan.myapp

import app.startup.InjectingApplication
import app.startup.StartupJobs
import app.video2.ApplicationScope

/**
 * The application: its component is built by InjectingApplication, then the startup coroutines run
 * in the application scope.
 */
class MyApplication : InjectingApplication() {
    @JvmField
    val applicationScope: Lazy<ApplicationScope> = lazy { ApplicationScope(this) }

    override fun onCreate() {
        super.onCreate()
        // Reading applicationScope.value here creates the scope during onCreate.
        P6.E_2.X(applicationScope.value, null, 0, StartupJobs(this, null), 3)
    }

    companion object {
        /** Id and label of the destination shown now; the destination listener keeps them. */
        @JvmStatic
        var currentDestinationId: Int = 0
        @JvmStatic
        var currentDestinationLabel: String = ""

        /** The destination shown now, as the bottom navigation and the ad callbacks name it. */
        @JvmStatic
        val currentFragmentId: Int get() = currentDestinationId
        /**
         * Both getters read currentDestinationId, so they always give the same value.
         */
        @JvmStatic
        val currentScreenId: Int get() = currentDestinationId

        /** Set when the permission request has been shown. */
        @JvmStatic
        var permissionDialogShown: Boolean = false

        /** The state of the last native ad load, for the logs. */
        @JvmStatic
        var nativeAdState: String = ""
    }
}
