/*
 * Acts as a no-argument function for the video editor fragment, with the kind given at
 * construction fixing its behaviour. Kind 0 inflates the editor layout and builds a
 * VideoEditorBinding from its child views. Kind 1 resumes paused playback, and any other kind
 * opens the sound screen with the current video path. invoke returns the binding for kind 0 and
 * Unit for every other kind, so a kind 0 caller has to cast the Any result.
 */
package app.preview.video

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import com.google.android.exoplayer2.ui.StyledPlayerView
import viewbindings.VideoEditorBinding
import utils.Analytics

/**
 * kind 0 inflates the editor binding, kind 1 resumes playback,
 * any other kind navigates on with the current video path.
 */
class EditorLambda(
    private val fragment: VideoEditorFragment,
    private val kind: Int
) : () -> Any {

    /**
     * Only kind 0 is handled inline here; every other kind goes to handleAction, which branches on
     * kind a second time.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Inflated with no parent and attachToRoot false, so the root is a detached view
                // that becomes the binding's root.
                val view = fragment.layoutInflater.inflate(R.layout.fragment_video_editor, null, false)
                // id always names the view about to be looked up, so when a lookup fails the label
                // jump leaves id on the missing view; a missing audioIcon, for example, leaves id
                // at R.id.audioIcon and the exception below names it.
                var id = R.id.addSound
                // run is inline, so the return at the end of the block leaves invoke itself with
                // the binding; only a failed lookup falls out of the block to the throw.
                run lookup@{
                    val addSound = Analytics.findChildViewById(R.id.addSound, view) as TextView? ?: return@lookup
                    id = R.id.audioCard
                    val audioCard = Analytics.findChildViewById(R.id.audioCard, view) as LinearLayout? ?: return@lookup
                    id = R.id.audioIcon
                    // This view and some others are checked for presence but not passed to the
                    // binding, so the layout still has to contain them.
                    Analytics.findChildViewById(R.id.audioIcon, view) as ImageView? ?: return@lookup
                    id = R.id.constraintLayout2
                    Analytics.findChildViewById(R.id.constraintLayout2, view) as ConstraintLayout? ?: return@lookup
                    id = R.id.crossButton
                    val soundActionBtn = Analytics.findChildViewById(R.id.crossButton, view) as ImageView? ?: return@lookup
                    id = R.id.exo_player_view
                    val playerView = Analytics.findChildViewById(R.id.exo_player_view, view) as StyledPlayerView? ?: return@lookup
                    id = R.id.imageView2
                    Analytics.findChildViewById(R.id.imageView2, view) as ImageView? ?: return@lookup
                    id = R.id.ivBack
                    val imageView = Analytics.findChildViewById(R.id.ivBack, view) as ImageView? ?: return@lookup
                    id = R.id.linearLayout3
                    val linearLayout3 = Analytics.findChildViewById(R.id.linearLayout3, view) as LinearLayout? ?: return@lookup
                    id = R.id.logoIcon
                    Analytics.findChildViewById(R.id.logoIcon, view) as ImageView? ?: return@lookup
                    id = R.id.parentLayout
                    Analytics.findChildViewById(R.id.parentLayout, view) as LinearLayout? ?: return@lookup
                    id = R.id.playBtn
                    val playBtn = Analytics.findChildViewById(R.id.playBtn, view) as ImageView? ?: return@lookup
                    id = R.id.retakeText
                    val textView = Analytics.findChildViewById(R.id.retakeText, view) as TextView? ?: return@lookup
                    id = R.id.saveBtnLabel
                    Analytics.findChildViewById(R.id.saveBtnLabel, view) as TextView? ?: return@lookup
                    id = R.id.saveBtnParentLayout
                    val constraintLayout = Analytics.findChildViewById(R.id.saveBtnParentLayout, view) as ConstraintLayout? ?: return@lookup
                    id = R.id.soundTitle
                    val soundTitle = Analytics.findChildViewById(R.id.soundTitle, view) as TextView? ?: return@lookup
                    id = R.id.videoThumbnail
                    val videoThumbnail = Analytics.findChildViewById(R.id.videoThumbnail, view) as ImageView? ?: return@lookup
                    // The root is cast to ConstraintLayout, so the layout's top element must be
                    // one, or a ClassCastException is thrown instead of the NullPointerException
                    // below.
                    return VideoEditorBinding(
                        view as ConstraintLayout,
                        addSound, audioCard, soundActionBtn, playerView, imageView,
                        linearLayout3, playBtn, textView, constraintLayout, soundTitle,
                        videoThumbnail
                    )
                }
                // getResourceName gives the full package:id/entry form of the missing view's ID
                // for the message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                handleAction()
                return Unit
            }
            else -> {
                handleAction()
                return Unit
            }
        }
    }

    private fun handleAction(): Unit {
        when (kind) {
            1 -> {
                // With no player the ?. call yields null, which is not equal to false, so nothing
                // happens; a player that is already playing is also left alone.
                if (fragment.player?.isPlaying == false) {
                    fragment.player?.setPlayWhenReady(true)
                }
                return Unit
            }
            else -> {
                // Navigation goes through Analytics.navigateSafe with the editor destination and
                // the action to the sound screen, and the bundle carries videoPath with fromEdit
                // set to true.
                val navController = NavHostFragment.findNavController(fragment)
                Analytics.navigateSafe(
                    navController,
                    R.id.videoEditorFragment,
                    R.id.action_videoEditor_to_sound,
                    bundleOf("videoPath" to fragment.videoPath, "fromEdit" to true)
                )
                return Unit
            }
        }
    }

}
