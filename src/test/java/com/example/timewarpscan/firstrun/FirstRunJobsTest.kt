/*
 * Walks the first-run flow and the settings, premium, rating, feedback and exit screens from a
 * launched MainActivity. reset runs both before and after each test, clearing the app's shared
 * preferences, turning premium off and resetting BillingClient.StandIn, so no purchase, price or
 * saved language carries between tests. Screens are read through destination and current, which
 * give the NavController's current destination id and the primary fragment under
 * nav_host_fragment, while open navigates and idles first. Timed UI such as the splash's next
 * button and the premium close button is reached by moving the looper clock with idle.
 */
package com.example.timewarpscan.firstrun

import adflags.AdFlags
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.video2.ApplicationScope
import com.android.billingclient.api.BillingClient
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.dialogs.ExitDialogBottomSheet
import com.example.timewarpscan.ui.feedback.FeedbackFragment
import com.example.timewarpscan.ui.language.LanguageFragment
import com.example.timewarpscan.ui.premium.PremiumFragment
import com.example.timewarpscan.ui.settings.LanguageBottomSheetDialog
import com.example.timewarpscan.ui.splash.SplashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.dialogs.RatingDialogFragment
import java.time.Duration

/**
 * The first-run, settings, feedback, rating and permission jobs, each driven from the
 * program's start (MainActivity under Robolectric). Ad and billing stand-ins answer no fill / unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class FirstRunJobsTest {

    /**
     * A getter, so each use reads the application object of the running test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Read through ApplicationScope, so the test clears and checks the preferences the app itself
     * uses.
     */
    private val prefs get() = ApplicationScope(context).sharedPreferences

    /**
     * Clearing on the way out as well leaves nothing behind for whatever runs next in the process.
     */
    @Before
    @After
    fun reset() {
        // commit writes synchronously, so the clear is done before the activity starts reading
        // preferences.
        prefs.edit().clear().commit()
        AdFlags.setPremium(false)
        BillingClient.StandIn.reset()
    }

    private fun idle(seconds: Long = 1) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    private fun startMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun destination(activity: MainActivity) = activity.navController.currentDestination?.id

    private fun current(activity: MainActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun open(activity: MainActivity, destinationId: Int): Fragment {
        activity.navController.navigate(destinationId)
        idle()
        return current(activity)
    }

    // ---------------------------------------------------------------- first run, language, premium

    @Test
    fun firstRunGoesSplashOnboardingLanguageThenPremium() {
        val activity = startMain()
        assertEquals(R.id.splashFragment, destination(activity))
        // Six seconds of looper time pass so the splash can show its next button.
        idle(6)
        val splash = current(activity) as SplashFragment
        assertEquals(View.VISIBLE, splash.binding.myButtonForNext.visibility)
        splash.binding.myButtonForNext.performClick()
        idle(2)
        assertEquals(R.id.onboardingFragment, destination(activity))
        // The first-run flag is already set once onboarding is reached.
        assertTrue(ApplicationScope(context).isFirstRunDone())

        activity.findViewById<View>(R.id.btnLetsStart)!!.performClick()
        idle(2)
        assertEquals(R.id.languageFragment, destination(activity))

        val language = current(activity) as LanguageFragment
        assertEquals(25, language.languageAdapter.itemCount) // 26 minus the current one
        // The row is found by its code through positionOf, not a fixed index, because the current
        // language is left out of the list.
        language.languageAdapter.select(language.languageAdapter.positionOf("fr"))
        language.binding.nextBtnBottomNew.performClick()
        idle(2)
        // The choice is stored under changeLanguage, the key arabicTurnsTheLayoutRightToLeft sets
        // to start in Arabic.
        assertEquals("fr", prefs.getString("changeLanguage", null))
        // the first pass shows premium (SHOW_PREF_SCREEN was still set)
        assertEquals(R.id.premiumFragment, destination(activity))
        // Back on the language screen its view is made again: each language is listed once.
        activity.navController.popBackStack()
        idle()
        assertEquals(25, (current(activity) as LanguageFragment).languageAdapter.itemCount)
    }

    @Test
    fun laterRunGoesByFlowTypeToLanguage() {
        // With first run marked done before launch, the splash's next button goes straight to
        // language and skips onboarding.
        ApplicationScope(context).setFirstRunDone()
        val activity = startMain()
        idle(6)
        (current(activity) as SplashFragment).binding.myButtonForNext.performClick()
        idle(2)
        assertEquals(R.id.languageFragment, destination(activity))
    }

    @Test
    fun arabicTurnsTheLayoutRightToLeft() {
        // The language is stored before the activity starts, so the RTL direction must come from
        // startup alone.
        prefs.edit().putString("changeLanguage", "ar").commit()
        val activity = startMain()
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.window.decorView.layoutDirection)
    }

    @Test
    fun premiumShowsTheStorePricesAndPurchaseFlowsLeaveTheUserUnpaid() {
        // Only weekly-sub and lifetime get prices; the monthly line therefore shows the empty
        // price.
        BillingClient.StandIn.setPrice("weekly-sub", BillingClient.ProductType.SUBS, "$1.99")
        BillingClient.StandIn.setPrice("lifetime", BillingClient.ProductType.INAPP, "$9.99")
        val activity = startMain()
        val premium = open(activity, R.id.premiumFragment) as PremiumFragment
        assertEquals(context.getString(R.string.gold_subscription_page_weekly_price_text, "$1.99"), premium.binding.weeklyAmount.text.toString())
        // a product the store does not list has no price
        assertEquals(context.getString(R.string.gold_subscription_page_monthly_price_text, ""), premium.binding.txtmonthlyAmount.text.toString())
        // Five clicks alternate start and plan: start on the initial plan, pick weekly, start,
        // pick monthly, start. launchedFlows holds just lifetime then weekly-sub, so the monthly
        // plan, with no listed product, launches nothing.
        premium.binding.btnStartSub.performClick()
        premium.binding.weeklyplan.performClick()
        premium.binding.btnStartSub.performClick()
        premium.binding.monthlyplan.performClick()
        premium.binding.btnStartSub.performClick()
        idle(2)
        assertEquals(listOf("lifetime", "weekly-sub"), BillingClient.StandIn.launchedFlows())
        // Both the in-memory flag and the stored one stay false: flows were launched but nothing
        // was paid.
        assertFalse(AdFlags.isPremium)
        assertFalse(ApplicationScope(context).isPremium())
    }

    @Test
    fun anOwnedProductMakesTheUserPremiumAtStart() {
        BillingClient.StandIn.setPrice("monthly-gold", BillingClient.ProductType.SUBS, "$4.99")
        // setPaid marks monthly-gold owned, so startup alone, with no screen opened, turns premium
        // on.
        BillingClient.StandIn.setPaid("monthly-gold")
        startMain()
        assertTrue(AdFlags.isPremium)
    }

    @Test
    fun premiumCloseButtonAppearsAfterDelay() {
        val activity = startMain()
        val premium = open(activity, R.id.premiumFragment) as PremiumFragment
        // idle(0) runs only what is due now; the button must still be hidden then and visible two
        // seconds later.
        idle(0)
        assertFalse(premium.binding.btnCloseSub.visibility == View.VISIBLE)
        idle(2)
        assertEquals(View.VISIBLE, premium.binding.btnCloseSub.visibility)
    }

    // ---------------------------------------------------------------- settings, rating, feedback, exit

    @Test
    fun settingsRowsStartTheirScreenDialogOrIntent() {
        val activity = startMain()
        open(activity, R.id.settingsFragment)
        // nextStartedActivity pops one started intent per call, so each click is checked against
        // its own intent.
        val shadow = shadowOf(activity)

        activity.findViewById<View>(R.id.shareAppParentLayout)!!.performClick()
        // Share and feedback both go through a chooser; the privacy policy row opens a view
        // intent.
        assertEquals(Intent.ACTION_CHOOSER, shadow.nextStartedActivity.action)

        activity.findViewById<View>(R.id.feedBackParentLayout)!!.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadow.nextStartedActivity.action)

        activity.findViewById<View>(R.id.privacyPolicyParentLayout)!!.performClick()
        assertEquals(Intent.ACTION_VIEW, shadow.nextStartedActivity.action)

        activity.findViewById<View>(R.id.AppLanguageParentLayout)!!.performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is LanguageBottomSheetDialog)
        // The language sheet is dismissed so the next rows are clicked on the settings screen, not
        // behind a dialog.
        ShadowDialog.getLatestDialog().dismiss()

        activity.findViewById<View>(R.id.rateUsParentLayout)!!.performClick()
        idle()
        assertNotNull(activity.supportFragmentManager.fragments.firstOrNull { it is RatingDialogFragment })

        activity.findViewById<View>(R.id.premiumParentLayout)!!.performClick()
        idle()
        assertEquals(R.id.premiumFragment, destination(activity))
        // opening the premium screen buys nothing: the user stays unpaid and the banner area stays
        assertFalse(prefs.getBoolean("premium_check", false))
        assertFalse(AdFlags.isPremium || AdFlags.adsDisabled.d() == true)
        activity.navController.popBackStack()
        idle()
        assertEquals(R.id.settingsFragment, destination(activity))
        // Back on settings the bottom bar area is still visible, since premium was opened but
        // never bought.
        assertEquals(View.VISIBLE, activity.binding.bottomLayout.visibility)
    }

    @Test
    fun rateDialogHighOpensStoreLowOpensFeedback() {
        val activity = startMain()
        open(activity, R.id.settingsFragment)
        // The dialog is shown directly rather than through the rate-us row, which gives the test
        // its binding.
        val dialog = RatingDialogFragment()
        dialog.show(activity.supportFragmentManager, null)
        idle()
        // Five stars and submit start a view intent to the store page; two stars and submit
        // navigate to feedbackFragment instead.
        dialog.binding!!.ratingBar.rating = 5f
        dialog.binding!!.btnRateSubmit.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.contains("play.google.com"))

        val low = RatingDialogFragment()
        low.show(activity.supportFragmentManager, null)
        idle()
        low.binding!!.ratingBar.rating = 2f
        low.binding!!.btnRateSubmit.performClick()
        idle()
        assertEquals(R.id.feedbackFragment, destination(activity))
    }

    @Test
    fun feedbackEmptyShowsMessageFilledSendsMail() {
        val activity = startMain()
        val feedback = open(activity, R.id.feedbackFragment) as FeedbackFragment
        // Submitting with nothing chosen shows the issue_validation toast and starts nothing.
        feedback.binding.btnSubmit.performClick()
        assertEquals(context.getString(R.string.issue_validation), ShadowToast.getTextOfLatestToast())

        feedback.issueBinding.firstOption.performClick()
        feedback.binding.edtDetails.setText("It stops when I record")
        // idle runs before the button's enabled state is read, after an issue is picked and
        // details typed.
        idle()
        assertTrue(feedback.binding.btnSubmit.isEnabled)
        feedback.binding.btnSubmit.performClick()
        val mail = shadowOf(activity).nextStartedActivity
        // The mail goes out as ACTION_SEND_MULTIPLE aimed at one mail app package.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertEquals("com.google.android.gm", mail.`package`)
    }

    @Test
    fun backOnHomeOpensTheExitSheetAndExitFinishesTheActivity() {
        val activity = startMain()
        // As the splash leaves for home: home becomes the root of the back stack.
        activity.navController.navigate(R.id.action_splashFragment_to_homeFragment)
        idle()
        // The camera page on home takes back first and hands on to the sheet.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, destination(activity))
        val sheet = activity.supportFragmentManager.findFragmentByTag(ExitDialogBottomSheet.TAG) as ExitDialogBottomSheet
        // isShowing is a flag on the sheet class, checked along with the sheet found by its TAG.
        assertTrue(ExitDialogBottomSheet.isShowing)
        // No idle comes before the assert: pressing exit finishes the activity at once.
        sheet.requireView().findViewById<View>(R.id.btnExit)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
