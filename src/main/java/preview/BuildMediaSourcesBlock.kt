/*
 * Adapts the preview screen's media preparation to a suspend block run on a CoroutineScope. The
 * same five Ref objects the caller created are passed on untouched, so whatever
 * PrepareMediaSourceBlock stores in them is visible to the caller once the block returns.
 */
package preview

import app.preview.video.PrepareMediaSourceBlock
import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The IO block PreviewVideoBeforeSave.loadVideo runs: it hands the fragment's refs to
 * PrepareMediaSourceBlock, which builds the media item, the sources and the player. The trailing
 * continuation slot of its caller is unused.
 */
class BuildMediaSourcesBlock(
    private val fragment: PreviewVideoBeforeSave,
    private val cacheRef: Ref.ObjectRef<*>,
    private val uriRef: Ref.ObjectRef<*>,
    private val sourceRef: Ref.ObjectRef<*>,
    private val audioRef: Ref.ObjectRef<*>,
    private val playerRef: Ref.ObjectRef<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The refs arrive with unknown element types; because of erasure these casts check nothing at
     * runtime, so a mismatched element type only shows where a value is read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        PrepareMediaSourceBlock(
            fragment,
            cacheRef as Ref.ObjectRef<Any?>,
            uriRef as Ref.ObjectRef<Any?>,
            sourceRef as Ref.ObjectRef<Any?>,
            audioRef as Ref.ObjectRef<Any?>,
            playerRef as Ref.ObjectRef<Any?>
        ).invoke(scope)
    }
}
