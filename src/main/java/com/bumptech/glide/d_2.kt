/*
 * Gives permission requests a callback object whose hooks do nothing until overridden, and gathers
 * small static helpers. The loading-dialog pair s0 and f0 share one map from activity to dialog,
 * so at most one loading dialog is tracked per activity and f0 closes the one s0 opened. The
 * extension functions at the end let callers write activity.s0(message) and activity.f0(). The
 * other helpers each wrap a single library call.
 */
package com.bumptech.glide

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.widget.ProgressBar
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.common.util.concurrent.ListenableFuture
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.Executor

/**
 * Two uses under one name (not a Glide class): the base of a permission request's answer
 * ([n0] with the denied permissions, [o0] when all are granted, [F] when the request is dropped),
 * and static helpers of the app: the loading dialog, permission and navigation checks,
 * futures and scopes.
 */
@Suppress("ClassName")
abstract class d_2 {

    /** Called when all requested permissions are granted. */
    open fun o0() {
    }

    /** Called with the permissions the user refused. */
    open fun n0(deniedPermissions: ArrayList<String>) {
    }

    /** Called when the request is dropped before an answer. */
    open fun F() {
    }

    /** Called with the visibility of a tracked ad view (the ad SDK's show listener role). */
    open fun G(visible: Boolean) {
    }

    companion object {
        /**
         * Weak keys and weak dialog references keep this map from holding on to destroyed
         * activities or their dialogs.
         */
        private val loadingDialogs = WeakHashMap<Activity, WeakReference<Dialog>>()

        /** Shows a non-cancellable loading dialog with [message] (none for null) over [activity], replacing an older one. */
        @JvmStatic
        fun s0(activity: Activity, message: String?) {
            // A dialog window cannot be shown over an activity that is finishing or destroyed, so
            // the call returns without one.
            if (activity.isFinishing || activity.isDestroyed) return
            // Dismisses any dialog still open from an earlier call, so only the newest one stays
            // on screen.
            loadingDialogs.remove(activity)?.get()?.dismiss()
            // Not cancellable, so back presses and outside taps leave it up until f0 or the next
            // s0.
            val dialog = AlertDialog.Builder(activity)
                .setMessage(message)
                .setView(ProgressBar(activity))
                .setCancelable(false)
                .create()
            // Stored before show so that a later f0 or s0 call finds it.
            loadingDialogs[activity] = WeakReference(dialog)
            dialog.show()
        }

        /** Dismisses the loading dialog shown by [s0] over [activity], if any. */
        @JvmStatic
        fun f0(activity: Activity) {
            // Removing the entry first means a second call finds nothing and does nothing.
            loadingDialogs.remove(activity)?.get()?.dismiss()
        }

        /** Whether [destination] or one of its parents has the id [destId]. */
        @JvmStatic
        fun m0(destination: NavDestination, destId: Int): Boolean =
            destination.hierarchy.any { it.id == destId }

        /** Whether [permission] is granted to [context]. */
        @JvmStatic
        fun H(permission: String, context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /** The fragment's lifecycle coroutine scope. */
        @JvmStatic
        fun c0(fragment: Fragment): LifecycleCoroutineScope = fragment.lifecycleScope

        /** A future completed by [resolver] (CallbackToFutureAdapter.getFuture). */
        @JvmStatic
        fun <T : Any> b0(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> =
            CallbackToFutureAdapter.getFuture(resolver)

        /** An executor that runs each task at once on the calling thread. */
        @JvmStatic
        fun Y(): Executor = Executor { it.run() }
    }
}

/** Extension form of [d_2.s0] (the merged collectors call activity.s0(message)). */
fun Activity.s0(message: String?) = d_2.s0(this, message)

/** Extension form of [d_2.f0]. */
fun Activity.f0() = d_2.f0(this)
