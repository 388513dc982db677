/*
 * Builds the media for the preview and hands the pieces back through the shared Ref holders, which
 * the caller reads after invoke returns. The recorded file at videoPath becomes a content URI and
 * a MediaItem (uriRef, sourceRef). When a song is selected, a SimpleCache is created and stored as
 * activity.downloadCache, and two progressive sources read through it: the song's audio (audioRef)
 * and the video (playerRef, which holds a MediaSource, not a player). With no song, one uncached
 * source is built for the video. Last, a fresh ExoPlayer with no media is stored in
 * activity.player.
 */
package app.preview.video

import android.net.Uri
import androidx.core.content.FileProvider
import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.Collections
import kotlin.jvm.internal.Ref
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.ExoPlayer
import com.google.common.collect.ImmutableList

internal class PrepareMediaSourceBlock(
    private val activity: PreviewVideoBeforeSave,
    private val cacheRef: Ref.ObjectRef<Any?>,
    private val uriRef: Ref.ObjectRef<Any?>,
    private val sourceRef: Ref.ObjectRef<Any?>,
    private val audioRef: Ref.ObjectRef<Any?>,
    private val playerRef: Ref.ObjectRef<Any?>
) {
    /**
     * Although declared suspend, it calls no suspending function, so it runs straight through on
     * the caller's dispatcher; the scope argument is not used.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // With a selected song, sources are read through the download cache.
        if (activity.nativeAdViewModel.selectedSong != null) {
            val cacheDir = activity.binding.rootView.context.cacheDir
            val evictor = NoOpCacheEvictor()
            val applicationContext = activity.binding.rootView.context.applicationContext
            val databaseProvider = StandaloneDatabaseProvider(applicationContext)
            // NoOpCacheEvictor never removes entries, so the cache in cacheDir keeps growing until
            // cleared. SimpleCache allows only one instance per folder at a time, so the instance
            // from an earlier run must be released (ReleaseDownloadCacheBlock does this) before
            // this line runs again.
            val cache = SimpleCache(cacheDir, evictor, databaseProvider)
            activity.downloadCache = cache
            val sinkFactory = CacheDataSink.Factory()
            sinkFactory.setCache(cache)
            val context = activity.binding.rootView.context
            val httpFactory = DefaultHttpDataSource.Factory()
            // DefaultDataSource sends http and https URIs to the HTTP factory and opens file,
            // content and asset URIs itself, so one upstream serves both the song URL and the
            // video's content URI.
            val upstreamFactory = DefaultDataSource.Factory(context, httpFactory)
            val readFactory = FileDataSource.Factory()
            val cacheFactory = CacheDataSource.Factory()
            // The later read-factory setting replaces this one.
            cacheFactory.setCacheReadDataSourceFactory(FileDataSource.Factory())
            val downloadCache = activity.downloadCache
            // Never null here, because the cache was stored in downloadCache a few lines above.
            cacheFactory.setCache(downloadCache!!)
            // A write sink makes the cache writable (not read-only).
            cacheFactory.setCacheWriteDataSinkFactory(sinkFactory)
            cacheFactory.setCacheReadDataSourceFactory(readFactory)
            cacheFactory.setUpstreamDataSourceFactory(upstreamFactory)
            // If reading from the cache fails, the rest of that request bypasses the cache and
            // goes to the upstream.
            cacheFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            // Read back below only when a song is selected; if it is still null there, a plain HTTP
            // factory is used instead.
            cacheRef.element = cacheFactory
        }
        val context2 = activity.binding.rootView.context
        val videoPath = activity.videoPath
        // getUriForFile throws IllegalArgumentException unless the file lies under a path
        // configured for a FileProvider declared with this authority.
        val uriForFile = FileProvider.getUriForFile(context2, "com.app.resort.time.warp.scan.face.scanner.offline", File(videoPath))
        uriRef.element = uriForFile
        val clippingBuilder = MediaItem.ClippingConfiguration.Builder()
        val streamKeys = Collections.emptyList<StreamKey>()
        val emptyList = ImmutableList.of<MediaItem.SubtitleConfiguration>()
        val requestMetadata = MediaItem.RequestMetadata.EMPTY
        val uri = uriRef.element as Uri?
        val liveConfiguration = MediaItem.LiveConfiguration.Builder().build()
        val mediaMetadata = MediaMetadata.EMPTY
        // The item has an empty media id, a default clipping configuration (the whole file), no
        // stream keys or subtitles, and an mp4 MIME type only when a URI was obtained.
        val source = MediaItem.Builder().setMediaId("").setClippingConfiguration(clippingBuilder.build())
            .setUri(uri).setMimeType(if (uri != null) "application/mp4" else null).setStreamKeys(streamKeys)
            .setSubtitleConfigurations(emptyList).setLiveConfiguration(liveConfiguration)
            .setMediaMetadata(mediaMetadata).setRequestMetadata(requestMetadata).build()
        sourceRef.element = source
        if (activity.nativeAdViewModel.selectedSong != null) {
            val audioCacheFactory = cacheRef.element as CacheDataSource.Factory?
            val audioDataFactory: DataSource.Factory = audioCacheFactory ?: DefaultHttpDataSource.Factory()
            val audioExtractors = DefaultExtractorsFactory()
            val audioExtractorFactory = ProgressiveMediaExtractor.Factory { BundledExtractorsAdapter(audioExtractors) }
            val audioLock = Any()
            val audioErrorPolicy = DefaultLoadErrorHandlingPolicy()
            val song = activity.nativeAdViewModel.selectedSong
            val audioItem = MediaItem.fromUri(Uri.parse(song?.audio_file))
            // An item made from a bare URI carries no DRM configuration, so audioDrm is null and
            // the DRM_UNSUPPORTED branch below is taken.
            val audioDrm = audioItem.localConfiguration?.drmConfiguration
            // A DRM manager is built only when the item has DRM data and the SDK is at least 18;
            // otherwise DRM_UNSUPPORTED is used.
            val audioDrmManager: DrmSessionManager = if (audioDrm != null && Util.SDK_INT >= 18) {
                synchronized(audioLock) {
                    val manager: DrmSessionManager? = if (!Util.areEqual(audioDrm, null)) DefaultDrmSessionManagerProvider().get(audioItem) else null
                    manager!!
                }
            } else {
                DrmSessionManager.DRM_UNSUPPORTED
            }
            // The last argument is the continue-loading check interval: 1048576 bytes, that is 1
            // MiB, loaded between checks on whether loading should go on.
            val audioSource = ProgressiveMediaSource.Factory(audioDataFactory, audioExtractorFactory, { audioDrmManager }, audioErrorPolicy, 1048576).createMediaSource(audioItem)
            audioRef.element = audioSource
            // The video is read through the same cache factory as the audio, so its content URI
            // passes through DefaultDataSource as the upstream.
            val videoCacheFactory = cacheRef.element as CacheDataSource.Factory?
            val videoDataFactory: DataSource.Factory = videoCacheFactory ?: DefaultHttpDataSource.Factory()
            val videoExtractors = DefaultExtractorsFactory()
            val videoExtractorFactory = ProgressiveMediaExtractor.Factory { BundledExtractorsAdapter(videoExtractors) }
            val videoLock = Any()
            val videoErrorPolicy = DefaultLoadErrorHandlingPolicy()
            // sourceRef was set above, so the non-null assertion holds.
            val videoItem = sourceRef.element!! as MediaItem
            val videoDrm = videoItem.localConfiguration?.drmConfiguration
            val videoDrmManager: DrmSessionManager = if (videoDrm != null && Util.SDK_INT >= 18) {
                synchronized(videoLock) {
                    val manager: DrmSessionManager? = if (!Util.areEqual(videoDrm, null)) DefaultDrmSessionManagerProvider().get(videoItem) else null
                    manager!!
                }
            } else {
                DrmSessionManager.DRM_UNSUPPORTED
            }
            // playerRef receives the video MediaSource; no player is touched here.
            playerRef.element = ProgressiveMediaSource.Factory(videoDataFactory, videoExtractorFactory, { videoDrmManager }, videoErrorPolicy, 1048576).createMediaSource(videoItem)
        } else {
            val context3 = activity.binding.rootView.context
            // Without a song no cache is created, so activity.downloadCache is left as it was and
            // the content URI is read directly.
            val dataFactory = DefaultDataSource.Factory(context3)
            val extractors = DefaultExtractorsFactory()
            val extractorFactory = ProgressiveMediaExtractor.Factory { BundledExtractorsAdapter(extractors) }
            val lock = Any()
            val errorPolicy = DefaultLoadErrorHandlingPolicy()
            val item = sourceRef.element!! as MediaItem
            val drm = item.localConfiguration?.drmConfiguration
            val drmManager: DrmSessionManager = if (drm != null && Util.SDK_INT >= 18) {
                synchronized(lock) {
                    val manager: DrmSessionManager? = if (!Util.areEqual(drm, null)) DefaultDrmSessionManagerProvider().get(item) else null
                    manager!!
                }
            } else {
                DrmSessionManager.DRM_UNSUPPORTED
            }
            playerRef.element = ProgressiveMediaSource.Factory(dataFactory, extractorFactory, { drmManager }, errorPolicy, 1048576).createMediaSource(item)
        }
        val context4 = activity.binding.rootView.context
        // The player is created after all sources and holds no media item; the sources stay in the
        // refs for the code that reads them.
        activity.player = ExoPlayer.Builder(context4).build()
    }
}
