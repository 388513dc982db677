/*
 * Routes one View click to a handler chosen by the integer kind. The target and holder fields
 * carry the objects that handler casts to, such as a fragment plus a dialog, file or root view.
 * Each kind must be paired with matching target and holder types, or the click throws
 * ClassCastException. Several handlers catch Throwable and only log its message through
 * DebugUtils. The screen handlers navigate through Analytics.navigateTo on the fragment's
 * NavController.
 */
package ui.dialogs

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope

import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import com.example.timewarpscan.ui.splash.SplashFragment
import com.inmobi.media.c8_2
import com.inmobi.media.o8_2
import com.ironsource.zd

import java.io.File

import kotlinx.coroutines.launch

import ad.options.AdChoicesOption
import ad.parser.AdChoicesView
import ad.parser.AdClickTarget
import ad.parser.ClickReceiver
import ad.parser.NativeAdBinder
import ad.parser.NativeAdData
import ad.parser.NativeClickTarget
import adflags.AdFlags
import app.anim.AppUtils
import app.imageview.VideoHolder
import app.utils.Analytics
import app.video2.ApplicationScope
import app.video2.DebugUtils
import config.AppGlobals
import splash.SplashNavigationLambda
import app.main.CameraViewModel

/**
 * Kinds 0 to 10 map to named handlers; any other value, negative included, goes to the
 * AdClickTarget handler.
 */
class ClickHandler(
    @JvmField val kind: Int,
    // Generic targets/holders (type depends on case)
    @JvmField val target: Any?,
    @JvmField val holder: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> onRatingDialog()                       // RatingDialogFragment
            1 -> onDeleteVideoDialog()                  // ImageViewerFragment
            2 -> onVideoHolderPlay()                    // VideoHolder
            3 -> onVideoEditorChooseSound()             // VideoEditorFragment
            4 -> onSaveFileImageVideo()                 // SaveFileFragment
            5 -> onSplashScreenContinue()               // SplashFragment
            6 -> onBannerAdView(view)                   // o8_2
            7 -> onCarouselAction(view)                 // zd.b_2
            8 -> onDefaultOptionsAdChoices()            // AdChoicesView
            9 -> onNativeAdClick(view)                  // NativeAdBinder
            10 -> onMaxNative1(view)                    // NativeClickTarget
            else -> onMaxNative(view)                   // AdClickTarget
        }
    }

    // 0) RatingDialogFragment: low ratings open feedback, others open the store page
    private fun onRatingDialog() {
        // Logs the submit event before reading the rating, so it is recorded even if the binding
        // is gone and the next line throws.
        val owner = target as RatingDialogFragment
        Analytics.logEvent(owner, "rate_submit")

        val top = owner.binding!!.ratingBar as RatingBar

        // The rating is truncated: 3.5 becomes 3 and opens feedback, while 4.0 or 4.5 opens the
        // store page.
        if (top.rating.toInt() < 4) {
            Analytics.navigateTo(NavHostFragment.findNavController(owner), R.id.settingsFragment, R.id.feedbackFragment, null, 8)
            owner.dismiss()
        } else {
            // If startActivity throws, for example ActivityNotFoundException when nothing handles
            // the URL, dismiss is skipped and the dialog stays open.
            try {
                val context = owner.context
                // A null context skips the store intent but still dismisses.
                if (context != null) {
                    val browserIntent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "https://play.google.com/store/apps/details?id=${context.packageName}"
                            ),
                        )
                    owner.startActivity(browserIntent)
                }
                owner.dismiss()
            } catch (th: Throwable) {
                DebugUtils.logDebug(th.localizedMessage)
            }
        }
    }

    // 1) ImageViewerFragment
    private fun onDeleteVideoDialog() {
        // The dialog is dismissed whether or not confirmAction throws.
        val owner = target as ImageViewerFragment
        val dialog = holder as AlertDialog
        try {
            owner.confirmAction()
        } catch (th: Throwable) {
            DebugUtils.logDebug(th.localizedMessage)
        }
        dialog.dismiss()
    }

    // 2) VideoHolder: pause playback and show the play button
    private fun onVideoHolderPlay() {
        val videoHolder = target as VideoHolder
        val currentFile = holder as File
        val videoView = videoHolder.videoView

        // In any other state, such as already paused or an invalid file, the click does nothing.
        if (videoView.isPlaying && Analytics.isValidFile(currentFile)) {
            videoView.pause()
            val playBtn = videoHolder.binding.playBtn as ImageView
            AppUtils.visible(playBtn)
        }
    }

    // 3) VideoEditorFragment: apply the selected sound, or open sound selection
    private fun onVideoEditorChooseSound() {
        // With a selected sound and a non-empty videoPath, the click adds audio and stays on this
        // screen. With either missing, it saves the path and navigates to the export success
        // screen.
        val owner = target as VideoEditorFragment

        if (owner.soundViewModel().selectedSound.value != null) {
            val str = owner.videoPath
            if (str.length > 0) {
                try {
                    // Any failure inside this block, casts included, is logged and returns without
                    // navigating.
                    val cameraViewModel = owner.cameraViewModelLazy.value as CameraViewModel

                    val str2 = owner.videoPath
                    val selectedSound = owner.soundViewModel().selectedSound.value as SoundModel

                    val absolutePath: String = selectedSound.file.absolutePath

                    // The position is cut to whole units before conversion, so 1500.7 becomes
                    // 1500.0f.
                    val currentPosition =
                        (owner.soundViewModel().currentPosition.value as Number).toLong().toFloat()
                    // addAudio runs in viewModelScope, so it continues after this click returns
                    // and is cancelled when the view model is cleared.
                    cameraViewModel.viewModelScope.launch {
                        cameraViewModel.addAudio(str2, absolutePath, currentPosition)
                    }
                    // Stops the sound preview and pauses the player by clearing playWhenReady;
                    // both paths return here.
                    owner.soundPlayer().stop()
                    val mediaPlayer = owner.exoPlayer
                    if (mediaPlayer != null) {
                        mediaPlayer.playWhenReady = false
                        return
                    }
                    return
                } catch (th: Throwable) {
                    DebugUtils.logDebug(th.localizedMessage)
                    return
                }
            }
        }
        owner.sp.saveVideoPath(owner.videoPath)
        Analytics.navigateTo(NavHostFragment.findNavController(owner), R.id.videoEditorFragment, R.id.action_videoEditor_to_videoExportSuccess, null, 12)
    }

    // 4) SaveFileFragment
    private fun onSaveFileImageVideo() {
        // onOk runs before dismiss, so if it throws the dialog stays open.
        @Suppress("UNCHECKED_CAST")
        val onOk = target as () -> Unit
        val dialog = holder as AlertDialog
        onOk()
        dialog.dismiss()
    }

    // 5) SplashFragment
    private fun onSplashScreenContinue() {
        val owner = target as SplashFragment
        val root = holder as View
        // Logged even when the activity is gone and nothing else happens.
        Analytics.logEvent(owner, "splash_cont_clk")

        val activity = owner.activity
        if (activity == null) {

            return
        }

        val context = root.context
        // A fresh ApplicationScope is built on each click to read and update the first-run flag.
        val globalState = ApplicationScope(context)
        try {
            // The flag as it was before this click: a first run (not done yet) goes to onboarding.
            val firstRunDone = globalState.isFirstRunDone()
            if (!firstRunDone) {
                // Set before navigating, so it stays set even if a later step throws.
                globalState.setFirstRunDone()
            }
            val args = bundleOf(
                Pair(
                    "isFromSplash",
                    true,
                )
            )
            val nav = NavHostFragment.findNavController(owner)
            val destination = nav.currentDestination
            // Acts only while the splash screen is current, so a click after navigation has
            // happened finds another destination and does nothing.
            if (destination != null && destination.id == R.id.splashFragment) {
                // With AdFlags enabled, the first-run flag is cleared and home opens directly,
                // with no interstitial.
                if (AdFlags.enabled.value == true) {
                    globalState.clearFirstRun()
                    Analytics.navigateTo(nav, R.id.splashFragment, R.id.action_splashFragment_to_homeFragment, null, 12)
                } else if (!firstRunDone) {
                    MainActivity.showInterstitialAd(
                        activity as MainActivity,
                        null,
                        "",
                        false,
                        false,
                        SplashNavigationLambda(nav, args, 0),
                    )
                } else {
                    // For returning users, splashFlowType 0, 1 and 2 pass variants 1, 2 and 3. Any
                    // other value returns without showing an ad or navigating.
                    val type = AppGlobals.splashFlowType
                    if (type == 0) {
                        MainActivity.showInterstitialAd(
                            activity as MainActivity,
                            null,
                            "",
                            false,
                            false,
                            SplashNavigationLambda(nav, args, 1),
                        )
                    } else if (type != 1) {
                        if (type != 2) {
                            return
                        }
                        MainActivity.showInterstitialAd(
                            activity as MainActivity,
                            null,
                            "",
                            false,
                            false,
                            SplashNavigationLambda(nav, args, 3),
                        )
                    } else {
                        MainActivity.showInterstitialAd(
                            activity as MainActivity,
                            null,
                            "",
                            false,
                            false,
                            SplashNavigationLambda(nav, args, 2),
                        )
                    }
                }
            }
        } catch (th: Throwable) {
            // Errors from the flag store, navigation or the ad call are logged instead of
            // crashing.
            DebugUtils.logDebug(th.localizedMessage)
        }
    }

    // 6) o8_2
    private fun onBannerAdView(view: View) {
        // The holder must be the matching type or the cast throws before the call; the clicked
        // view is passed through.
        o8_2.a(target as o8_2, holder as c8_2, view)
    }

    // 7) zd.b_2
    private fun onCarouselAction(view: View) {
        // Same pattern: target and holder are cast and forwarded with the view.
        zd.b(target as zd, holder as zd.b_2, view)
    }

    // 8) AdChoices option click
    private fun onDefaultOptionsAdChoices() {
        val owner = target as AdChoicesView
        val option = holder as AdChoicesOption
        // With no listener, the click is logged and dropped.
        val listener = owner.listenerRef.get()
        if (listener == null) {
            AppGlobals.log(null, "AdChoicesOptionsView: listener is null, can't call on action click.")
        } else {
            listener.onOptionClick(option)
        }
    }

    // 9) NativeAdBinder
    private fun onNativeAdClick(view: View) {
        val owner = target as NativeAdBinder
        val data = holder as NativeAdData
        val context = view.context
        // The click is handled with the clicked view's context together with the ad data.
        owner.clickHandler.handleClick(data, null, 1, context)
    }

    // 10) NativeClickTarget
    private fun onMaxNative1(view: View) {
        // Uses a reference comparison: a click on clickTargetView reports 2, and any other view
        // reports 1.
        val owner = target as NativeClickTarget
        (holder as ClickReceiver).onViewClicked(if (view !== owner.clickTargetView) 1 else 2, view)
    }

    // Other kinds: AdClickTarget
    private fun onMaxNative(view: View) {
        // Same mapping as kind 10, but for AdClickTarget.
        val owner = target as AdClickTarget
        (holder as ClickReceiver).onViewClicked(if (view !== owner.clickTargetView) 1 else 2, view)
    }
}
