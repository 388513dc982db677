/*
 * Robolectric tests of the app shell around a freshly built MainActivity: bottom-navigation tabs,
 * analytics event names and session events, the permission screen's retry dialog, and the in-app
 * update flow. Analytics events are read from FirebaseAnalytics.getLoggedEvents(), which is
 * cleared before each activity is built, so a test sees only its own events. Permission requests
 * are followed through the intent MainActivity starts, which is fed to a separately built
 * PermissionsActivity. The update test uses Play Core's FakeAppUpdateManager and calls the
 * activity's onActivityResult by reflection to play back a cancelled update.
 */
package com.example.timewarpscan.shell

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import app.navigation.MultiActionHandler
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.utils.customs.permissionshandling.PermissionsActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** Bottom navigation, permissions, the update check and analytics, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        FirebaseAnalytics.getLoggedEvents().clear()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // idle() runs only the tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * With the default 0 ms only tasks due now run; a larger value advances the looper's clock.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun events() = FirebaseAnalytics.getLoggedEvents().map { it.name }

    @Test
    fun tabsSwitchDestinationsAndTheSelectedItemFollows() {
        activity.navController.navigate(R.id.settingsFragment)
        idle()
        assertEquals(View.VISIBLE, activity.binding.bottomNavGroup.visibility)
        // Navigating through the controller rather than the tab still moves the selected tab.
        assertEquals(R.id.settingsFragment, activity.binding.bottomNavigation.selectedItemId)

        // Setting selectedItemId acts like a tap on that tab and navigates.
        activity.binding.bottomNavigation.selectedItemId = R.id.trendingVideoFragment
        idle()
        assertEquals(R.id.trendingVideoFragment, activity.navController.currentDestination?.id)
        assertEquals(R.id.trendingVideoFragment, activity.binding.bottomNavigation.selectedItemId)
    }

    @Test
    fun eventNamesReachAnalyticsInSnakeCaseOfAtMost40Characters() {
        // "Open Camera" is expected in lower case, with an underscore in place of the space.
        activity.logEvent("Open Camera")
        activity.logEvent("a very long event name that has more than forty characters")
        val names = events()
        assertTrue(names.contains("open_camera"))
        // For the long name the expectation has no separators and keeps only the first 40
        // characters, ending mid-word in "fortych".
        assertTrue(names.contains("averylongeventnamethathasmorethanfortych"))
    }

    @Test
    fun sessionTrackerLogsTheStartCountConnectionAndDay() {
        // Advances the clock 100 ms so the session tracker's posted startup work runs.
        idle(100)
        val names = events()
        // Each test starts from fresh app data, so this is the first open and day 1.
        assertTrue(names.contains("app_open_count_1"))
        // Either connection event is accepted, since the test does not set the network state.
        assertTrue(names.contains("session_start_internet_on") || names.contains("session_start_internet_off"))
        assertTrue(names.contains("day_1"))
    }

    @Test
    fun aDeniedPermissionShowsTheRetryDialog() {
        // Opening home starts PermissionsActivity, and nextStartedActivity takes that intent from
        // the shadow.
        activity.navController.navigate(R.id.homeFragment)
        idle()
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionsActivity::class.java.name, request.component?.className)

        // Built from the captured intent, so it gets the same extras the app sent.
        val permissions = Robolectric.buildActivity(PermissionsActivity::class.java, request).setup().get()
        val asked = permissions.permissions.toTypedArray()
        // Every requested permission is answered as denied, using the request code of the real
        // request.
        permissions.onRequestPermissionsResult(
            shadowOf(permissions).lastRequestedPermission.requestCode, asked,
            IntArray(asked.size) { PackageManager.PERMISSION_DENIED }
        )
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        // Retry asks again.
        val first = shadowOf(permissions).lastRequestedPermission
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val again = shadowOf(permissions).lastRequestedPermission
        // The retry must be a new request object that asks for exactly the same permissions.
        assertTrue(again !== first && again.requestedPermissions.toList() == asked.toList())
    }

    @Test
    fun anUpdateFoundStartsItsFlowAndACancelledUpdateOffersTheRetry() {
        val manager = FakeAppUpdateManager(activity)
        // 2 is the available version code the fake reports, and the update is offered as
        // IMMEDIATE.
        manager.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        // The fake's info task is already complete, so its result can be read directly and handed
        // to the handler.
        MultiActionHandler(6, manager, activity).invoke(manager.appUpdateInfo.result)
        assertTrue(manager.isImmediateFlowVisible)

        // onActivityResult is protected, so it is reached by reflection.
        val onResult = MainActivity::class.java.getDeclaredMethod(
            "onActivityResult", Int::class.java, Int::class.java, android.content.Intent::class.java
        )
        onResult.isAccessible = true
        // A cancelled result must bring up the retry dialog.
        onResult.invoke(activity, 1000, Activity.RESULT_CANCELED, null)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
    }
}
