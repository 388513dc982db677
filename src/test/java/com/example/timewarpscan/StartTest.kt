/*
 * A Robolectric cold-start test. It checks that the application class is used, that the activity
 * lands on the splash destination, and that the launch counter is written once.
 */
package com.example.timewarpscan

import android.os.Looper
import app.video2.ApplicationScope
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsSplashAndCountsTheStart() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is MyApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the tasks queued during setup so that their effects are in place before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.splashFragment, activity.navController.currentDestination?.id)
        assertEquals(R.id.splashFragment, MyApplication.currentDestinationId)
        val prefs = application.getSharedPreferences(ApplicationScope.PREFS_NAME, 0)
        // Exactly 1, because a fresh test app has no stored count and one start adds one.
        assertEquals(1, prefs.getInt("app_count", 0))
    }
}
