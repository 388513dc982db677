/*
 * One Function0 class serves five lazily created MainActivity values, chosen by index. Index 0
 * inflates activity_main and binds its views. Index 1 makes a NativeAdLoader, and index 2 finds
 * the nav host's NavController. Index 3 navigates to the home screen, and every other index builds
 * an ApplicationScope. Each invoke builds a new result; nothing is stored here.
 */
package app.main

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import ads.nativead.NativeAdLoader
import databinding.ActivityMainBinding
import app.extensions.findChildViewById
import app.video2.ApplicationScope
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivityLazyInit(private val activity: MainActivity, private val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when(index) {
            0 -> {
                val view = activity.layoutInflater.inflate(R.layout.activity_main, null, false)
                // id of the first required child that is missing
                var missingId = R.id.adContainer
                run {
                    val adContainer = findChildViewById(R.id.adContainer, view) as TextView? ?: return@run
                    missingId = R.id.bannerContainer
                    val bannerContainer = findChildViewById(R.id.bannerContainer, view) as FrameLayout? ?: return@run
                    missingId = R.id.bottomSeparator
                    val separator = findChildViewById(R.id.bottomSeparator, view) ?: return@run
                    missingId = R.id.bottomLayout
                    val bottomLayout = findChildViewById(R.id.bottomLayout, view) as FrameLayout? ?: return@run
                    missingId = R.id.bottomNavGroup
                    val bottomGroup = findChildViewById(R.id.bottomNavGroup, view) as Group? ?: return@run
                    missingId = R.id.bottomNavigation
                    val bottomNavigation = findChildViewById(R.id.bottomNavigation, view) as BottomNavigationView? ?: return@run
                    missingId = R.id.cameraButton
                    val imageView = findChildViewById(R.id.cameraButton, view) as ImageView? ?: return@run
                    missingId = R.id.nav_host_fragment
                    findChildViewById(R.id.nav_host_fragment, view) as FragmentContainerView? ?: return@run
                    // The nav host only has to exist; the binding takes the root and the seven
                    // other views.
                    return ActivityMainBinding(view as ConstraintLayout, adContainer, bannerContainer, separator,
                        bottomLayout, bottomGroup, bottomNavigation, imageView)
                }
                // Reached only through a return@run, that is, when some required child is absent.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> NativeAdLoader(activity)
            2 -> {
                (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController 
            }
            3 -> {
                // A failed navigation is logged and swallowed, and the value is Unit either way.
                try {
                    activity.cameraHelper.navigate(R.id.homeFragment,null,null,null)
                } catch (e: Throwable) {
                    DebugUtils.logDebug(e.localizedMessage)
                }
                Unit
            }
            else -> ApplicationScope(activity.baseContext)
        }
    }
}
