/*
 * Builds the editor's ExoPlayer for the current video, wires it to the player view and play
 * button, and may then open a preview sheet for the selected sound. run waits 30 ms, builds a
 * MediaItem and a progressive media source from a URI for fragment.videoPath, assigns a new player
 * to the fragment, prepares it and attaches PlayerListener. Any exception during that setup is
 * logged and swallowed, so the later steps still run. After another 70 ms, a non-cancelable
 * VideoPreviewFragment is shown when both the activity and a selected sound are present.
 */
package app.preview.video

import android.view.View
import app.anim.AppUtils
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import com.google.common.collect.ImmutableList
import java.io.File
import java.util.Collections
import kotlinx.coroutines.delay
import utils.Analytics

class VideoFragment2(
    private val fragment: VideoEditorFragment
) {

    suspend fun run(): Unit {
        delay(30L)
        try {
            val clippingBuilder = MediaItem.ClippingConfiguration.Builder()
            val subtitles = ImmutableList.of<MediaItem.SubtitleConfiguration>()
            val requestMetadata = MediaItem.RequestMetadata.EMPTY
            val videoFile = File(fragment.videoPath)
            // A null URI gives a MediaItem without a local configuration, so the
            // localConfiguration!! check below throws, the catch logs it and no player is created.
            val videoUri = Analytics.getFileUri(fragment.binding.root.context, videoFile)
            val mediaItem = MediaItem.Builder()
                .setMediaId("")
                .setClippingConfiguration(clippingBuilder.build())
                .setUri(videoUri)
                .setMimeType(if (videoUri != null) "application/mp4" else null)
                .setStreamKeys(Collections.emptyList<StreamKey>())
                .setSubtitleConfigurations(subtitles)
                .setLiveConfiguration(MediaItem.LiveConfiguration.Builder().build())
                .setMediaMetadata(MediaMetadata.EMPTY)
                .setRequestMetadata(requestMetadata)
                .build()
            val localConfiguration = mediaItem.localConfiguration
            val dataSourceFactory = DefaultDataSource.Factory(fragment.binding.root.context)
            // Each extractor is made from a fresh DefaultExtractorsFactory wrapped in
            // BundledExtractorsAdapter.
            val extractorFactory = ProgressiveMediaExtractor.Factory { BundledExtractorsAdapter(DefaultExtractorsFactory()) }
            val drmLock = Any()
            val loadErrorPolicy = DefaultLoadErrorHandlingPolicy()
            localConfiguration!!
            mediaItem.localConfiguration!!
            // The builder above sets no DRM configuration, so items built here take the
            // DRM_UNSUPPORTED branch.
            val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration
            // A DRM session manager is built only when the item has a DRM configuration and the
            // SDK is at least 18. Otherwise DRM_UNSUPPORTED is used.
            val drmSessionManager: DrmSessionManager = if (drmConfiguration != null && Util.SDK_INT >= 18) {
                synchronized(drmLock) {
                    // Inside this branch drmConfiguration is non-null, so the areEqual test is
                    // false and the provider's manager is used.
                    val manager = if (!Util.areEqual(drmConfiguration, null)) DefaultDrmSessionManagerProvider().get(mediaItem) else null
                    manager!!
                }
            } else {
                DrmSessionManager.DRM_UNSUPPORTED
            }
            // The last argument, 1048576, is 1024 × 1024 bytes, passed as the interval between
            // continue-loading checks, and the DRM lambda returns the manager chosen above for
            // every item.
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory, { drmSessionManager }, loadErrorPolicy, 1048576).createMediaSource(mediaItem)
            // The player is assigned to the fragment before the view is bound, since setPlayer
            // reads fragment.player.
            fragment.player = ExoPlayer.Builder(fragment.binding.root.context).build()
            val playerView = fragment.binding.playerView
            playerView.setPlayer(fragment.player)
            playerView.setShowNextButton(false)
            playerView.setShowPreviousButton(false)
            playerView.setShowRewindButton(false)
            playerView.setShowSubtitleButton(false)
            playerView.setShowShuffleButton(false)
            playerView.setShowFastForwardButton(false)
            // Every controller button except play/pause is turned off and the controller shows
            // automatically; the built-in play/pause view is then hidden, leaving the binding's
            // playBtn, wired below, as the play control.
            playerView.setControllerAutoShow(true)
            // The same view is looked up and hidden twice.
            val hiddenView = playerView.findViewById<View>(R.id.exo_play_pause)
            AppUtils.gone(hiddenView)
            val hiddenViewAgain = playerView.findViewById<View>(R.id.exo_play_pause)
            AppUtils.gone(hiddenViewAgain)
            // stop clears any earlier playback before the new source is set, prepare then loads
            // it, and PlayerListener is added afterwards, so it gets only the changes from here
            // on.
            fragment.player?.let { player ->
                player.stop()
                player.setMediaSource(mediaSource)
                fragment.player?.prepare()
                fragment.player?.let { it.addListener(PlayerListener(fragment)) }
            }
            // The single-click listener is EditorLambda kind 1, which resumes playback when the
            // player is not already playing.
            Analytics.setOnSingleClickListener(fragment.binding.playBtn, EditorLambda(fragment, 1))
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
        // This delay runs whether or not the setup above succeeded.
        delay(70L)

        val activity = fragment.activity
        if (activity != null) {
            val sound = fragment.selectedSound
            if (sound != null) {
                val audioFile = sound.file
                val videoFile = File(fragment.videoPath)
                val videoDuration = Analytics.getVideoDuration(fragment.binding.root.context, videoFile)
                val sheet = VideoPreviewFragment()
                // The sheet's videoFile receives the sound's audio file, and videoDuration
                // receives the length of the edited video, read from its file.
                sheet.videoFile = audioFile
                sheet.videoDuration = videoDuration
                // isCancelable false keeps back presses and outside taps from dismissing the
                // sheet.
                sheet.isCancelable = false
                sheet.show(activity.supportFragmentManager, null)
            }
        }
    }
}
