/*
 * Routes many unrelated callback interfaces through one class. Each override casts `target` to the
 * type that callback serves, and where several owners share one interface method, it branches on
 * `kind`. The paths it covers include ad-load results, session-event serialization, deferred UI
 * actions, topic-subscription queuing, crash-report enqueue results and registration-bundle
 * parsing. The class holds no state beyond `target` and `kind`. A `kind` paired with the wrong
 * `target` type fails with a ClassCastException at the cast.
 */
package app.crashreport

import L7.D0_2
import L7.E1_2
import L7.F1_2
import L7.I_2
import L7.J1_2
import L7.S2_2
import L7.T3_2
import L7.T_2
import L7.V3_2
import L7.Y0_2
import L7.Z3_2
import L7.a3_2
import L7.b2_2
import L7.b4_2
import L7.i2_2
import L7.r2_2
import L7.s1_2
import L7.v1_2
import L7.w3_2
import L7.z2_2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.my.target.common.MyTargetActivity
import com.vungle.ads.K_2
import com.vungle.ads.internal.H_2
import com.vungle.ads.u0_2

import java.io.IOException
import java.util.ArrayDeque

import t7.G_2

/**
 * Shared callback adapter: every callback is forwarded to [target], and [kind]
 * selects which action is taken where one callback serves several owners.
 */
class TaskDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, t4.e_2, r2_2, V3_2, E1_2,
    L7.x_2, Y0_2,
    T_2, L7.l_2,
    H_2, OnSuccessListener<Any?> {

    /**
     * A non-null response is passed on as an ad. A null response is only logged, and it triggers a
     * reload only when `h` is true and `i` is positive.
     */
    override fun a(response: b2_2?, failure: s1_2?) {
        val engine = target as a3_2
        val ad = response as T3_2?
        if (ad != null) {
            engine.b(ad)
        } else {
            C.g_2.d(null, "StandardAdMasterEngine: No new ad")
            // Schedule the next load attempt when periodic refresh is enabled
            if (engine.h && engine.i > 0) {
                val view = engine.a
                val reload = engine.d
                // Removing pending posts of the same runnable first means repeated empty responses
                // never stack several reloads. The new one runs `i` milliseconds later.
                view.removeCallbacks(reload)
                view.postDelayed(reload, engine.i.toLong())
            }
        }
    }

    /**
     * Encodes the session event to a string with the shown encoder, logs it, and returns its UTF-8
     * bytes.
     */
    override fun apply(value: Any?): ByteArray {
        val s1 = t7.H_2.b.a(value as G_2)
        Log.d("EventGDTLogger", "Session Event: $s1")
        return s1.toByteArray(Charsets.UTF_8)
    }

    /**
     * Kinds 5, 6, 12 and 15 have their own branches. Any other kind falls through to the default,
     * which requires a `Z3_2` target.
     */
    fun runDeferred() {
        when (kind) {
            5 -> {
                val cardsView = target as L7.B_2
                val listener = cardsView.g
                // With no listener set, the visible card numbers are not reported at all.
                if (listener != null) {
                    val visibleCardNumbers = cardsView.getVisibleCardNumbers()
                    val context = cardsView.getContext()
                    ((listener as i2_2).c as J1_2).d(visibleCardNumbers, context)
                }
            }

            6 -> (target as I_2).g = true
            12 -> (target as S2_2).d()
            15 -> (target as MyTargetActivity).finish()
            else -> (target as Z3_2).g = true
        }
    }

    /**
     * Kind 8 calls `l` on a `v1_2` target. Every other kind calls `a` on a `w3_2` target.
     */
    override fun c() {
        when (kind) {
            8 -> (target as v1_2).l()
            else -> (target as w3_2).a()
        }
    }

    override fun h(position: Int, view: View) {
        val cardsView = target as D0_2
        // Disabled views and a missing listener `u` both drop the callback without any notice.
        if (view.isEnabled) {
            val listener = cardsView.u
            if (listener != null) {
                (listener as L7.d_2).m(position)
            }
        }
    }

    /**
     * Kind 18 forwards to `K_2`. Every other kind forwards to `u0_2`, passing the possibly null
     * view as is.
     */
    override fun onImpression(view: View?) {
        when (kind) {
            18 -> K_2.a((target as K_2), view)
            else -> u0_2.d((target as u0_2), view)
        }
    }

    override fun onSuccess(task: Any?) {
        com.vungle.ads.internal.platform.b_2.b(
            target as com.vungle.ads.internal.platform.b_2,
            task as AppSetIdInfo
        )
    }

    /**
     * For kind 1, the returned task finishes only when the queued source is completed elsewhere.
     * Every other kind returns an already-completed task that holds `target`.
     */
    override fun then(value: Any?): Task<Any?> {
        return when (kind) {
            1 -> {
                val topic = target as String
                val topicsSubscriber = value as l7.x_2
                FirebaseMessaging::class.java
                val subscribeOp = l7.u_2("S", topic)
                val store = topicsSubscriber.h
                // The operation's key is recorded in the store under the store's own lock, before
                // the pending source is queued.
                synchronized(store) {
                    store.a.f(subscribeOp.c)
                }
                val source = TaskCompletionSource<Any?>()
                // Sources are kept per key in arrival order. Two subscriptions to one topic add
                // two entries to the same deque rather than replacing one another.
                synchronized(topicsSubscriber.e) {
                    val key = subscribeOp.c
                    val queue: ArrayDeque<TaskCompletionSource<Any?>>
                    if (topicsSubscriber.e.containsKey(key)) {
                        queue = topicsSubscriber.e.getOrDefault(key, null)
                    } else {
                        queue = ArrayDeque()
                        topicsSubscriber.e.put(key, queue)
                    }
                    queue.add(source)
                }
                val task = source.task
                // Start syncing only when there is pending work and no sync is already scheduled
                if (topicsSubscriber.h.a() != null) {
                    val syncScheduled = synchronized(topicsSubscriber) {
                        topicsSubscriber.g
                    }
                    if (!syncScheduled) {
                        // A delay of zero asks for the sync to start at once.
                        topicsSubscriber.e(0L)
                    }
                }
                task
            }

            else -> {
                val c = target as p7.g_2
                p7.h_2.k
                Tasks.forResult<Any?>(c)
            }
        }
    }

    /**
     * Calls `c` on `l` only when it exists, then runs `k` before reading the context of the view
     * from `j` and handing it to `d.k` with `b`.
     */
    override fun a(context: Context) {
        val controller = target as z2_2
        val l = controller.l
        l?.c()
        controller.k()
        val viewContext = controller.j().context
        controller.d.k(controller.b, viewContext)
    }

    /**
     * Kind 9 only calls `f`. Any other kind runs the viewability check, using weak references `i`
     * (helper view) and `h` (root view).
     */
    override fun a(visible: Boolean) {
        when (kind) {
            9 -> (target as F1_2).f()
            else -> {
                val tracker = target as b4_2
                val helperRef = tracker.i
                val helperView = if (helperRef == null) null else helperRef.get() as L7.m_2?
                if (helperView == null) {
                    C.g_2.d("ViewabilityTracker", "help view is null")
                } else {
                    val parent = helperView.parent
                    val rootRef = tracker.h
                    val rootView = if (rootRef == null) null else rootRef.get() as View?
                    if (parent != null && parent === rootView) {
                        C.g_2.d("ViewabilityTracker", "onViewVisibilityChanged = $visible")
                        val state = tracker.e
                        val listener = tracker.b
                        // Becoming visible calls `c` and notifies `a` only when `f` is set.
                        // Becoming hidden notifies `c` and then calls `b` with false and 0.0.
                        if (visible) {
                            tracker.c()
                            if (tracker.f) {
                                listener.a(state)
                            }
                            return
                        }
                        listener.c(state)
                        tracker.b(false, 0.0f, rootView)
                        return
                    }
                    C.g_2.d("ViewabilityTracker", "onStateChanged viewParent is null or not equals to rootView")
                    helperView.setStateChangedListener(null)
                    // `i` is non-null here, since the helper view was just read from it.
                    tracker.i.clear()
                }
                // Reached when the helper view is gone or its parent does not match the root. The
                // early returns above keep `i` so later changes are still tracked.
                tracker.i = null
            }
        }
    }

    /**
     * Kind 0 yields true once the report is enqueued, even if deleting its file fails, since that
     * failure is only logged. It yields false when enqueuing fails. Other kinds use
     * `getResult(IOException::class.java)`, so an IOException from the task is rethrown unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            0 -> {
                val sent: Boolean
                if (task.isSuccessful) {
                    val result = task.result as CrashlyticsReportWithSessionId
                    val logger = K6.d_2.a
                    logger.c("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId)
                    val reportFile = result.reportFile
                    if (reportFile.delete()) {
                        logger.c("Deleted report file: " + reportFile.path)
                    } else {
                        logger.f("Crashlytics could not delete report file: " + reportFile.path, null)
                    }
                    sent = true
                } else {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.exception
                    )
                    sent = false
                }
                sent
            }

            else -> getBundleAfterWaiting(task.getResult(IOException::class.java))
        }
    }

    /** Returns the token or unregistration result from the response bundle, or throws the reported error. */
    private fun getBundleAfterWaiting(task: Any?): Any? {
        val bundle = task as Bundle?
        if (bundle != null) {
            // The keys are checked in a fixed order. A bundle holding both `registration_id` and
            // `error` returns the ID.
            var str = bundle.getString("registration_id")
            if (str != null) {
                return str
            }
            str = bundle.getString("unregistered")
            if (str != null) {
                return str
            }
            val optString = bundle.getString("error")
            // An `error` of `"RST"` becomes `INSTANCE_ID_RESET`. Any other error text is thrown as
            // is. A bundle with none of the three keys is logged with a stack trace and reported
            // as `SERVICE_NOT_AVAILABLE`.
            if ("RST" != optString) {
                if (optString != null) {
                    throw IOException(optString)
                }
                val str2 = "Unexpected response: $bundle"
                Log.w("FirebaseMessaging", str2, Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
            throw IOException("INSTANCE_ID_RESET")
        }
        // A null bundle gives the same `SERVICE_NOT_AVAILABLE` error but without the log entry.
        throw IOException("SERVICE_NOT_AVAILABLE")
    }
}
