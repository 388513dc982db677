package app.preview.video

import android.view.View
import app.anim.AppUtils
import app.video2.DebugUtils
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import E1.h_2
import G4.I_2
import G4.J_2
import G4.K_2
import G4.L_2
import G4.M_2
import G4.P_2
import G4.Q_2
import G4.n_2
import H5.r_2
import H5.v_2
import J5.E_2
import M4.i_2
import M4.u_2
import N4.j_2
import N9.b_2
import O0.C_2
import O0.F_2
import java.io.File
import java.util.Collections
import k5.S_2
import kotlinx.coroutines.delay
import utils.Analytics
import w6.B0_2

class VideoFragment2(
    private val fragment: VideoEditorFragment
) {

    /**
     * Builds the player after 30 ms and logs any failure. It then waits 70 ms and shows the sound
     * sheet whether or not the player setup succeeded.
     */
    suspend fun run(): Unit {
        delay(30L)
        try {
            val clippingBuilder = C_2()
            val drmBuilder = F_2(1)
            val subtitles = B0_2.g
            val requestMetadata = M_2.d
            val videoFile = File(fragment.videoPath)
            val videoUri = Analytics.getFileUri(fragment.binding.root.context, videoFile)
            b_2.r(drmBuilder.b == null || drmBuilder.a != null)
            val localConfiguration = if (videoUri != null) {
                L_2(
                    videoUri,
                    "application/mp4",
                    if (drmBuilder.a != null) J_2(drmBuilder) else null,
                    null,
                    Collections.emptyList(),
                    null,
                    subtitles,
                    null
                )
            } else {
                null
            }
            val mediaItem = P_2(
                "",
                I_2(clippingBuilder),
                localConfiguration,
                K_2(
                    -9223372036854775807L,
                    -9223372036854775807L,
                    -9223372036854775807L,
                    -3.4028235E38f,
                    -3.4028235E38f
                ),
                Q_2.K,
                requestMetadata
            )
            val dataSourceFactory = r_2(fragment.binding.root.context, 0)
            val extractorFactory = h_2(j_2(), 23)
            val drmLock = Any()
            val loadErrorPolicy = v_2()
            // A null videoUri makes localConfiguration null, so this throws. The catch below logs
            // it, and no player or play-button listener is set.
            localConfiguration!!
            mediaItem.c!!
            val drmConfiguration = mediaItem.c.d
            // A DRM session manager is built only when the item has a DRM configuration and E_2.a
            // >= 18. Otherwise u_2.a is used.
            val drmSessionManager: u_2 = if (drmConfiguration != null && E_2.a >= 18) {
                synchronized(drmLock) {
                    val manager = if (!E_2.a(drmConfiguration, null)) i_2.a(drmConfiguration) else null
                    // When E_2.a(drmConfiguration, null) is true, manager is null and this throws,
                    // which is caught below.
                    manager!!
                }
            } else {
                u_2.a
            }
            val mediaSource = S_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorPolicy, 1048576)
            // This replaces whatever player the fragment held before.
            fragment.player = n_2(fragment.binding.root.context).a()
            val playerView = fragment.binding.playerView
            playerView.setPlayer(fragment.player)
            playerView.setShowNextButton(false)
            playerView.setShowPreviousButton(false)
            playerView.setShowRewindButton(false)
            playerView.setShowSubtitleButton(false)
            playerView.setShowShuffleButton(false)
            playerView.setShowFastForwardButton(false)
            playerView.setControllerAutoShow(true)
            // The same view is looked up and hidden twice.
            val hiddenView = playerView.findViewById<View>(2131362281)
            AppUtils.gone(hiddenView)
            val hiddenViewAgain = playerView.findViewById<View>(2131362281)
            AppUtils.gone(hiddenViewAgain)
            // These steps run only if fragment.player is non-null at this point.
            fragment.player?.let { player ->
                player.a()
                player.r(mediaSource)
                fragment.player?.b()
                fragment.player?.let { it.l.b(PlayerListener(fragment)) }
            }
            // The play button uses EditorLambda kind 1, which only resumes playback.
            Analytics.setOnSingleClickListener(fragment.binding.playBtn, EditorLambda(fragment, 1))
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
        delay(70L)

        val activity = fragment.activity
        // The sheet is shown only while the fragment has an activity and a sound is already
        // selected.
        if (activity != null) {
            val sound = fragment.selectedSound
            if (sound != null) {
                val audioFile = sound.file
                val videoFile = File(fragment.videoPath)
                val videoDuration = Analytics.getVideoDuration(fragment.binding.root.context, videoFile)
                val sheet = VideoPreviewFragment()
                sheet.videoFile = audioFile
                sheet.videoDuration = videoDuration
                // The sheet cannot be dismissed by back or outside touch.
                sheet.isCancelable = false
                sheet.show(activity.supportFragmentManager, null)
            }
        }
    }
}
