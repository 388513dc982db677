/*
 * Hosts the navigation graph and manages what surrounds it: the bottom navigation and banner area,
 * native and interstitial ads, runtime permissions, analytics events and in-app update prompts.
 * onCreate must run first. It sets the content view, bar styles and layout direction, creates the
 * FirebaseAnalytics instance that logEvent needs, registers navigation listeners and starts
 * observing AdFlags.adsDisabled. Banner visibility is settled in checkAdVisibility from network
 * state, AdConfig2.showAds, the ads-disabled flag, the lifetime-purchase preference and the
 * current destination, with hideBottomBars as the usual fallback. The companion's ad flags are
 * process-wide statics, so they outlive any one activity instance.
 */
package com.example.timewarpscan.ui.core

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.dialogs.ExitDialogBottomSheet
import com.google.android.gms.ads.AdView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import adflags.AdFlags
import ads.interstitial.InterstitialAdManager
import ads.SuccessListenerAdapter
import config.AdConfig2
import databinding.ActivityMainBinding
import helpers.Analytics
import ads.nativead.NativeAdLoader
import nav.InterstitialDismissHandler
import app.navigation.MultiActionHandler
import ui.BannerAdLoader
import app.main.CameraViewModel
import app.main.HiltComponentActivity
import app.main.collectLifecycle
import app.main.MainActivityLazyInit
import app.main.NavigationListener
import app.main.initializePackage
import app.main.EPermissionResult
import app.video2.ApplicationScope
import util.CameraXHelper
import utils.ConnectivityObserver
import app.video2.DebugUtils
import app.anim.AppUtils

class MainActivity : HiltComponentActivity() {
    /**
     * Lazy, so the layout inflates on first access; setContentView in onCreate touches it first,
     * and later uses share that view tree.
     */
    val binding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * Valid only after setContentView has added nav_host_fragment; before that, findFragmentById
     * returns null and the cast throws.
     */
    val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }
    val preferences: ApplicationScope by lazy { ApplicationScope(this) }
    /**
     * The adManager property, the nativeAdLoader property and nativeAdLoader() all return this one
     * lazily built loader.
     */
    val adManager: NativeAdLoader by lazy { NativeAdLoader(this) }
    /** The activity's native-ad loader, as the screens name it. */
    val nativeAdLoader: NativeAdLoader get() = adManager
    fun nativeAdLoader(): NativeAdLoader = adManager
    val connectivityObserver: ConnectivityObserver by lazy { ConnectivityObserver(this) }
    val viewModel: CameraViewModel by viewModels()
    /**
     * Null until a banner is attached; loadBannerAd requests one only while this is null.
     */
    var adView: AdView? = null
    lateinit var cameraHelper: CameraXHelper
    lateinit var firebaseAnalytics: FirebaseAnalytics

    companion object {
        /**
         * Companion fields are static, so their values survive activity recreation and are shared
         * by every instance.
         */
        var isAdShown: Boolean = false
        var lastAdTime: Long = 0
        var adLoading = false
        /** Set once the activity has been created. */
        var isInitialized = false
        /** Set when the trending screen has been opened. */
        var isTrendingOpened = false
        @JvmStatic  // asta ii face vizibil si pentru Java
        fun loadBannerAd(activity: MainActivity)
        {
            // A banner is requested only when none is attached, none has been requested, the
            // network is up and ads are enabled; every other case hides the bottom bars. The
            // loader runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            if (activity.adView == null && !AdFlags.bannerRequested)
            {
                if (Analytics.isNetworkAvailable(activity.baseContext) )
                {
                    if (AdConfig2.showAds)
                    {
                        activity.lifecycleScope.launch {
                            BannerAdLoader(activity)
                        }
                    }
                    else
                        activity.hideBottomBars()
                }
                else
                    activity.hideBottomBars()
            }
            else
                activity.hideBottomBars()
        }
        @JvmStatic @JvmOverloads
        fun showInterstitialAd(
            activity: MainActivity,
            navigationDestination: Int? = null,
            msg: String = "",
            isPinCheck: Boolean = true,
            showAd: Boolean = false,
            onDismiss: () -> Unit = {}
        )
        {
            val adManager = AdConfig2.interstitialAdId
            // Needs firebaseAnalytics, so calling this before onCreate has assigned it throws.
            activity.logEvent(msg)
            InterstitialAdManager.showAndLoadInterstitial(activity,adManager, isPinCheck,
                InterstitialDismissHandler(
                    showAd,
                    activity,
                    navigationDestination,
                    onDismiss
                ))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Called before super.onCreate, as the splash-screen library requires.
        installSplashScreen()
        // pentru a lua toata lumea in considerare ga doua versiuni pentru bara sus si bara jos de status
        val styleForAndroidApi14 = SystemBarStyle.dark(Color.TRANSPARENT)
        // Both bars use the dark style. The status bar is transparent so content draws under it,
        // and the navigation bar gets a fixed opaque color.
        val styleForAndroidApi21 = SystemBarStyle.dark(Color.parseColor("#19232B"))

        enableEdgeToEdge(statusBarStyle = styleForAndroidApi14, navigationBarStyle = styleForAndroidApi21)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The stored language code decides the direction and defaults to "en" when none is saved;
        // for example "ur" gives right-to-left and "fr" gives left-to-right.
        if (arrayOf("ar","ur","fa").contains(preferences.sharedPreferences.getString("changeLanguage", "en"))) //Arabic,Urdu and Persian
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        else
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        cameraHelper = navController
        lifecycleScope.launch {
            collectLifecycle(this@MainActivity)
        }
        // Two listeners with different numeric modes are registered, and both are notified on
        // every destination change.
        navController.addOnDestinationChangedListener(NavigationListener(this, 0))
        navController.addOnDestinationChangedListener(NavigationListener(this, 1))
        // Back on the home destination opens the exit sheet.
        ExitDialogBottomSheet.attachTo(this)
        // Runs on GlobalScope, so it is not tied to this activity's lifecycle and keeps running
        // past onDestroy until it finishes.
        GlobalScope.launch { initializePackage(this@MainActivity) }

        Analytics.setOnClick(binding.cameraButton, MainActivityLazyInit(this, 3))

        // Observe changes to the shared flag
        isInitialized = true
        // The observer is bound to this activity: it gets the current value when started and every
        // later change. True hides the bars, while false or null re-evaluates them through
        // checkAdVisibility.
        AdFlags.adsDisabled.observe(this,
            Observer{ adsDisabled ->
                if (adsDisabled == true)
                    hideBottomBars()
                else
                    checkAdVisibility()
            })

    }
    /**
     * Pausing while camera_Fragment is current pops it, so the activity returns to the previous
     * destination. Any navigation error is logged and swallowed so that super.onPause still runs.
     */
    public override fun onPause() {
        try{
            if (navController.currentDestination!=null && navController.currentDestination!!.id == R.id.camera_Fragment )
            {
                navController.popBackStack()
            }
        }
        catch (t:Throwable)
        {
            DebugUtils.logDebug(t.localizedMessage)
        }
        super.onPause()
    }
    /**
     * Checked against baseContext; true only for PERMISSION_GRANTED.
     */
    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(baseContext,permission ) ==
                PackageManager.PERMISSION_GRANTED
    /**
     * Offline, ads turned off, or adsDisabled true or null all hide the bars. With adsDisabled
     * false, a destination in the list below returns without changing anything. Any other
     * destination shows the bars unless a lifetime purchase exists, in which case they are hidden.
     */
    fun checkAdVisibility()
    {
        if (Analytics.isNetworkAvailable(baseContext))
        {
            if (AdConfig2.showAds)
            {
                if (AdFlags.adsDisabled.value == false)
                {
                    val arr = arrayOf(
                        R.id.splashFragment,
                        R.id.onboardingFragment,
                        2131362415,
                        R.id.feedbackFragment,
                        2131361978,
                        2131362435,
                        R.id.videoEditorFragment,
                        R.id.singleVideoPlayerFragment,
                        R.id.premiumFragment
                    )
                    // A null destination gives a null id, which is not in the array, so it takes
                    // the show-or-hide path.
                    val destination =  navController.currentDestination
                    if (destination?.id !in arr)
                    {
                        // A lifetime purchase overrides ads being enabled, so purchasers get the
                        // bars hidden.
                        if (AdFlags.adsDisabled.value == false && !preferences.getHasLifetimePurchase())
                        {
                            AppUtils.showView(binding.bottomLayout)
                            AppUtils.showView(binding.adContainer)
                            return
                        }
                        hideBottomBars()
                    }
                    return
                }
            }
            hideBottomBars()
        }
        else
            hideBottomBars()
    }

    /**
     * Navigates with resId after the interstitial, which is shown only when canOpenAd allows it.
     */
    fun showAdsInActivity(resId: Int, message: String, canOpenAd: Boolean, isGoTopRefreshNext: Boolean) {
        // Forwards to the companion showInterstitialAd with message as the logged event,
        // isPinCheck left true and no onDismiss action.
        showInterstitialAd(this, resId, message, showAd = canOpenAd)
    }

    /**
     * The feed's native-ad slot after a connectivity change: online, with ads on, the loader's ad is
     * shown in it (loaded first when it holds none); otherwise the slot is hidden.
     */
    fun loadAdResult(isConnected: Boolean, nativeAdContainer: NativeAdView) {
        // The slot is hidden when offline, when adsDisabled is true, or when the
        // single-video-player native ad is turned off. A null adsDisabled does not block the ad.
        if (!isConnected || AdFlags.adsDisabled.value == true || !AdConfig2.showNativeSingleVideoPlayer) {
            AppUtils.hideView(nativeAdContainer)
            return
        }
        // This is ads.nativead.AdConfig2, not the imported config.AdConfig2. It is filled from the
        // container's views, the configured layout style, the app id and the CTA color, with the
        // remaining arguments passed as given.
        val config = ads.nativead.AdConfig2(
            nativeAdContainer.adParentWithPlaceHolder, nativeAdContainer.adFrame,
            Analytics.adStyleOf(AdConfig2.nativeSingleVideoPlayerAdLayoutType), AdConfig2.nativeAppId,
            null, null, null, 0.2f, Analytics.parseColorOrNull(AdConfig2.ctaColor)
        )
        // An ad already held by the loader is shown at once. Otherwise a load starts, and its
        // callback shows the ad when shown is true or hides the slot when it is false.
        val loaded = adManager.loadedAd
        if (loaded != null) {
            adManager.showNativeAd(loaded, config, false)
        } else {
            adManager.loadNativeAd(config, false) { shown ->
                if (shown) adManager.showNativeAd(true, config, false) else AppUtils.hideView(nativeAdContainer)
            }
        }
    }

    /** The camera host is shown again: the banner area follows the ad state. */
    fun onMivaZaResumed() {
        checkAdVisibility()
    }

    /** The network became available: the banner area follows the ad state. */
    fun onActive() {
        checkAdVisibility()
    }

    /** The network was lost: the bottom bars are hidden. */
    fun onInactive() {
        hideBottomBars()
    }

    /**
     * Hides only bottomLayout and adContainer; bottomNavGroup is left to updateBottomNav.
     */
    fun hideBottomBars() {
        AppUtils.hideView(binding.bottomLayout)

        AppUtils.hideView(binding.adContainer)
    }
    override fun onResume() {
        super.onResume()
        // Written on every resume, so the view model holds the state from the latest return to the
        // foreground.
        viewModel.resumeState.value = Analytics.getResumeState(this)
    }

    // the bottom navigation and the banner area are shown or hidden per destination
    fun updateBottomNav() {
        // Keyed on MyApplication.currentFragmentId rather than the NavController, so it follows
        // whatever last set that field. Most listed ids hide both the navigation and the banner
        // area. Camera-related and preview ids hide only the navigation and leave the banner area
        // as it was. Only the else branch shows the navigation. That branch and one listed numeric
        // id show the banner area only when ads are not disabled and no lifetime purchase exists;
        // otherwise they leave it unchanged.
        when (MyApplication.currentFragmentId) {
            R.id.splashFragment -> {
                AppUtils.hideView(binding.bottomNavGroup)
                AppUtils.hideView(binding.bottomLayout)
            }
            2131361801 -> {
                AppUtils.hideView(binding.bottomNavGroup)
                AppUtils.hideView(binding.bottomLayout)
            }
            R.id.onboardingFragment -> {
                AppUtils.hideView(binding.bottomNavGroup)
                AppUtils.hideView(binding.bottomLayout)
            }
            2131362415 -> {
                AppUtils.hideView(binding.bottomNavGroup)
                AppUtils.hideView(binding.bottomLayout)
            }
            R.id.feedbackFragment -> {
                AppUtils.hideView(binding.bottomNavGroup)
                AppUtils.hideView(binding.bottomLayout)
            }
            R.id.cameraFragment -> {
                AppUtils.hideView(binding.bottomNavGroup)
            }
            2131362077 -> {
                AppUtils.hideView(binding.bottomNavGroup)
            }
            2131362887 -> {
                AppUtils.hideView(binding.bottomNavGroup)
            }
            R.id.camera_Fragment -> {
                AppUtils.hideView(binding.bottomNavGroup)
                AppUtils.hideView(binding.bottomLayout)
            }
            R.id.singleVideoPlayerFragment -> {
                AppUtils.hideView(binding.bottomNavGroup)
                AppUtils.hideView(binding.bottomLayout)
            }
            2131362371 -> {
                AppUtils.hideView(binding.bottomNavGroup)
                if (AdFlags.adsDisabled.value== false && !preferences.getHasLifetimePurchase())
                    AppUtils.showView(binding.bottomLayout)
            }
            R.id.previewVideoBeforeSave -> {
                AppUtils.hideView(binding.bottomNavGroup)
            }
            R.id.premiumFragment -> {
                AppUtils.hideView(binding.bottomNavGroup)
                AppUtils.hideView(binding.bottomLayout)
            }
            2131361978 -> {
                AppUtils.hideView(binding.bottomNavGroup)
                AppUtils.hideView(binding.bottomLayout)
            }
            2131362435 -> {
                AppUtils.hideView(binding.bottomNavGroup)
                AppUtils.hideView(binding.bottomLayout)
            }
            R.id.videoEditorFragment -> {
                AppUtils.hideView(binding.bottomNavGroup)
                AppUtils.hideView(binding.bottomLayout)
            }
            R.id.homeFragment -> {
                AppUtils.hideView(binding.bottomNavGroup)
                AppUtils.hideView(binding.bottomLayout)
            }
            else -> {
                AppUtils.showView(binding.bottomNavGroup)
                if (AdFlags.adsDisabled.value== false && !preferences.getHasLifetimePurchase())
                    AppUtils.showView(binding.bottomLayout)
            }
        }
    }

    /**
     * Spaces become underscores. If the result is over 40 characters the underscores are removed,
     * and the text is cut to 40 if still too long; then it is lowercased. For example "Open
     * Camera" gives "open_camera", and a 45-character phrase with 5 spaces drops to exactly 40
     * once the underscores go. The same string serves as the event name and as the bundle's key
     * and value.
     */
    fun logEvent(event: String) {
        val bundle = Bundle()
        var str = event.replace(" ", "_")
        if (str.length > 40)
        {
            str = str.replace("_", "")
            if (str.length > 40)
                str = str.substring(0, Math.min(str.length, 40))
        }
        val parameterValue = str.lowercase(Locale.ROOT)
        bundle.putString(parameterValue, parameterValue)
        firebaseAnalytics.logEvent(parameterValue, bundle)
    }
    /**
     * Each call creates a new update manager. On success the update info goes to a
     * MultiActionHandler built with that manager and this activity.
     */
    fun checkForAppUpdate() {

        // Creates instance of the manager.
        var appUpdateManagerr = AppUpdateManagerFactory.create(this)
        // Returns a task that resolves to the update info.
        val appUpdateInfoTask = appUpdateManagerr!!.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(SuccessListenerAdapter(2, MultiActionHandler(6, appUpdateManagerr, this@MainActivity)))
    }



    // App Update
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK for request 1000 opens a dialog that cannot be
        // cancelled; its positive button checks for an update again and its negative button just
        // dismisses it.
        if (requestCode == 1000)
            if (resultCode != Activity.RESULT_OK)
                 AlertDialog.Builder(this)
                    .setTitle(getString(R.string.title))
                    .setIcon(R.drawable.outline_info_24)
                    .setMessage(getString(R.string.message))
                    .setCancelable(false)
                    .setPositiveButton(R.string.positive_button) { _, _ ->
                        // Start update
                        checkForAppUpdate()
                    }
                    .setNegativeButton(R.string.negative_button) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()

    }

    // Permission Handling based on Api SDK
    fun requestPermissions(currentDestination: NavDestination)
    {
        // Picks the permission set by API level: 33 and up asks for camera and media images, video
        // and audio; 30 to 32 asks for camera and read storage; older levels ask for camera plus
        // write and read storage. The request is made only while the activity is neither destroyed
        // nor finishing and not every required permission is held.
        when {
            SDK_INT >= Build.VERSION_CODES.TIRAMISU -> // atunci cand avem acces dinamic la permisiuni media
            {
                try {
                    // The request fires unless camera, images and video are all granted together
                    // with audio or skipOptionalPermissions. So with that flag set, a missing
                    // audio grant alone does not trigger the dialog, yet audio is still in the
                    // requested array when the dialog does appear.
                    if (!isDestroyed && !isFinishing && !(hasPermission((
                                    Manifest.permission.CAMERA)) && hasPermission((
                                    Manifest.permission.READ_MEDIA_IMAGES)) && hasPermission((
                                    Manifest.permission.READ_MEDIA_VIDEO)) && (hasPermission((
                                    Manifest.permission.READ_MEDIA_AUDIO)) || InterstitialAdManager.skipOptionalPermissions)) &&
                        !isDestroyed && !isFinishing
                    ) {
                        // Marks that a permission dialog was raised; nothing in this method clears
                        // it again.
                        MyApplication.permissionDialogShown = true
                        Analytics.requestPermissions(
                            this, arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO

                            ), getString(R.string.permissionTextDialog),
                            Analytics.permissionOptions(
                                this
                            ), EPermissionResult(0, currentDestination, this))
                    }
                }
                catch (t: Throwable)
                {
                    // Errors are logged and swallowed, so a failed request leaves the activity
                    // running without asking.
                    DebugUtils.logDebug(t.localizedMessage)
                }

            }
            SDK_INT >= Build.VERSION_CODES.R -> // >=api 30
            {
                try {
                    if (!isDestroyed && !isFinishing && !(hasPermission((
                                    Manifest.permission.CAMERA)) && (hasPermission((
                                    Manifest.permission.READ_EXTERNAL_STORAGE)) || InterstitialAdManager.skipOptionalPermissions))
                    ) {
                        MyApplication.permissionDialogShown =
                            true
                        // The options get enabled set to true in this branch and the older one,
                        // while the API 33 branch passes them as returned.
                        Analytics.requestPermissions(
                            this, arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), getString(R.string.permissionTextDialog),
                            Analytics.permissionOptions(
                                this
                            ).also { it.enabled = true },
                            EPermissionResult(1, currentDestination,this)
                        )
                    }
                }
                catch (t: Throwable) {
                    DebugUtils.logDebug(t.localizedMessage)
                }
            }
            else -> {
                try {
                    // Needs camera and write storage, plus read storage unless
                    // skipOptionalPermissions is set, before the dialog is skipped.
                    if (!isDestroyed && !isFinishing && !(hasPermission((
                                    Manifest.permission.CAMERA)) && hasPermission((
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) && (hasPermission((
                                    Manifest.permission.READ_EXTERNAL_STORAGE)) || InterstitialAdManager.skipOptionalPermissions))
                    ) {
                        MyApplication.permissionDialogShown = true
                        Analytics.requestPermissions(
                            this, arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ), getString(R.string.permissionTextDialog),
                            Analytics.permissionOptions(
                                this
                            ).also { it.enabled = true },
                            EPermissionResult(2, currentDestination,this)
                        )
                    }
                }
                catch (t: Throwable) {
                    DebugUtils.logDebug(t.localizedMessage)
                }
            }
        }

    }


}
