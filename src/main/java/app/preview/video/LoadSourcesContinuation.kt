/*
 * Carries prepareAndSave's locals and resume point while it is suspended; each resume records the
 * delivered value, flags the label and re-enters prepareAndSave with this object so it can
 * continue where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preview.video

import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Continuation of PreviewVideoBeforeSave.prepareAndSave; holds its state across suspension.
internal class LoadSourcesContinuation(
    @JvmField val activity: PreviewVideoBeforeSave,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var savedActivity: PreviewVideoBeforeSave? = null

    @JvmField
    var playerRef: Ref.ObjectRef<Any?>? = null

    @JvmField
    var sourceRef: Ref.ObjectRef<Any?>? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks a resume, and the low bits keep the step number.
        this.label = this.label or Int.MIN_VALUE
        return suspend { activity.prepareAndSave() }.startCoroutineUninterceptedOrReturn(this)
    }
}
