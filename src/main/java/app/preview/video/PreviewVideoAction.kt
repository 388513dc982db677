/*
 * Packs the screen's closures into one class chosen by actionId. Id 0 inflates
 * activity_video_preview, checks each required child in a fixed order and returns a
 * PreviewVideoBinding, throwing if any child is absent. Every other id goes through invokeAction
 * and returns Unit. Id 1 logs an event and calls saveVideo, 2 saves the video or starts the song
 * audio download, and 3 opens the discard dialog. Id 4 moves to the add-audio screen with the
 * video path, and any other id resumes a paused player. State is read from the fragment (activity)
 * on each call rather than kept here.
 */
package app.preview.video

import android.content.ContextWrapper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import com.google.android.exoplayer2.ui.StyledPlayerView
import bindings.PreviewVideoBinding as ActivityVideoPreviewBinding
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.google.android.exoplayer2.BasePlayer
import app.anim.AppUtils
import app.main.DownloadAudioCoroutine
import java.io.File

// Action 0 inflates the screen's view binding; the other ids run a click action.
internal class PreviewVideoAction(private val activity: PreviewVideoBeforeSave, private val actionId: Int) : () -> Any {
    /**
     * The result is typed Any so one class can serve both as the binding factory (id 0) and as
     * click handlers whose result is Unit.
     */
    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                // Inflated with no parent and not attached, so the returned view is the layout's
                // own root.
                val view = activity.layoutInflater.inflate(R.layout.activity_video_preview, null, false)
                // id always names the view looked up last, so when a lookup returns null the
                // exception can say which one. For example, if fbContainer is missing, id is
                // R.id.fbContainer and the message ends with its resource name.
                var id = R.id.adInfoTv
                val adInfoTv = AppUtils.findChildView(R.id.adInfoTv, view) as TextView?
                if (adInfoTv != null) {
                    id = R.id.constraintLayout
                    // Several children, like this one, are only checked for presence and are not
                    // passed to the binding.
                    if (AppUtils.findChildView(R.id.constraintLayout, view) as ConstraintLayout? != null) {
                        id = R.id.exoPlayerVideoThumb
                        val exoPlayerVideoThumb = AppUtils.findChildView(R.id.exoPlayerVideoThumb, view) as StyledPlayerView?
                        if (exoPlayerVideoThumb != null) {
                            id = R.id.imagePreviewCount
                            if (AppUtils.findChildView(R.id.imagePreviewCount, view) as TextView? != null) {
                                id = R.id.imageView2
                                if (AppUtils.findChildView(R.id.imageView2, view) as ImageView? != null) {
                                    id = R.id.imageView3
                                    if (AppUtils.findChildView(R.id.imageView3, view) as ImageView? != null) {
                                        id = R.id.fbAdIcon
                                        val fbAdIcon = AppUtils.findChildView(R.id.fbAdIcon, view) as ImageView?
                                        if (fbAdIcon != null) {
                                            id = R.id.fbContainer
                                            val fbContainer = AppUtils.findChildView(R.id.fbContainer, view) as LinearLayout?
                                            if (fbContainer != null) {
                                                id = R.id.logoIcon
                                                if (AppUtils.findChildView(R.id.logoIcon, view) as ImageView? != null) {
                                                    // The root is cast without a check, so a layout
                                                    // whose top element is not a ConstraintLayout throws
                                                    // ClassCastException instead of the missing-view
                                                    // error.
                                                    val rootView = view as ConstraintLayout
                                                    id = R.id.native_ad_view
                                                    val nativeAdView = AppUtils.findChildView(R.id.native_ad_view, view) as NativeAdView?
                                                    if (nativeAdView != null) {
                                                        id = R.id.parentLayout
                                                        if (AppUtils.findChildView(R.id.parentLayout, view) as LinearLayout? != null) {
                                                            id = R.id.playBtn
                                                            val playBtn = AppUtils.findChildView(R.id.playBtn, view) as ImageView?
                                                            if (playBtn != null) {
                                                                id = R.id.reBtnLabel
                                                                if (AppUtils.findChildView(R.id.reBtnLabel, view) as TextView? != null) {
                                                                    id = R.id.reBtnParentLayout
                                                                    if (AppUtils.findChildView(R.id.reBtnParentLayout, view) as ConstraintLayout? != null) {
                                                                        id = R.id.saveBtnTxt
                                                                        val saveBtnTxt = AppUtils.findChildView(R.id.saveBtnTxt, view) as TextView?
                                                                        if (saveBtnTxt != null) {
                                                                            id = R.id.saveBtnLabel
                                                                            if (AppUtils.findChildView(R.id.saveBtnLabel, view) as TextView? != null) {
                                                                                id = R.id.saveBtnTxtContainer
                                                                                val saveBtnTxtContainer = AppUtils.findChildView(R.id.saveBtnTxtContainer, view) as ConstraintLayout?
                                                                                if (saveBtnTxtContainer != null) {
                                                                                    id = R.id.topContainer
                                                                                    if (AppUtils.findChildView(R.id.topContainer, view) as ConstraintLayout? != null) {
                                                                                        id = R.id.videoThumbnail
                                                                                        val videoThumbnail = AppUtils.findChildView(R.id.videoThumbnail, view) as ImageView?
                                                                                        if (videoThumbnail != null) {
                                                                                            // Only ten of the checked views reach the binding,
                                                                                            // in the order its constructor takes them.
                                                                                            return ActivityVideoPreviewBinding(
                                                                                                rootView, adInfoTv, exoPlayerVideoThumb, fbAdIcon,
                                                                                                fbContainer, nativeAdView, playBtn, saveBtnTxt,
                                                                                                saveBtnTxtContainer, videoThumbnail
                                                                                            )
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one lookup above returned null; getResourceName turns the
                // remembered id into its full resource name for the message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Ids 1 to 4 and the default all take the same path; invokeAction branches on actionId
            // again to pick the behaviour.
            1 -> {
                invokeAction()
                return Unit
            }
            2 -> {
                invokeAction()
                return Unit
            }
            3 -> {
                invokeAction()
                return Unit
            }
            4 -> {
                invokeAction()
                return Unit
            }
            else -> {
                invokeAction()
                return Unit
            }
        }
    }

    private fun invokeAction() {
        when (actionId) {
            1 -> {
                // Logged as retake_video, then saveVideo runs on the fragment.
                AppUtils.logEvent(activity, "retake_video")
                activity.saveVideo()
            }
            2 -> {
                // With no selected song the video is kept as recorded. Its path is saved in sp, it
                // is copied to the gallery, and the app moves to the hello screen, logging
                // save_video after the navigation call.
                if (activity.nativeAdViewModel.selectedSong == null) {
                    activity.sp.saveVideoPath(activity.videoPath)
                    val context = activity.context
                    // context is null when the fragment is not attached; then the gallery copy is
                    // skipped but navigation is still attempted.
                    if (context != null) {
                        val file = File(activity.videoPath)
                        AppUtils.saveToGallery(context as ContextWrapper, file)
                    }
                    // Navigation goes from previewVideoBeforeSave through action_to_helloFragment
                    // with no arguments.
                    AppUtils.navigate(NavHostFragment.findNavController(activity), R.id.previewVideoBeforeSave, R.id.action_to_helloFragment, null, 12)
                    AppUtils.logEvent(activity, "save_video")
                } else {
                    val cameraViewModel = activity.cameraViewModel
                    val videoPath = activity.videoPath
                    val song = activity.nativeAdViewModel.selectedSong!!
                    val audioFile = song.audio_file
                    val cacheDir = activity.binding.rootView.context.cacheDir
                    // With a song selected nothing is saved or navigated here.
                    // DownloadAudioCoroutine gets the song's audio_file, the cache folder and
                    // videoPath and runs in cameraViewModel's viewModelScope, so it is cancelled
                    // only when that view model is cleared, not when this screen goes.
                    cameraViewModel.viewModelScope.launch(
                        block = DownloadAudioCoroutine(cameraViewModel, audioFile, cacheDir, videoPath, null)
                    )
                }
            }
            3 -> {
                val context = activity.context
                // The dialog is shown only while the fragment has a context; otherwise the tap
                // does nothing.
                if (context != null) {
                    activity.showDiscardDialog(context)
                }
            }
            4 -> {
                AppUtils.logEvent(activity, "add_sound_clk")
                val navController = NavHostFragment.findNavController(activity)
                // The video path travels to the add-audio screen under the key videoPath.
                val args = arrayOf(Pair<String, Any?>("videoPath", activity.videoPath))
                AppUtils.navigate(navController, R.id.previewVideoBeforeSave, R.id.action_to_addAudioFragment, bundleOf(*args), 8)
            }
            else -> {
                // Id 5, which AttachPlayerViewBlock sets on the play button, lands here along with
                // any other id not listed.
                val player = activity.player
                // A tap resumes playback only when a player exists and is not playing;
                // otherwise it does nothing.
                if (player != null && !(player as BasePlayer).isPlaying) {
                    val currentPlayer = activity.player
                    if (currentPlayer != null) {
                        (currentPlayer as BasePlayer).setPlayWhenReady(true)
                    }
                }
            }
        }
    }
}
