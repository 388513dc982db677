/*
 * Drives each ad path of the app from a fully set up MainActivity under Robolectric and checks the
 * no-fill outcome for consent, banner, interstitial, app-open and native slots, plus the premium
 * switch. Every test calls startMain first, which builds and resumes the activity and then runs
 * two seconds of main-looper time so launch work settles; idle does the same after each action.
 * resetSharedAdState runs before every test because the ad managers keep their flags in objects
 * that live for the whole process, and a flag left set by one test would change the path the next
 * one takes.
 */
package com.example.timewarpscan.ads

import adflags.AdFlags
import ads.interstitial.AppOpenAdManager
import ads.interstitial.ConsentManager
import ads.interstitial.InterstitialAdManager
import ads.nativead.AdConfig2
import ads.nativead.AdStyle
import ads.nativead.NativeAdLoader
import android.os.Looper
import android.view.View
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.dialogs.NativeAdCallback
import java.time.Duration

/**
 * The ad jobs, each driven from the running MainActivity. The ad SDK stand-ins answer
 * every load with no fill, so each job must end on its no-fill path.
 */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {

    /**
     * Premium is switched off first because premiumFlagHidesBottomBars turns it on; the other
     * fields go back to their starting values so the order the tests run in does not matter.
     */
    @Before
    fun resetSharedAdState() {
        // The ad state lives in process-wide objects, which outlive one test.
        AdFlags.setPremium(false)
        AdFlags.bannerRequested = false
        AdFlags.adShownState.set(false)
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.isLoading = false
        InterstitialAdManager.isShowing = false
        InterstitialAdManager.lastShownTimeMillis = 0L
        NativeAdLoader.isLoading = false
        NativeAdLoader.isReloading = false
        NativeAdLoader.hasRetried = false
        AppOpenAdManager.isShowingAd = false
        AppOpenAdManager.lastDismissTime = 0L
    }

    /**
     * setup takes the activity through create, start and resume; the two seconds of idle that
     * follow run anything posted during launch before the test acts.
     */
    private fun startMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * idleFor moves the looper clock on by the given seconds and runs every task due in that span,
     * delayed posts included.
     */
    private fun idle(seconds: Long = 2) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /** Job 1: the consent answer lets the splash go on. */
    @Test
    fun consentAnswerLetsTheSplashGoOn() {
        val activity = startMain()
        var answer: Boolean? = null
        // The answer is read only after idle, so a callback posted to the main looper is counted
        // as well.
        ConsentManager.requestConsent(activity) { answer = it }
        idle()
        assertEquals(true, answer)
        assertNotNull(ConsentManager.instance)
    }

    /** Job 2: a banner is requested, gets no fill, and the bottom bars are hidden. */
    @Test
    fun bannerNoFillHidesBottomBars() {
        val activity = startMain()
        // Both bars are forced visible first, so the GONE asserts below can only pass if the
        // no-fill path hides them.
        activity.binding.bottomLayout.visibility = View.VISIBLE
        activity.binding.adContainer.visibility = View.VISIBLE
        // The start may have asked for a banner already (connectivity); ask again from scratch.
        activity.adView = null
        AdFlags.bannerRequested = false

        MainActivity.loadBannerAd(activity)
        idle()

        // A non-null adView shows a request was built even though no ad came back.
        assertNotNull("a banner was requested", activity.adView)
        assertEquals(View.GONE, activity.binding.bottomLayout.visibility)
        assertEquals(View.GONE, activity.binding.adContainer.visibility)
    }

    /** Job 3: with no ad, the caller's dismiss callback runs once and the navigation happens once. */
    @Test
    fun interstitialNoFillNavigatesOnce() {
        val activity = startMain()
        // splashFragment entries are counted rather than the current destination read, so a
        // navigation to the screen already shown still registers as exactly one more entry.
        val before = activity.navController.currentBackStack.value
            .count { it.destination.id == R.id.splashFragment }
        var dismissed = 0

        MainActivity.showInterstitialAd(activity, R.id.splashFragment, "inter_test", true, false) {
            dismissed++
        }
        idle()

        assertEquals(1, dismissed)
        val after = activity.navController.currentBackStack.value
            .count { it.destination.id == R.id.splashFragment }
        // before + 1 means one navigation; a dismiss handled twice would give before + 2.
        assertEquals(before + 1, after)
        assertFalse(InterstitialAdManager.isLoading)
        assertFalse(InterstitialAdManager.isShowing)
    }

    /** Job 3: a show asked for while a load runs is answered once, and so is the first one. */
    @Test
    fun interstitialDuringLoadAnswersEachCallerOnce() {
        val activity = startMain()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()

        // The second call comes before idle, while the first load is still running; each list must
        // hold exactly one message, so neither caller is dropped or answered twice.
        InterstitialAdManager.showAndLoadInterstitial(activity, "inter_test", true) { first.add(it) }
        InterstitialAdManager.showAndLoadInterstitial(activity, "inter_test", true) { second.add(it) }
        idle()

        assertEquals(listOf("ad_is_null_loading_failed"), first)
        assertEquals(listOf("ad_is_null_loading_failed"), second)
    }

    /** Job 4: the app-open ad on return to the foreground gets no fill; nothing shows, the app goes on. */
    @Test
    fun appOpenNoFillShowsNothing() {
        val activity = startMain()
        // The manager is built here and given the running activity by hand, so onStart has an
        // activity to work with.
        val manager = AppOpenAdManager(activity.application as MyApplication)
        manager.currentActivity = activity

        // onStart is called directly, as a return to the foreground would call it.
        manager.onStart()
        idle()

        assertNull(manager.appOpenAd)
        assertFalse(AppOpenAdManager.isShowingAd)
        assertFalse(activity.isFinishing)
    }

    /** Job 5: a native ad slot gets no fill and is hidden, as the screen's kind says. */
    @Test
    fun nativeNoFillHidesTheSlot() {
        val activity = startMain()
        // The slot is built from an empty attribute set, which still gives it its placeholder and
        // frame views.
        val slot = NativeAdView(activity, Robolectric.buildAttributeSet().build())
        val config = AdConfig2(
            slot.adParentWithPlaceHolder, slot.adFrame, AdStyle.SEVEN_B, "native_test",
            null, null, null, 0.2f, null,
        )
        var result: Boolean? = null

        // The result callback is read only after idle, once the load has answered.
        activity.adManager.loadAd2(config, false) { result = it }
        idle()

        // A false result, a hidden placeholder, no loadedAd and a loadingState of false together
        // show the load ended with nothing left half loaded.
        assertEquals(false, result)
        assertEquals(View.GONE, slot.adParentWithPlaceHolder.visibility)
        assertNull(activity.adManager.loadedAd)
        assertEquals(false, activity.adManager.loadingState.value)
    }

    /** Job 5: a screen's callback (feedback kind) hides both the placeholder and the frame. */
    @Test
    fun nativeCallbackHidesPlaceholderAndFrame() {
        val activity = startMain()
        val slot = NativeAdView(activity, Robolectric.buildAttributeSet().build())
        val config = AdConfig2(
            slot.adParentWithPlaceHolder, slot.adFrame, AdStyle.STYLE_300x250, "native_test",
            null, null, null, 0.2f, null,
        )

        // The last argument 1 picks the screen kind whose no-fill handling hides the frame as well
        // as the placeholder.
        activity.adManager.loadNativeAd(config, false, NativeAdCallback(activity.adManager, config, 1))
        idle()

        assertEquals(View.GONE, slot.adParentWithPlaceHolder.visibility)
        assertEquals(View.GONE, slot.adFrame.visibility)
    }

    /** Job 6: the one AdFlags drives MainActivity: premium switches ads off and the bars go. */
    @Test
    fun premiumFlagHidesBottomBars() {
        val activity = startMain()
        activity.binding.bottomLayout.visibility = View.VISIBLE
        activity.binding.adContainer.visibility = View.VISIBLE

        // Only the flag changes here; the bars must react through AdFlags after the looper runs,
        // with no call into MainActivity.
        AdFlags.setPremium(true)
        idle()

        assertEquals(true, AdFlags.adsDisabled.d())
        assertEquals(View.GONE, activity.binding.bottomLayout.visibility)
        assertEquals(View.GONE, activity.binding.adContainer.visibility)
    }
}
