package app.preview.video

import android.net.Uri
import androidx.core.content.FileProvider
import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.Collections
import kotlin.jvm.internal.Ref
import w6.B0_2

internal class PrepareMediaSourceBlock(
    private val activity: PreviewVideoBeforeSave,
    private val cacheRef: Ref.ObjectRef<Any?>,
    private val uriRef: Ref.ObjectRef<Any?>,
    private val sourceRef: Ref.ObjectRef<Any?>,
    private val audioRef: Ref.ObjectRef<Any?>,
    private val playerRef: Ref.ObjectRef<Any?>
) {
    /**
     * Builds the media item and sources from videoPath; with a selected song it also builds a
     * cached audio source, and it always ends by creating a player.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // With a selected song, sources are read through the download cache.
        if (activity.nativeAdViewModel.selectedSong != null) {
            val cacheDir = activity.binding.rootView.context.cacheDir
            val evictor = I5.t_2()
            val applicationContext = activity.binding.rootView.context.applicationContext
            val databaseProvider = K4.b_2(applicationContext, "exoplayer_internal.db", null, 1)
            val cache = I5.w_2(cacheDir, evictor, databaseProvider)
            // Kept on the activity so ReleaseDownloadCacheBlock can release this same cache.
            activity.downloadCache = cache
            val sinkFactory = I5.d_2()
            sinkFactory.a = cache
            val context = activity.binding.rootView.context
            val httpFactory = H5.t_2()
            val upstreamFactory = H5.r_2(context, httpFactory, 0)
            val readFactory = H5.v_2()
            val cacheFactory = I5.f_2()
            // The later assignment to b replaces this one.
            cacheFactory.b = H5.v_2()
            val downloadCache = activity.downloadCache
            cacheFactory.a = downloadCache
            cacheFactory.c = sinkFactory
            cacheFactory.d = false
            cacheFactory.b = readFactory
            cacheFactory.e = upstreamFactory
            cacheFactory.f = 2
            // Read back below only when a song is selected; if it is still null there, H5.t_2() is
            // used instead.
            cacheRef.element = cacheFactory
        }
        val context2 = activity.binding.rootView.context
        val videoPath = activity.videoPath
        // The file must lie under a path exposed by this FileProvider authority, or getUriForFile
        // throws IllegalArgumentException.
        val uriForFile = FileProvider.getUriForFile(context2, "com.app.resort.time.warp.scan.face.scanner.offline", File(videoPath))
        uriRef.element = uriForFile
        val clippingBuilder = O0.C_2()
        val drmBuilder = O0.F_2(1)
        val streamKeys = Collections.emptyList<Nothing>()
        val emptyList = B0_2.g
        val requestMetadata = G4.M_2.d
        val uri = uriRef.element as Uri?
        N9.b_2.r(drmBuilder.b == null || drmBuilder.a != null)
        // Without a URI the item gets no local configuration.
        val localConfiguration = if (uri != null) {
            val drmConfiguration = if (drmBuilder.a != null) G4.J_2(drmBuilder) else null
            G4.L_2(uri, "application/mp4", drmConfiguration, null, streamKeys, null, emptyList, null)
        } else {
            null
        }
        val clipping = G4.I_2(clippingBuilder)
        val liveConfiguration = G4.K_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f)
        val mediaMetadata = G4.Q_2.K
        val source = G4.P_2("", clipping, localConfiguration, liveConfiguration, mediaMetadata, requestMetadata)
        sourceRef.element = source
        if (activity.nativeAdViewModel.selectedSong != null) {
            val audioCacheFactory = cacheRef.element as I5.f_2?
            val audioDataFactory: H5.k_2 = audioCacheFactory ?: H5.t_2()
            val audioExtractors = N4.j_2()
            val audioExtractorFactory = E1.h_2(audioExtractors, 23)
            val audioLock = Any()
            val audioErrorPolicy = H5.v_2()
            val song = activity.nativeAdViewModel.selectedSong
            val audioItem = G4.P_2.a(Uri.parse(song?.audio_file))
            val audioDrm = audioItem.c.d
            // A DRM manager is built only when the item has DRM data and J5.E_2.a is at least 18;
            // otherwise the shared M4.u_2.a is used, and manager!! throws if J5.E_2.a(audioDrm,
            // null) is true.
            val audioDrmManager: M4.u_2 = if (audioDrm != null && J5.E_2.a >= 18) {
                synchronized(audioLock) {
                    val manager: M4.h_2? = if (!J5.E_2.a(audioDrm, null)) M4.i_2.a(audioDrm) else null
                    manager!!
                }
            } else {
                M4.u_2.a
            }
            val audioSource = k5.S_2(audioItem, audioDataFactory, audioExtractorFactory, audioDrmManager, audioErrorPolicy, 1048576)
            audioRef.element = audioSource
            val videoCacheFactory = cacheRef.element as I5.f_2?
            val videoDataFactory: H5.k_2 = videoCacheFactory ?: H5.t_2()
            val videoExtractors = N4.j_2()
            val videoExtractorFactory = E1.h_2(videoExtractors, 23)
            val videoLock = Any()
            val videoErrorPolicy = H5.v_2()
            // Built from the same item stored in sourceRef, so the video goes through the same
            // cache factory as the audio.
            val videoItem = sourceRef.element!! as G4.P_2
            val videoDrm = videoItem.c.d
            val videoDrmManager: M4.u_2 = if (videoDrm != null && J5.E_2.a >= 18) {
                synchronized(videoLock) {
                    val manager: M4.h_2? = if (!J5.E_2.a(videoDrm, null)) M4.i_2.a(videoDrm) else null
                    manager!!
                }
            } else {
                M4.u_2.a
            }
            // playerRef holds the video source, while audioRef holds the separate audio source.
            playerRef.element = k5.S_2(videoItem, videoDataFactory, videoExtractorFactory, videoDrmManager, videoErrorPolicy, 1048576)
        } else {
            val context3 = activity.binding.rootView.context
            // Without a song the video is read without any cache.
            val dataFactory = H5.r_2(context3, 0)
            val extractors = N4.j_2()
            val extractorFactory = E1.h_2(extractors, 23)
            val lock = Any()
            val errorPolicy = H5.v_2()
            val item = sourceRef.element!! as G4.P_2
            val drm = item.c.d
            val drmManager: M4.u_2 = if (drm != null && J5.E_2.a >= 18) {
                synchronized(lock) {
                    val manager: M4.h_2? = if (!J5.E_2.a(drm, null)) M4.i_2.a(drm) else null
                    manager!!
                }
            } else {
                M4.u_2.a
            }
            playerRef.element = k5.S_2(item, dataFactory, extractorFactory, drmManager, errorPolicy, 1048576)
        }
        val context4 = activity.binding.rootView.context
        // The player is created only after all refs are filled; it is not given the sources here.
        activity.player = G4.n_2(context4).a()
    }
}
