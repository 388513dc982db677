/*
 * A one-shot layout listener copies the recorder container's width and height into the fragment,
 * where StartRecordingSequence reads them for captureLayout.
 */
package app.waterfall

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlin.jvm.internal.Ref

// Stores the recorder view's measured size once, then stops listening.
class RecorderSizeListener(
    private val layoutView: FrameLayout,
    private val listenerRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>,
    private val fragment: WaterfallFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val view: View = layoutView
        val observer = view.viewTreeObserver
        // listenerRef must already hold this listener when layout fires; an empty ref throws here
        // and the size is never stored.
        val listener = listenerRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property layoutListener has not been initialized")
        // Removing the listener first stops later layout passes from overwriting the stored size.
        observer.removeOnGlobalLayoutListener(listener)
        val w = view.width
        val h = view.height
        fragment.previewWidth = w
        fragment.previewHeight = h
    }
}
