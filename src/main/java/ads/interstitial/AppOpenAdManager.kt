/*
 * Loads an app-open ad and shows it when the process returns to the foreground. Construction
 * registers the manager for activity callbacks and process lifecycle events. The activity
 * callbacks keep currentActivity pointed at the latest app screen, and the process ON_START hook
 * hands it to showAdIfAvailable when it is a MainActivity. fetchAd starts loading, and
 * AppOpenLoadCallback writes the ad and its load time back here. Each show attaches a type-0
 * ForwardingFullScreenCallback, which updates the shared showing flags and preloads the next ad on
 * dismissal.
 */
package ads.interstitial

import adflags.AdFlags
import logging.AdLogger
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.time.Clock
import config.AdConfig2
import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppOpenAdManager(private val application: MyApplication) :
    LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    val adUnitId = AdConfig2.appOpenAdUnitId
    var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenLoadCallback? = null
    var currentActivity: Activity? = null
    var adContainerView: View? = null
    var fullScreenActivity: Activity? = null
    /**
     * Milliseconds from Clock.now() when the cached ad arrived. fetchAd and showAdIfAvailable both
     * treat an ad 4 hours (14,400,000 ms) or older as expired.
     */
    var loadTime: Long = 0
    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
    /**
     * Returns early if the feature is off, ads are disabled, or a cached ad is under 4 hours old.
     * The result arrives later through AppOpenLoadCallback, so appOpenAd stays unchanged until
     * then.
     */
    fun fetchAd() {
        if (!AdConfig2.appOpenEnabled) {
            AdLogger.d("App Open App Disabled")
            return
        }
        if (AdFlags.adsDisabled.value == true) return
        if (appOpenAd != null && Clock.now() - loadTime < 4 * 3600 * 1000) {
            return
        }
        loadCallback = AppOpenLoadCallback(this)
        try {
            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                application,
                adUnitId,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback!!
            )
        } catch (e: Exception) {
            AdLogger.d("fetchAd: ${e.message}");
        }
    }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
    override fun onActivityStarted(activity: Activity) {
        // Ad activities are skipped so that currentActivity keeps the app screen that sits under a
        // full-screen ad.
        if (activity.localClassName != "com.google.android.gms.ads.AdActivity") {
            currentActivity = activity
        }
    }
    override fun onActivityResumed(activity: Activity) {
        if (activity.localClassName != "com.google.android.gms.ads.AdActivity") {
            currentActivity = activity
        }
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        if (activity.localClassName != "com.google.android.gms.ads.AdActivity") {
            currentActivity = activity
        }
    }
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }
    override fun onActivityDestroyed(activity: Activity) {
        // Cleared when any activity is destroyed, not only the tracked one, until another activity
        // starts or resumes.
        currentActivity = null
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (AdFlags.adsDisabled.value == true) return
        if (InterstitialAdManager.isShowing) return
        val activity = currentActivity ?: return
        val mainActivity = activity as? MainActivity ?: return
        AdLogger.d("onStart")
        showAdIfAvailable(mainActivity)
    }
    private fun showAdIfAvailable(activity: MainActivity) {
        if (!AdConfig2.appOpenEnabled) {
            AdLogger.d("App Open App Disabled")
            return
        }
        Log.d("appopen_ad_log", "showAdIfAvailable: called")
        if (AdFlags.adsDisabled.value == true) return
        if (InterstitialAdManager.isShowing) return
        if (!InterstitialAdManager.enabled) return
        val lastTimed = InterstitialAdManager.secondsSince(lastDismissTime)
        // The gap must strictly exceed appOpenIntervalSeconds. With an interval of 30, exactly 30
        // seconds is still too early.
        if (!(lastTimed > AdConfig2.appOpenIntervalSeconds)) return
        val isNotModal =
            MyApplication.currentScreenId !in setOf(
                R.id.ratingBarDialogFragment,
                R.id.setDailyGoalDialogFragment,
                R.id.reportDialogFragment,
                R.id.descriptionDialogFragment,
                R.id.summariesFragment,
                R.id.bottomToolBarFragment,
                R.id.speedometerFragment,
                R.id.allActivitiesFragment,
            )
        if (!isNotModal) return
        // If the ad is missing or expired, or one is already showing, a fresh load starts instead
        // and nothing is shown this time.
        if (isShowingAd || appOpenAd == null || Clock.now() - loadTime >= 4 * 3600 * 1000) {
            AdLogger.d("Can not show ad.")
            fetchAd()
            return
        }
        val callback = ForwardingFullScreenCallback(this, 0)
        if (currentActivity == null) return
        // Set before the 150 ms delay so that a second call during the wait is rejected by the
        // check above. The coroutine releases it if the ad or activity vanished meanwhile.
        isShowingAd = true
        CoroutineScope(Dispatchers.Main).launch {
            delay(150)
            if (appOpenAd != null && currentActivity != null) {
                AdLogger.d("show App Open:")
                isShowingAd = true
            } else {
                // Nothing to show after all: the guard is released.
                isShowingAd = false
            }
            appOpenAd?.fullScreenContentCallback = callback
            currentActivity?.let { appOpenAd?.show(it) }
        }
    }
    companion object {
        /**
         * Shared with ForwardingFullScreenCallback, which sets it on show and clears it on
         * dismissal or show failure.
         */
        var isShowingAd = false
        /**
         * Millisecond timestamp of the last dismissal, written by ForwardingFullScreenCallback and
         * measured against the interval check.
         */
        var lastDismissTime = 0L
    }
}
