package app.preview.video

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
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
     * kind 0 returns the inflated binding. Kinds 1 and others return Unit after handleAction.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val view = fragment.layoutInflater.inflate(2131558508, null, false)
                // id always holds the ID of the lookup in progress, so the exception below names
                // the first missing child. Each assignment must stay just before its lookup.
                var id = 2131361977
                run lookup@{
                    // A null lookup leaves the block early. That skips the binding constructor and
                    // falls through to the throw.
                    val addSound = Analytics.findChildViewById(2131361977, view) as TextView? ?: return@lookup
                    id = 2131362060
                    val audioCard = Analytics.findChildViewById(2131362060, view) as LinearLayout? ?: return@lookup
                    id = 2131362061
                    // These children are required to exist but are not passed to
                    // VideoEditorBinding.
                    Analytics.findChildViewById(2131362061, view) as ImageView? ?: return@lookup
                    id = 2131362161
                    Analytics.findChildViewById(2131362161, view) as ConstraintLayout? ?: return@lookup
                    id = 2131362173
                    val soundActionBtn = Analytics.findChildViewById(2131362173, view) as ImageView? ?: return@lookup
                    id = 2131362292
                    val playerView = Analytics.findChildViewById(2131362292, view) as StyledPlayerView? ?: return@lookup
                    id = 2131362365
                    Analytics.findChildViewById(2131362365, view) as ImageView? ?: return@lookup
                    id = 2131362391
                    val imageView = Analytics.findChildViewById(2131362391, view) as ImageView? ?: return@lookup
                    id = 2131362428
                    val linearLayout3 = Analytics.findChildViewById(2131362428, view) as LinearLayout? ?: return@lookup
                    id = 2131362432
                    Analytics.findChildViewById(2131362432, view) as ImageView? ?: return@lookup
                    id = 2131362770
                    Analytics.findChildViewById(2131362770, view) as LinearLayout? ?: return@lookup
                    id = 2131362790
                    val playBtn = Analytics.findChildViewById(2131362790, view) as ImageView? ?: return@lookup
                    id = 2131362834
                    val textView = Analytics.findChildViewById(2131362834, view) as TextView? ?: return@lookup
                    id = 2131362856
                    Analytics.findChildViewById(2131362856, view) as TextView? ?: return@lookup
                    id = 2131362857
                    val constraintLayout = Analytics.findChildViewById(2131362857, view) as ConstraintLayout? ?: return@lookup
                    id = 2131362912
                    val soundTitle = Analytics.findChildViewById(2131362912, view) as TextView? ?: return@lookup
                    id = 2131363074
                    val videoThumbnail = Analytics.findChildViewById(2131363074, view) as ImageView? ?: return@lookup
                    // The root is cast to ConstraintLayout, so a layout with another root type
                    // throws ClassCastException here.
                    return VideoEditorBinding(
                        view as ConstraintLayout,
                        addSound, audioCard, soundActionBtn, playerView, imageView,
                        linearLayout3, playBtn, textView, constraintLayout, soundTitle,
                        videoThumbnail
                    )
                }
                // Reached only when some required child is missing.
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
                // The comparison with false also skips a null player, because null == false is
                // false.
                if (fragment.player?.isPlaying == false) {
                    fragment.player?.setPlayWhenReady(true)
                }
                return Unit
            }
            else -> {
                val navController = NavHostFragment.findNavController(fragment)
                // Navigation passes the current videoPath and fromEdit = true as arguments.
                Analytics.navigateSafe(
                    navController,
                    2131363072,
                    2131361949,
                    bundleOf("videoPath" to fragment.videoPath, "fromEdit" to true)
                )
                return Unit
            }
        }
    }

}
